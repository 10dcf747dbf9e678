/*
 * Progress dialog with a helper that makes it cancelable.
 */
package com.miralio.helpers;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressViewHelper extends ProgressDialog {
    public ProgressViewHelper(Context context) {
        super(context);
    }

    public void setCancelableOnCancel() {
        setCancelable(true);
    }
}
