package com.miralio.helpers;

import android.app.ProgressDialog;
import android.content.Context;

/** The progress dialog shown while a screen loads. */
public class ProgressViewHelper extends ProgressDialog {
    public ProgressViewHelper(Context context) {
        super(context);
    }

    /** Back cancels it. */
    public void setCancelableOnCancel() {
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
