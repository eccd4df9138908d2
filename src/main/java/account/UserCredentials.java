/*
 * Holds a customer's login and account data as plain mutable fields. There are three ways to fill
 * it: empty, from every value at once, or from a successful authentication result. Callers then
 * read and write the public fields directly.
 */
package account;

import calrovia.AuthenticateResult;

/**
 * Login data of the customer: the email and password typed at login, the account keys the server
 * hands out (customer number, elmid, security key) and, for a Facebook login, the Facebook id and
 * names. AppPreferences stores and restores it.
 */
public final class UserCredentials {

    public String email;
    public String password;
    public String elmId;
    public String customerNumber;
    public String securityKey;
    public String firstName;
    public String lastName;
    public String facebookId;
    /**
     * No constructor sets contactParam, so it stays null until a caller assigns it.
     */
    public String contactParam;

    public UserCredentials() {
    }

    /**
     * Fills every field except contactParam, which stays null.
     */
    public UserCredentials(String email, String password, String elmId, String customerNumber, String securityKey,
                           String firstName, String lastName, String facebookId) {
        this.email = email;
        this.password = password;
        this.elmId = elmId;
        this.customerNumber = customerNumber;
        this.securityKey = securityKey;
        this.firstName = firstName;
        this.lastName = lastName;
        this.facebookId = facebookId;
    }

    /**
     * Takes the account keys and names from a successful authentication. A missing elmid becomes "".
     */
    public UserCredentials(AuthenticateResult result) {
        // email, password and facebookId stay null here, because only account keys and names come
        // from the authentication result.
        this.customerNumber = result.cusNo;
        // A non-null elmId becomes its text through String.valueOf. A null elmId becomes an empty
        // string, never the text "null".
        this.elmId = result.elmId == null ? "" : String.valueOf(result.elmId);
        this.securityKey = result.securityKey;
        this.firstName = result.firstName;
        this.lastName = result.lastName;
    }
}
