/*
 * Screen fragment that puts a Menu button above the same WebView the base class builds.
 */
package com.miralio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.miralio.models.events.OpenMenuModel;

import org.greenrobot.eventbus.EventBus;

public class aveYoutubeAdvancedViewFragment extends BackHandledFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(getActivity());
        page.setOrientation(LinearLayout.VERTICAL);
        Button menu = new Button(getActivity());
        menu.setText(com.deep.web00.R.string.menu);
        // The click posts OpenMenuModel on the default EventBus; a subscriber there opens the
        // menu.
        menu.setOnClickListener(v -> EventBus.getDefault().post(new OpenMenuModel()));
        page.addView(menu);
        // Reuses the base webView(), so with() must already have set the screenModel argument.
        page.addView(webView());
        return page;
    }
}
