/*
 * Writes a ScreenModel as JSON into the app's internal files directory, one file per screen ID.
 */
package com.miralio.helpers;

import com.google.gson.Gson;
import com.miralio.MiraLioApplication;
import com.miralio.models.ScreenModel;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class JSONStorage {
    /**
     * Package-private so that JSONParser reads the same path; ID "42" maps to screen_42.json.
     */
    static File screenFile(String screenId) {
        return new File(MiraLioApplication.instance.getFilesDir(), "screen_" + screenId + ".json");
    }

    public static void putScreenModel(String screenId, ScreenModel screenModel) {
        try (Writer writer = new FileWriter(screenFile(screenId))) {
            new Gson().toJson(screenModel, writer);
        } catch (IOException ignored) {
        }
    }
}
