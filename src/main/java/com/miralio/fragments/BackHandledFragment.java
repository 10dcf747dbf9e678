/*
 * Base class for screen fragments. with() stores a ScreenModel in the arguments, the default view
 * is a WebView loading that model's URL, and each fragment registers itself with its host when it
 * starts.
 */
package com.miralio.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.miralio.models.ScreenModel;

public abstract class BackHandledFragment extends Fragment {
    public interface BackHandlerInterface {
        void setSelectedFragment(BackHandledFragment selectedFragment);
    }

    /**
     * Call this before the fragment is shown, because webView reads these arguments. Arguments are
     * restored when the system recreates a fragment, whereas a plain field would be lost.
     */
    public BackHandledFragment with(ScreenModel screenModel) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("screenModel", screenModel);
        setArguments(arguments);
        return this;
    }

    /** A WebView on the screen's URL. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return webView();
    }

    protected WebView webView() {
        WebView webView = new WebView(getActivity());
        webView.loadUrl(((ScreenModel) getArguments().getSerializable("screenModel")).getUrl());
        return webView;
    }

    @Override
    public void onStart() {
        // The host activity must implement BackHandlerInterface; otherwise this cast throws
        // ClassCastException.
        super.onStart();
        ((BackHandlerInterface) getActivity()).setSelectedFragment(this);
    }
}
