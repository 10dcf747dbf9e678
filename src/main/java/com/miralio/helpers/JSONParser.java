/*
 * Reads a cached ScreenModel from the file JSONStorage writes, and compares two timestamp strings
 * to tell whether the stored copy is current.
 */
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
    @Inject
    public JSONParser() {
    }

    public ScreenModel getLocalScreenModel(Context context, String screenId) {
        try (Reader reader = new FileReader(JSONStorage.screenFile(screenId))) {
            return new Gson().fromJson(reader, ScreenModel.class);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public boolean dateControlString(String storedDate, String itemDate) {
        // Locale.US keeps parsing independent of the device locale. A fresh instance per call
        // avoids sharing SimpleDateFormat's mutable parse state.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            // True when the stored date equals or follows the item date; equal strings give true
            // and an older stored date gives false. Unparseable or null input gives false.
            return !format.parse(storedDate).before(format.parse(itemDate));
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }
}
