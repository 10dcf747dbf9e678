/*
 * Root of navigation.json: the menu items, menu background color and intro message, filled by
 * Gson.
 */
package com.miralio.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so LauncherActivity can pass it as the "localObj" intent extra.
 */
public class NavigationModel implements Serializable {
    private ArrayList<NavigationItemModel> navigationItems;
    private String menuBackgroundColor;
    private String introMessage;

    public ArrayList<NavigationItemModel> getNavigationItems() {
        return navigationItems;
    }

    public String getMenuBackgroundColor() {
        return menuBackgroundColor;
    }

    public String getIntroMessage() {
        return introMessage;
    }
}
