package com.miralio.helpers;

import android.content.Context;

import com.google.gson.Gson;
import com.miralio.MiraLioApplication;
import com.miralio.models.ScreenModel;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/** Keeps each fetched screen as one JSON file in the app's files, named by its screen id. */
public class JSONStorage {
    static File screenFile(Context context, String screenId) {
        return new File(context.getFilesDir(), "screen_" + screenId + ".json");
    }

    public static void putScreenModel(String screenId, ScreenModel screenModel) {
        try (Writer writer = new FileWriter(screenFile(MiraLioApplication.instance, screenId))) {
            new Gson().toJson(screenModel, writer);
        } catch (IOException ignored) {
            // an unstored screen is fetched again next time
        }
    }
}
