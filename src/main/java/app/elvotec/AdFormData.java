package app.elvotec;

/**
 * Ad data from an insert-ad response; missing parts leave fields null or false.
 */
public final class AdFormData {

    public String resultCode;

    public String resultMessageUser;

    public String adNumber;

    public String password;

    public String customerId;

    public String url;

    public boolean proofreading;

    /**
     * True when the insert created a new customer account.
     */
    public boolean customerCreated;
}
