/*
 * Dagger component for the menu activity. ActivityModule supplies the activity as both
 * AveMenuActivity and Context, plus the application, and inject fills DuoSlidingMenu's fields.
 */
package com.miralio.interfaces;

import android.content.Context;

import com.miralio.MiraLioApplication;
import com.miralio.activities.base.AveMenuActivity;
import com.miralio.activities.menu.DuoSlidingMenu;

import dagger.Component;
import dagger.Provides;

@Component(modules = ActivityComponent.ActivityModule.class)
public interface ActivityComponent {
    void inject(DuoSlidingMenu activity);

    @dagger.Module
    class ActivityModule {
        private final AveMenuActivity activity;

        public ActivityModule(AveMenuActivity activity) {
            this.activity = activity;
        }

        @Provides
        AveMenuActivity activity() {
            return activity;
        }

        @Provides
        Context context() {
            // Classes that take a Context, such as NetworkHelper and RequestHelper, receive this
            // activity rather than the application.
            return activity;
        }

        @Provides
        MiraLioApplication application() {
            return (MiraLioApplication) activity.getApplication();
        }
    }
}
