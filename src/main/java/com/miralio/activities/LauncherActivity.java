/*
 * Startup step that reads assets/navigation.json as UTF-8, parses it with Gson into a
 * NavigationModel and opens DuoSlidingMenu with it as the "localObj" extra.
 */
package com.miralio.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.miralio.activities.menu.DuoSlidingMenu;
import com.miralio.models.NavigationModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class LauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try (Reader reader = new InputStreamReader(getAssets().open("navigation.json"), "UTF-8")) {
            startActivity(new Intent(this, DuoSlidingMenu.class).putExtra("localObj", new Gson().fromJson(reader, NavigationModel.class)));
        } catch (IOException e) {
            // An unreadable asset has no fallback, so startup stops here with an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
        // Finishing right after starting the menu keeps this launcher out of the back stack.
        finish();
    }
}
