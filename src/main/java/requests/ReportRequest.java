/*
 * Immutable carrier: all fields are final, and ReportRepository passes them to the api in the
 * order securityHash, adNumber, email, message, reason.
 */
package requests;

/**
 * One report of an ad: the signed ad number, the reporter's e-mail, the message and the chosen reason.
 */
public final class ReportRequest {

    public final String securityHash;
    public final String adNumber;
    public final String email;
    public final String message;
    public final String reason;

    public ReportRequest(String securityHash, String adNumber, String email, String message, String reason) {
        this.securityHash = securityHash;
        this.adNumber = adNumber;
        this.email = email;
        this.message = message;
        this.reason = reason;
    }
}
