package paymentview;

/**
 * The payment screen that PaymentRedirector drives. It is cast to PaymentActivity.
 */
public interface PaymentView {
}
