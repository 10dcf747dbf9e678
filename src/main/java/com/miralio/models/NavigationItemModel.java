/*
 * Serializable menu entry filled by Gson: a title map keyed by language code, an icon, a screen ID
 * and type, an update date and a login flag.
 */
package com.miralio.models;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class NavigationItemModel implements Serializable {
    /**
     * LocalizationHelper and MenuHelper read the keys as language codes. LinkedHashMap keeps JSON
     * order, so its first entry is the final fallback title.
     */
    private LinkedHashMap<String, String> title;
    private IconImage iconImage;
    private String accountScreenID;
    private String screenType;
    public String screenSubtype;
    private String updateDate;
    private boolean loginRequired;

    public LinkedHashMap<String, String> getTitle() {
        return title;
    }

    public IconImage getIconImage() {
        return iconImage;
    }

    public String getAccountScreenID() {
        return accountScreenID;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public static class IconImage implements Serializable {
        private String imageURL;

        public String getImageURL() {
            return imageURL;
        }
    }
}
