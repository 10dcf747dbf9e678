/*
 * Menu-activity helper built by Dagger. It attaches a fragment to a screen model based on screen
 * type, shows dialogs (errors, rating prompt, language chooser, push and intro messages), and
 * sends the stored push token. Its state lives in the "settings" preferences held in p.
 */
package com.miralio.helpers;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.miralio.activities.base.AveMenuActivity;
import com.miralio.fragments.BackHandledFragment;
import com.miralio.fragments.aveECommerceViewFragment;
import com.miralio.fragments.aveWebViewFragment;
import com.miralio.fragments.aveYoutubeAdvancedViewFragment;
import com.miralio.models.NavigationItemModel;
import com.miralio.models.ScreenModel;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;

public class MenuHelper {
    /**
     * The rating prompt appears whenever the call count is a multiple of this, until the user
     * accepts.
     */
    public static final int RATE_AFTER = 5;
    private final AveMenuActivity activity;
    private final SharedPreferences p;
    private final ApiRequestManager apiRequestManager;

    @Inject
    public MenuHelper(AveMenuActivity activity, SharedPrefHelper sharedPrefHelper, ApiRequestManager apiRequestManager) {
        this.activity = activity;
        this.p = sharedPrefHelper.p;
        this.apiRequestManager = apiRequestManager;
    }

    /**
     * Returns null for a null model. Otherwise it sets the model's fragment from the item's screen
     * type and returns that same model. An unknown type leaves the fragment null, so callers must
     * check getFragment.
     */
    public ScreenModel getFragment(NavigationItemModel item, ScreenModel screenModel, Activity activity) {
        if (screenModel == null)
            return null;
        String type = item.getScreenType();
        BackHandledFragment fragment = type.equals("aveWebView") ? new aveWebViewFragment() : type.equals("aveECommerceView")
                ? new aveECommerceViewFragment() : type.equals("aveYoutubeAdvancedView") ? new aveYoutubeAdvancedViewFragment() : null;
        // with() stores the model in the fragment's arguments, while the model keeps the fragment
        // in a transient field.
        screenModel.setFragment(fragment == null ? null : fragment.with(screenModel));
        return screenModel;
    }

    public void showErrorMessage(String message) {
        new MaterialDialog.Builder(activity).title(com.applyze.R.string.app_name).content(message).positiveText(android.R.string.ok).show();
    }

    /**
     * The count is saved before the check, so every call counts. Example: stored 4 becomes 5, 5 %
     * 5 == 0, and if not rated the dialog shows. Dismissing it leaves "rated" false, so the prompt
     * returns at 10.
     */
    public void checkRateStatus() {
        int starts = p.getInt("starts", 0) + 1;
        p.edit().putInt("starts", starts).apply();
        if (!p.getBoolean("rated", false) && starts % RATE_AFTER == 0)
            new MaterialDialog.Builder(activity).title(com.applyze.R.string.app_name).content(com.deep.web00.R.string.rate_message)
                    .positiveText(com.deep.web00.R.string.yes).negativeText(com.deep.web00.R.string.cancel)
                    .onPositive((dialog, which) -> {
                        p.edit().putBoolean("rated", true).apply();
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                    }).show();
    }

    public void sendToken() {
        String token = p.getString("pushToken", null);
        // Runs on a new thread because execute() blocks. "pushTokenSent" is set only after a
        // successful response, so a failure leaves it unset and a later call tries again.
        if (token != null && !p.getBoolean("pushTokenSent", false))
            new Thread(() -> {
                try {
                    if (apiRequestManager.sendPushToken(token).execute().isSuccessful())
                        p.edit().putBoolean("pushTokenSent", true).apply();
                } catch (IOException ignored) {
                }
            }).start();
    }

    public void showLanguageDialogAndCheckPushAndIntro() {
        Set<String> languages = new LinkedHashSet<>();
        // The LinkedHashSet keeps each language once, in first-seen order across all item titles.
        if (activity.navigationItemModels != null)
            for (NavigationItemModel item : activity.navigationItemModels)
                languages.addAll(item.getTitle().keySet());
        // Asks only when items offer more than one language and none has been chosen yet. The
        // choice is saved, and the activity is recreated so that titles are localized again.
        if (languages.size() > 1 && !p.contains("language"))
            new MaterialDialog.Builder(activity).title(com.deep.web00.R.string.choose_language).items(languages)
                    .itemsCallback((dialog, view, position, text) -> {
                        p.edit().putString("language", text.toString()).apply();
                        activity.recreate();
                    }).show();
        // Push and intro messages reuse the error dialog and can open in the same call as the
        // language chooser.
        if (activity.pushNotified)
            showErrorMessage(activity.getIntent().getStringExtra("pushMessage"));
        if (activity.showIntro)
            showErrorMessage(activity.navigationModel.getIntroMessage());
    }
}
