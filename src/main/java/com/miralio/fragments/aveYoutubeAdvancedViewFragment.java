package com.miralio.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.miralio.models.events.OpenMenuModel;

import org.greenrobot.eventbus.EventBus;

/** The videos page; the menu hides its toolbar, so the page has its own menu button. */
public class aveYoutubeAdvancedViewFragment extends BackHandledFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout page = new FrameLayout(getActivity());
        page.addView(webView());
        Button menu = new Button(getActivity());
        menu.setText(com.deep.web00.R.string.menu);
        menu.setOnClickListener(v -> EventBus.getDefault().post(new OpenMenuModel()));
        page.addView(menu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        return page;
    }
}
