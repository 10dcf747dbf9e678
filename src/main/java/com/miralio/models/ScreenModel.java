/*
 * Screen data from the API or the cache, carrying the fragment that MenuHelper builds for it.
 */
package com.miralio.models;

import android.support.v4.app.Fragment;

import java.io.Serializable;

public class ScreenModel implements Serializable {
    private String updateDate;
    private boolean hideToolbar;
    private String url;
    /**
     * transient keeps the fragment out of Java serialization and Gson output. A model read back
     * from arguments or JSONStorage therefore has no fragment until setFragment runs again.
     */
    private transient Fragment fragment;

    public String getUpdateDate() {
        return updateDate;
    }

    public boolean isHideToolbar() {
        return hideToolbar;
    }

    public String getUrl() {
        return url;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
