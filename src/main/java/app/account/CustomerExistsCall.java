/*
 * Deferred body of the customer-exists request: call() issues cusExists for the stored email. It
 * then maps the reply through a CustomerExistsFunction bound to the same lookup.
 */
package app.account;

import rx.functions.Func0;

public final class CustomerExistsCall implements Func0 {
    public final CustomerLookup owner;
    public final String email;

    public CustomerExistsCall(CustomerLookup owner, String email) {
        this.owner = owner;
        this.email = email;
    }

    @Override
    public final Object call() {
        return this.owner.api.cusExists(this.email).flatMap(new CustomerExistsFunction(this.owner));
    }
}
