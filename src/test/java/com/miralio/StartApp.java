package com.miralio;

import static com.miralio.DuoSlidingMenuTest.*;

import com.miralio.activities.menu.DuoSlidingMenu;
import com.miralio.models.DuoMenuItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start, not a test: prints the menu and screen got from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        DuoSlidingMenu menu = Robolectric.buildActivity(DuoSlidingMenu.class, launch()).setup().get();
        await(() -> !state(menu).startsWith("-"));
        for (int i = 0; i < list(menu).getCount(); i++)
            System.out.println("menu item: " + ((DuoMenuItemModel) list(menu).getItemAtPosition(i)).title);
        System.out.println("shown: " + state(menu));
    }
}
