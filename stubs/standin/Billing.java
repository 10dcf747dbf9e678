// Stand-in for the store's billing: it answers unpaid; only a test's own markPurchased buys.
package standin;

import java.util.HashSet;
import java.util.Set;

public final class Billing {
    private static final Set<String> purchased = new HashSet<>();
    public static boolean available = true;

    public static boolean isPurchased(String productId) {
        return purchased.contains(productId);
    }

    public static boolean purchase(String productId) {
        return isPurchased(productId);
    }

    public static void markPurchased(String productId) {
        purchased.add(productId);
    }
}
