/*
 * Web screen that keeps BackHandledFragment's default WebView behavior unchanged.
 */
package com.miralio.fragments;

public class aveWebViewFragment extends BackHandledFragment {
}
