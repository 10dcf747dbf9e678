/*
 * Colors the status bar with the stored action bar color.
 */
package com.miralio.helpers;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import javax.inject.Inject;

public class ToolbarHelper {
    private final SharedPrefHelper sharedPrefHelper;

    @Inject
    public ToolbarHelper(SharedPrefHelper sharedPrefHelper) {
        this.sharedPrefHelper = sharedPrefHelper;
    }

    public void setStatusBar(Activity activity) {
        Window w = activity.getWindow();
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears any earlier system UI flags, such as
        // fullscreen.
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // Window.setStatusBarColor exists from API level 21.
        w.setStatusBarColor(sharedPrefHelper.getActionBarColor());
    }
}
