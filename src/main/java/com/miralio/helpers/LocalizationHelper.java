/*
 * Picks one text from a title map keyed by language.
 */
package com.miralio.helpers;

import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class LocalizationHelper {
    @Inject
    public LocalizationHelper() {
    }

    /**
     * Tries the language stored under "language", then the device language, then the map's first
     * value. Example: for {en: Home, de: Start}, stored "fr" with device "de" gives Start. An
     * empty map makes next() throw NoSuchElementException.
     */
    public String getLocalizedTitle(Map<String, String> title) {
        String text = title.get(SharedPrefHelper.prefs().getString("language", ""));
        if (text == null)
            text = title.get(Locale.getDefault().getLanguage());
        return text != null ? text : title.values().iterator().next();
    }
}
