package com.miralio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miralio.models.events.DismissToolbarEvent;
import com.miralio.models.events.ShowToolbarEvent;

import org.greenrobot.eventbus.EventBus;

/** The shop page; the menu's toolbar is hidden while it is shown. */
public class aveECommerceViewFragment extends BackHandledFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return webView();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new DismissToolbarEvent());
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().post(new ShowToolbarEvent());
    }
}
