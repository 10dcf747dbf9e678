package com.miralio.fragments;

import com.miralio.models.events.DismissToolbarEvent;
import com.miralio.models.events.ShowToolbarEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Web screen that hides the toolbar while it is in front.
 */
public class aveECommerceViewFragment extends BackHandledFragment {
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the toolbar hides each time the screen returns.
        EventBus.getDefault().post(new DismissToolbarEvent());
    }

    @Override
    public void onPause() {
        super.onPause();
        // replaced by another screen, the menu sets the toolbar for that screen itself
        if (!isRemoving())
            EventBus.getDefault().post(new ShowToolbarEvent());
    }
}
