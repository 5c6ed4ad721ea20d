/*
 * Defines the purchase error type and a catalogue of error-code strings. Most nested classes are
 * plain holders of a CODE constant and do not extend IapError; only ServiceDisconnected is a
 * throwable subclass, and it carries its reason as the exception message. The shared registry is a
 * single ErrorRegistry created when the class loads.
 */
package unnamed;

/** An in-app purchase error; each nested class names one error code. */
public class IapError extends Exception {
    public static final ErrorRegistry registry = new ErrorRegistry();

    /**
     * Protected, so only subclasses such as ServiceDisconnected can build one; the message becomes
     * the Throwable's message.
     */
    protected IapError(String message) {
        super(message);
    }

    /**
     * CODE strings are not unique: ProductNotFound and SkuNotFound both use "sku-not-found", and
     * ServiceUnavailable and BillingError both use "service-error", so a code string alone cannot
     * tell these classes apart.
     */
    public static final class ProductNotFound { public static final String CODE = "sku-not-found"; }
    public static final class PurchaseFailed { public static final String CODE = "purchase-error"; }
    public static final class PurchaseCancelled { public static final String CODE = "purchase-cancelled"; }
    public static final class PurchaseDeferred { public static final String CODE = "purchase-deferred"; }
    public static final class NetworkError { public static final String CODE = "network-error"; }
    public static final class UnknownError { public static final String CODE = "unknown"; }

    /**
     * The only code class that also carries a fixed message string alongside its code.
     */
    public static final class StoreError {
        public static final String CODE = "store-error";
        public static final String MESSAGE = "Store error";
    }

    public static final class QueryProductFailed { public static final String CODE = "query-product-failed"; }
    public static final class SkuNotFound { public static final String CODE = "sku-not-found"; }
    public static final class UserCancelled { public static final String CODE = "user-cancelled"; }
    public static final class AlreadyOwned { public static final String CODE = "already-owned"; }
    public static final class ItemNotOwned { public static final String CODE = "item-not-owned"; }
    public static final class ServiceUnavailable { public static final String CODE = "service-error"; }
    public static final class BillingUnavailable { public static final String CODE = "billing-unavailable"; }
    public static final class ItemUnavailable { public static final String CODE = "item-unavailable"; }
    public static final class DeveloperError { public static final String CODE = "developer-error"; }
    public static final class FeatureNotSupported { public static final String CODE = "feature-not-supported"; }
    public static final class ServiceTimeout { public static final String CODE = "service-timeout"; }
    public static final class PaymentNotAllowed { public static final String CODE = "payment-not-allowed"; }
    public static final class BillingError { public static final String CODE = "service-error"; }
    public static final class PurchaseVerificationFailed { public static final String CODE = "purchase-verification-failed"; }
    public static final class VerificationFailed { public static final String CODE = "verification-failed"; }
    public static final class RestoreFailed { public static final String CODE = "restore-failed"; }
    public static final class ActivityUnavailable { public static final String CODE = "activity-unavailable"; }

    /** The billing service connection is gone; the message tells why. */
    public static final class ServiceDisconnected extends IapError {
        public static final String CODE = "service-disconnected";

        /**
         * Passes the reason straight to Exception, which keeps a null message as null.
         */
        public ServiceDisconnected(String message) {
            super(message);
        }
    }
}
