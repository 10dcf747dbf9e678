package com.miralio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.support.v7.widget.Toolbar;

import com.deep.web00.R;
import com.google.gson.Gson;
import com.miralio.activities.LauncherActivity;
import com.miralio.activities.menu.DuoSlidingMenu;
import com.miralio.fragments.aveWebViewFragment;
import com.miralio.helpers.JSONStorage;
import com.miralio.models.DuoMenuItemModel;
import com.miralio.models.ScreenModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DuoSlidingMenuTest {
    private final List<Object> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (Object a : started) EventBus.getDefault().unregister(a);
    }

    static void store(String id, String json) {
        JSONStorage.putScreenModel(id, new Gson().fromJson(json, ScreenModel.class));
    }

    DuoSlidingMenu start(Intent intent) {
        DuoSlidingMenu menu = Robolectric.buildActivity(DuoSlidingMenu.class, intent).setup().get();
        started.add(menu);
        shadowOf(getMainLooper()).idle();
        return menu;
    }

    static ListView rows(DuoSlidingMenu menu) {
        return (ListView) ((ViewGroup) menu.findViewById(R.id.duo_menu)).getChildAt(1);
    }

    @Test
    public void startListsItemsAndOpensFirstScreen() {
        store("1", "{'updateDate':'2026-12-01 10:00:00','url':'http://localhost/home'}");
        Intent intent = shadowOf(Robolectric.buildActivity(LauncherActivity.class).setup().get()).getNextStartedActivity();
        DuoSlidingMenu menu = start(intent);
        assertEquals(3, rows(menu).getAdapter().getCount());
        assertEquals("Home", ((DuoMenuItemModel) rows(menu).getAdapter().getItem(0)).title);
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof aveWebViewFragment);
        assertEquals("Home", ((Toolbar) menu.findViewById(R.id.toolbar)).getTitle());
    }
}
