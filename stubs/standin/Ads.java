// Stand-in for the AdMob-style ad service: an interstitial dialog and a banner text.
package standin;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

public final class Ads {
    public static void showInterstitial(Context context, String adUnitId, Runnable onClosed) {
        new AlertDialog.Builder(context).setMessage("Interstitial ad " + adUnitId).setOnDismissListener(dialog -> onClosed.run()).show();
    }

    public static class Banner extends TextView {
        public Banner(Context context, String adUnitId) {
            super(context);
            setText("Banner ad " + adUnitId);
        }
    }
}
