package com.miralio.helpers;

import android.content.Context;

import com.google.gson.Gson;
import com.miralio.models.ScreenModel;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

public class JSONParser {
    /** The date format of the navigation's and the screens' updateDate. */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    @Inject
    public JSONParser() {
    }

    /** The stored copy of a screen, or null when there is none. */
    public ScreenModel getLocalScreenModel(Context context, String screenId) {
        try (Reader reader = new FileReader(JSONStorage.screenFile(context, screenId))) {
            return new Gson().fromJson(reader, ScreenModel.class);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** True when the stored copy is not older than the menu item; an unreadable date counts as stale. */
    public boolean dateControlString(String storedDate, String itemDate) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        try {
            return !format.parse(storedDate).before(format.parse(itemDate));
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }
}
