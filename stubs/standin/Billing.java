// Stand-in for the store's billing service (not rebuilt here). It answers unpaid: only a test's
// own call to markPurchased makes a product bought.
package standin;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class Billing {
    private static final Set<String> purchased = new HashSet<>();
    /** Whether the store's billing answers at all. */
    public static boolean available = true;

    public static boolean isAvailable(Context context) {
        return available;
    }

    public static boolean isPurchased(String productId) {
        return purchased.contains(productId);
    }

    /** Asks the store to sell the product; true once it is paid. */
    public static boolean purchase(String productId) {
        return isPurchased(productId);
    }

    public static void markPurchased(String productId) {
        purchased.add(productId);
    }
}
