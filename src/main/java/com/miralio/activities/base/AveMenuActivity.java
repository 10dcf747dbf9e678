/*
 * Base class for the menu screen. It holds navigation state that subclasses fill, runs Dagger
 * injection inside onCreate, and filters navigation items by the chat and login settings.
 * Subclasses have their injected fields only after super.onCreate returns.
 */
package com.miralio.activities.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.miralio.helpers.SharedPrefHelper;
import com.miralio.interfaces.ActivityComponent;
import com.miralio.interfaces.DaggerActivityComponent;
import com.miralio.models.NavigationItemModel;
import com.miralio.models.NavigationModel;
import com.miralio.models.ScreenModel;
import com.miralio.models.chat.ChatNotificationModel;

import java.util.ArrayList;

import standin.Billing;

public abstract class AveMenuActivity extends AppCompatActivity {
    public NavigationModel navigationModel;
    public ArrayList<NavigationItemModel> navigationItemModels;
    public boolean showIntro;
    public boolean pushNotified;
    public ScreenModel screenModel;
    public ChatNotificationModel chatNotificationModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The module gives this activity to Dagger as both AveMenuActivity and Context.
        // injectActivity is where a subclass calls the component's inject method.
        injectActivity(DaggerActivityComponent.builder().activityModule(new ActivityComponent.ActivityModule(this)).build());
    }

    public abstract AppCompatActivity injectActivity(ActivityComponent component);

    /**
     * Keeps items in their original order. An item is dropped if its type is "aveChatView" in any
     * case and chat is off, or if it needs login and the user is logged out. Example: with chat
     * off and logged out, both a chat item and a login-only item are removed. navigationItemModels
     * must be set first.
     */
    public ArrayList<NavigationItemModel> getValidItems(boolean isChatActive) {
        ArrayList<NavigationItemModel> valid = new ArrayList<>();
        for (NavigationItemModel item : navigationItemModels)
            if ((isChatActive || !item.getScreenType().equalsIgnoreCase("aveChatView")) && (!item.isLoginRequired() || new SharedPrefHelper().getUserLoginStatus()))
                valid.add(item);
        return valid;
    }

    public boolean isScreenPurchased(String screenId) {
        return Billing.isPurchased(screenId);
    }
}
