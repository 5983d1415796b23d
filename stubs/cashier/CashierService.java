// Stand-in for the cashier's payment service (an outside billing SDK that can't be had here): every payment answers unpaid.
package cashier;

import android.app.Activity;

/**
 * Takes a payment for a product and tells its listener the outcome, which here is always unpaid.
 */
public final class CashierService {

    /** Told whether the payment went through, with the service's message. */
    public interface PayListener {
        void onResult(boolean paid, String message);
    }

    public static void pay(Activity activity, String product, PayListener listener) {
        listener.onResult(false, "unpaid");
    }
}
