package com.miralio.helpers;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import javax.inject.Inject;

public class ToolbarHelper {
    private final SharedPrefHelper sharedPrefHelper;

    @Inject
    public ToolbarHelper(SharedPrefHelper sharedPrefHelper) {
        this.sharedPrefHelper = sharedPrefHelper;
    }

    /** The usual opaque status bar, in the action bar colour. */
    public void setStatusBar(Activity activity) {
        Window w = activity.getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        w.setStatusBarColor(sharedPrefHelper.getActionBarColor());
    }
}
