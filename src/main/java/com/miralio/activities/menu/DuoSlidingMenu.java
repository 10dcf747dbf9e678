/*
 * Hosts the app's main screen inside a sliding drawer that switches between two menus: one built
 * from the navigation items passed in the launching intent, and a fixed account menu for a
 * logged-in user. onCreate reads the intent, sets up the toolbar and drawer toggle, then
 * setAppMenu filters the items, fills the menu list and opens one screen. Opening an item runs
 * displayViewImprove, which picks a stored or freshly fetched screen model, then displayView
 * applies purchase rules and startAction shows the screen under the toolbar. The fields
 * screenModel, fragment, validNavItems and isUserMenu are shared by these steps and by the
 * EventBus handlers for login, profile, purchase and toolbar events.
 */
package com.miralio.activities.menu;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.miralio.DynamicConstants;
import com.miralio.MiraLioApplication;
import com.miralio.activities.ConnectionRequired;
import com.miralio.activities.aveChatView;
import com.miralio.activities.base.AveMenuActivity;
import com.miralio.activities.user.UserAddressActivity;
import com.miralio.activities.user.UserChangePasswordActivity;
import com.miralio.activities.user.UserLoginActivity;
import com.miralio.activities.user.UserOrderActivity;
import com.miralio.activities.user.UserUpdateActivity;
import com.miralio.adapters.DuoMenuAdapter;
import com.miralio.fragments.BackHandledFragment;
import com.miralio.fragments.aveECommerceViewFragment;
import com.miralio.fragments.aveWebViewFragment;
import com.miralio.fragments.aveYoutubeAdvancedViewFragment;
import com.miralio.helpers.ApiRequestManager;
import com.miralio.helpers.AppSettingsHelper;
import com.miralio.helpers.InAppPurchaseHelper;
import com.miralio.helpers.JSONParser;
import com.miralio.helpers.JSONStorage;
import com.miralio.helpers.LocalizationHelper;
import com.miralio.helpers.MenuHelper;
import com.miralio.helpers.NetworkHelper;
import com.miralio.helpers.ProgressViewHelper;
import com.miralio.helpers.RequestHelper;
import com.miralio.helpers.ScreenHelper;
import com.miralio.helpers.SharedPrefHelper;
import com.miralio.helpers.ToolbarHelper;
import com.miralio.helpers.UserHelper;
import com.miralio.interfaces.ActivityComponent;
import com.miralio.models.DuoMenuItemModel;
import com.miralio.models.NavigationItemModel;
import com.miralio.models.NavigationModel;
import com.miralio.models.ScreenModel;
import com.miralio.models.chat.ChatNotificationModel;
import com.miralio.models.events.DismissToolbarEvent;
import com.miralio.models.events.InAppPurchaseSuccessEvent;
import com.miralio.models.events.LoginEvent;
import com.miralio.models.events.OpenMenuModel;
import com.miralio.models.events.ProfileUpdateEvent;
import com.miralio.models.events.ShowToolbarEvent;
import com.miralio.util.InterstitialAdsUtil;
import com.miralio.util.MiralioIntent;
import com.miralio.views.CircleImageView;
import com.miralio.views.DuoMenuViewMBR;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;

import javax.inject.Inject;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;
import nl.psdcompany.duonavigationdrawer.views.DuoMenuView;
import nl.psdcompany.duonavigationdrawer.widgets.DuoDrawerToggle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the drawer's click listener, registered in setAppMenu, and as the back-handler host its
 * fragments talk to.
 */
public class DuoSlidingMenu extends AveMenuActivity implements BackHandledFragment.BackHandlerInterface,
        DuoMenuView.OnMenuClickListener {

    /**
     * Localized title of the last opened screen, shown on the toolbar.
     */
    private CharSequence mTitle;
    /**
     * Adapter over list for the app menu; setAppMenu reuses it while it exists and only notifies
     * it of changes.
     */
    private DuoMenuAdapter menuAdapter;
    /**
     * Adapter over userList; setUserMenu creates a new one each time the account menu is shown.
     */
    private DuoMenuAdapter userMenuAdapter;
    /**
     * Menu rows built from validNavItems, one per item in the same order, so a clicked row
     * position is also an index into validNavItems.
     */
    private ArrayList<DuoMenuItemModel> list = new ArrayList<>();
    /**
     * Fixed account rows; their order must match the position checks in displayUserView.
     */
    private ArrayList<DuoMenuItemModel> userList = new ArrayList<>();
    /**
     * True while the drawer shows the account menu; onOptionClicked routes clicks by it and
     * setUserMenu flips it.
     */
    private boolean isUserMenu = false;
    /**
     * Fragment of the screen last started by startAction; activity and permission results are
     * forwarded to it, and the toolbar handlers check its type.
     */
    private Fragment fragment = null;
    /**
     * Kept current by the drawer toggle callbacks; onBackPressed reads it to choose between
     * opening the drawer and leaving.
     */
    private boolean isDrawerOpen = false;

    @BindView(com.deep.web00.R.id.drawer_layout)
    DuoDrawerLayout mDrawerLayout;
    private DuoDrawerToggle mDrawerToggle;
    @BindView(com.deep.web00.R.id.duo_menu)
    DuoMenuViewMBR duoMenuView;
    /**
     * Set only by the posted runnable in checkUserLoginActive, so it stays null when user login is
     * off; loginEvent checks for that.
     */
    private View mHeaderView;
    private CircleImageView mUserImageView;
    private TextView mUserName, mUserEmail;
    private ImageView mDropDownImage;
    private ImageView mLoginImage;
    /**
     * Screen id from the last login event; setAppMenu opens the matching item instead of the first
     * one.
     */
    private String loginEventScreenId;
    private InterstitialAdsUtil interstitialAdsUtil;
    private BackHandledFragment selectedFragment;
    /**
     * Items kept by getValidItems; indexed by the same positions as list and the drawer rows.
     */
    private ArrayList<NavigationItemModel> validNavItems;
    private ProgressViewHelper progressViewHelper;
    @Inject
    MiraLioApplication app;
    @Inject
    MenuHelper menuHelper;
    @Inject
    LocalizationHelper localizationHelper;
    @Inject
    SharedPrefHelper sharedPrefHelper;
    @Inject
    ApiRequestManager apiRequestManager;
    @Inject
    NetworkHelper networkHelper;
    @Inject
    ScreenHelper screenHelper;
    @Inject
    JSONParser jsonParser;
    @Inject
    ToolbarHelper toolbarHelper;
    @BindView(com.applyze.R.id.toolbar)
    Toolbar toolbar;

    /**
     * The order matters: views must be bound before the toolbar and drawer use them, and the
     * navigation model must be read from the intent before the menu is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero animation resources make the activity appear without a transition.
        overridePendingTransition(0, 0);
        setContentView(com.deep.web00.R.layout.menu_duo_slider);
        ButterKnife.bind(this);
        progressViewHelper = new ProgressViewHelper(this);
        progressViewHelper.setCancelableOnCancel();
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        toolbarHelper.setStatusBar(this);
        setSupportActionBar(toolbar);
        interstitialAdsUtil = new InterstitialAdsUtil(this);
        // The splash ad call takes the saved state, so this runs during creation.
        checkThirdPartyAds(savedInstanceState);

        if (networkHelper.isConnected()) {
            menuHelper.checkRateStatus();
        }
        // The navigation model arrives serialized in the intent extra; its items are read on the
        // next lines, so callers must supply it.
        navigationModel = (NavigationModel) getIntent().getSerializableExtra("localObj");
        showIntro = getIntent().getBooleanExtra("introMsg", false);
        navigationItemModels = navigationModel.getNavigationItems();
        pushNotified = getIntent().getBooleanExtra("pushNotified", false);

        // A configured menu background color is applied through screenHelper; without one the menu
        // view keeps its layout background.
        if (navigationModel.getMenuBackgroundColor() != null) {
            duoMenuView.setBackground(screenHelper.setColorUnselected(navigationModel.getMenuBackgroundColor()));
        }
        checkUserLoginActive();
        menuHelper.sendToken();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(sharedPrefHelper.getActionBarColor()));

        // The toggle ties the toolbar's menu icon to the drawer; its overrides record the open
        // state for onBackPressed and rebuild the options menu.
        mDrawerToggle = new DuoDrawerToggle(this,
                mDrawerLayout,
                toolbar,
                com.applyze.R.string.app_name,
                com.applyze.R.string.app_name) {

            public void onDrawerClosed(View view) {
                isDrawerOpen = false;
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                isDrawerOpen = true;
                invalidateOptionsMenu();
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // syncState aligns the toggle icon with the drawer's current state.
        mDrawerToggle.syncState();


        if (navigationModel != null) {
            navigationItemModels = navigationModel.getNavigationItems();
        }
        menuHelper.showLanguageDialogAndCheckPushAndIntro();

        // With no items an error message is shown and no screen opens; otherwise setAppMenu builds
        // the menu and opens a screen.
        if (navigationItemModels == null || navigationItemModels.size() == 0) {
            menuHelper.showErrorMessage(getString(com.deep.web00.R.string.empty_content_warning));
        } else {
            setAppMenu();
        }
        // The account list is built here even when the app menu is empty, so it is ready before
        // the header is first clicked.
        setUserMenuList();
    }

    /**
     * Shows the StartApp splash only when third-party and splash ads are on and no other ad kind
     * would run: the ad flag is off or the unit id is empty, banner ads are off and video ads are
     * off. Example: third-party on, splash on, ad flag on but unit id empty, banner off, video off
     * still shows the splash.
     */
    private void checkThirdPartyAds(Bundle savedInstanceState) {
        if (sharedPrefHelper.getThirdPartyAdsStatus()) {
            if (sharedPrefHelper.getSplashAdsStatus()) {
                if ((!sharedPrefHelper.getIsAdEnabled() || sharedPrefHelper.getAdUnitID().equals(""))) {
                    if (!sharedPrefHelper.getIsBannerAdEnabled()) {
                        if (!sharedPrefHelper.getVideoAdsStatus()) {
                            StartAppAd.showSplash(this, savedInstanceState, SplashConfig.getDefaultSplashConfig());
                        }
                    }
                }
            }
        }
    }

    /**
     * With user login on, header setup is posted to the menu view's queue, so it runs on the main
     * thread after onCreate returns; with it off the header is hidden and mHeaderView stays null.
     */
    private void checkUserLoginActive() {
        if (sharedPrefHelper.getUserLoginActive()) {
            duoMenuView.post(new Runnable() {
                @Override
                public void run() {
                    mHeaderView = duoMenuView.getHeaderView();
                    setNavigationUserHeader();
                }
            });

        } else {
            duoMenuView.getHeaderView().setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header from the stored login state: a logged-in user gets name, email, an optional
     * photo and a header click that toggles the account menu; a guest gets placeholder texts, the
     * default icon and a click that opens the login screen.
     */
    private void setNavigationUserHeader() {
        mUserImageView = mHeaderView.findViewById(com.deep.web00.R.id.header_user_image);
        mUserName = mHeaderView.findViewById(com.deep.web00.R.id.header_user_name);
        mUserEmail = mHeaderView.findViewById(com.deep.web00.R.id.header_user_email);
        mDropDownImage = mHeaderView.findViewById(com.deep.web00.R.id.header_drop_down);
        mLoginImage = mHeaderView.findViewById(com.deep.web00.R.id.header_login_icon);

        if (sharedPrefHelper.getUserLoginStatus()) {
            mUserEmail.setText(UserHelper.getUserEmail());
            mHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setUserMenu();
                }
            });
            mDropDownImage.setVisibility(View.VISIBLE);
            mLoginImage.setVisibility(View.GONE);
            mUserName.setText(UserHelper.getUserName());
            // An empty image URL skips loading, leaving whatever image the view already holds.
            if (!UserHelper.getUserImageUrl().equalsIgnoreCase("")) {
                Glide.with(this).load(UserHelper.getUserImageUrl()).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).
                        listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                // On failure the default account icon is shown, and returning true
                                // tells Glide the failure is handled so it does not pass it on to
                                // the target.
                                mUserImageView.setImageResource(com.deep.web00.R.drawable.ic_account_circle_black_36dp);
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide put the loaded drawable into the view
                                // as usual.
                                return false;
                            }
                        }).
                        into(mUserImageView);
            }
        } else {
            mDropDownImage.setVisibility(View.GONE);
            mLoginImage.setVisibility(View.VISIBLE);
            mUserName.setText(getString(com.deep.web00.R.string.guest));
            mUserEmail.setText(getString(com.deep.web00.R.string.not_login));
            mUserImageView.setImageResource(com.deep.web00.R.drawable.ic_account_circle_black_36dp);
            mHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(DuoSlidingMenu.this, UserLoginActivity.class));
                }
            });
        }
    }


    /**
     * Toggles between the two menus: rotates the arrow, makes sure the target list is filled, and
     * installs a new adapter over it; the flag flips last so afterwards it names the menu now
     * shown.
     */
    private void setUserMenu() {
        if (!isUserMenu) {
            mDropDownImage.setRotation(180);
            setUserMenuList();
            userMenuAdapter = new DuoMenuAdapter(userList, sharedPrefHelper.getActionBarColor());
            duoMenuView.setAdapter(userMenuAdapter);
        } else {
            mDropDownImage.setRotation(0);
            // setMenuList refills list only when it is empty, which is how loginEvent forces a
            // rebuild after clearing it.
            setMenuList();
            menuAdapter = new DuoMenuAdapter(list, sharedPrefHelper.getActionBarColor());
            duoMenuView.setAdapter(menuAdapter);
        }
        isUserMenu = !isUserMenu;
    }

    /**
     * Rebuilds the app menu from the valid items and opens one screen: the item whose screen id
     * matches loginEventScreenId, or the first item if no id is set or none matches. Example:
     * items with ids A, B, C and a login event for B open position 1; an event for D falls back to
     * position 0.
     */
    private void setAppMenu() {

        // The chat flag is handed to getValidItems, which decides which navigation items may
        // appear.
        validNavItems = getValidItems(sharedPrefHelper.getIsChatActive());

        // sends to login if no valid item in list
        if (validNavItems.size() == 0)
            startActivity(new Intent(this, UserLoginActivity.class).putExtra("isBackAvailable", false));
        else {
            duoMenuView.setOnMenuClickListener(this);

            // Cleared first so repeated calls, such as one per login event, don't append duplicate
            // rows.
            list.clear();
            for (int i = 0; i < validNavItems.size(); i++)
                list.add(new DuoMenuItemModel(localizationHelper.getLocalizedTitle(validNavItems.get(i).getTitle()), validNavItems.get(i).getIconImage().getImageURL()));

            // An existing adapter is only notified: it holds this same list object.
            if (menuAdapter != null) {
                menuAdapter.notifyDataSetChanged();
            } else {
                menuAdapter = new DuoMenuAdapter(list, sharedPrefHelper.getActionBarColor());
                duoMenuView.setAdapter(menuAdapter);
            }

            if (loginEventScreenId != null) {
                boolean isSelected = false;
                // Screen ids are compared ignoring case, and the first match wins.
                for (int i = 0; i < validNavItems.size(); i++)
                    if (validNavItems.get(i).getAccountScreenID().equalsIgnoreCase(loginEventScreenId)) {
                        displayViewImprove(validNavItems.get(i), i);
                        menuAdapter.setViewSelected(i, true);
                        isSelected = true;
                        break;
                    }
                if (!isSelected) {
                    displayViewImprove(validNavItems.get(0), 0);
                    menuAdapter.setViewSelected(0, true);
                }
            } else {
                displayViewImprove(validNavItems.get(0), 0);
                menuAdapter.setViewSelected(0, true);
            }
        }
    }

    /**
     * Maps a row position to an account action; the positions depend on whether e-commerce is on,
     * matching how setUserMenuList built userList. With e-commerce on: 0 profile, 1 orders, 2
     * addresses, 3 password, 4 logout, 5 return; with it off: 0 profile, 1 password, 2 logout, 3
     * return. The return row needs no branch of its own.
     */
    private void displayUserView(int position) {
        if (position == 0)
            startActivity(new Intent(this, UserUpdateActivity.class));

        if (AppSettingsHelper.isECommerceActive()) {
            if (position == 1)
                startActivity(new Intent(this, UserOrderActivity.class));
            else if (position == 2)
                startActivity(new Intent(this, UserAddressActivity.class));
            else if (position == 3)
                startActivity(new Intent(this, UserChangePasswordActivity.class));
            else if (position == 4)
                showLogoutDialog();
        } else {
            if (position == 1)
                startActivity(new Intent(this, UserChangePasswordActivity.class));
            else if (position == 2)
                showLogoutDialog();
        }
        // any choice, including "return to menu", switches back to the app menu
        setUserMenu();
    }

    /**
     * Chooses where the screen model comes from. In stage mode it fetches live when online and
     * opens the no-connection screen offline. Otherwise the stored model is used offline; online
     * it is used only if jsonParser.dateControlString accepts its update date against the
     * navigation item's, and a missing model or date, or a rejected date, triggers a live fetch.
     */
    public void displayViewImprove(NavigationItemModel navigationItemModel, int i) {
        // The progress view is shown only when not already showing and the activity is not
        // finishing; the display and fetch paths dismiss it.
        if (progressViewHelper != null && !isFinishing() && !progressViewHelper.isShowing())
            progressViewHelper.show();
        if (DynamicConstants.MiraLio_Stage) {
            if (networkHelper.isConnected()) {
                getLiveScreenModelAsync(navigationItemModel, i);
            } else {
                startNoConnectionActivity(navigationItemModel);
            }
        } else {
            // Kept in the shared screenModel field, which startAction later reads.
            screenModel = getLocalScreenModel(navigationItemModel, i);
            if (networkHelper.isConnected()) {
                if (screenModel != null && screenModel.getUpdateDate() != null) {
                    if (jsonParser.dateControlString(screenModel.getUpdateDate(), navigationItemModel.getUpdateDate())) {
                        displayView(menuHelper.getFragment(navigationItemModel, screenModel, this), i);
                    } else {
                        getLiveScreenModelAsync(navigationItemModel, i);
                    }
                } else {
                    getLiveScreenModelAsync(navigationItemModel, i);
                }
            } else {
                // Offline the stored model goes through getFragment as it is; displayView's last
                // branch sends a null result to the no-connection screen.
                displayView(menuHelper.getFragment(navigationItemModel, screenModel, this), i);
            }
        }
    }

    /**
     * Reads the model stored for the item's screen id through jsonParser.
     */
    private ScreenModel getLocalScreenModel(NavigationItemModel navigationItemModel, int i) {
        return jsonParser.getLocalScreenModel(this, navigationItemModel.getAccountScreenID());
    }

    /**
     * Turns a model that has a fragment into an action. A screen on the purchase list opens only
     * when purchases can be checked and it is bought; an unbought one goes to the purchase screen
     * with progress dismissed, and an uncheckable purchase state goes to the no-connection screen.
     * Screens not on the list open directly.
     */
    private void displayView(ScreenModel screenModel, int position) {
        if (screenModel != null && screenModel.getFragment() != null) {
            // The purchase list is looked up by the screen id as a string.
            boolean screenIsInPurchaseList = InAppPurchaseHelper.checkScreenIsInPurchaseList(String.valueOf(validNavItems.get(position).getAccountScreenID()));

            if (screenIsInPurchaseList) {
                if (InAppPurchaseHelper.checkIsInAppPurchaseValid(this)) {
                    if (isScreenPurchased(validNavItems.get(position).getAccountScreenID())) {
                        startAction(position);
                    } else {
                        dismissProgress();
                        MiralioIntent.startInAppPurchaseActivity(this, String.valueOf(validNavItems.get(position).getAccountScreenID()), validNavItems.get(position).getScreenType(), false);
                    }
                } else {
                    startNoConnectionActivity(validNavItems.get(position));
                }
            } else {
                startAction(position);
            }
        } else if (networkHelper.isConnected() && screenModel == null) {
            // Online with no model: one synchronous fetch; null opens the no-connection screen.
            ScreenModel fetched = apiRequestManager.getScreenJSON(validNavItems.get(position).getAccountScreenID(), this);
            // A fetched model goes through getFragment and is stored in screenModel before
            // recursing, so startAction reads the same model.
            if (fetched == null)
                startNoConnectionActivity(validNavItems.get(position));
            else
                displayView(this.screenModel = menuHelper.getFragment(validNavItems.get(position), fetched, this), position);
        } else if (screenModel == null) {
            startNoConnectionActivity(validNavItems.get(position));
        }
    }

    /**
     * Does nothing unless interstitialAdsUtil.checkInterstitialAds returns true; the screen's
     * fragment, model, id, type, subtype and update date are passed to it. When it does proceed,
     * it records the fragment, then updates the title, row selection, colors and toolbar
     * visibility.
     */
    private void startAction(int position) {
        if (interstitialAdsUtil.checkInterstitialAds(screenModel.getFragment(), screenModel, validNavItems.get(position).getAccountScreenID(), validNavItems.get(position).getScreenType(), validNavItems.get(position).screenSubtype, validNavItems.get(position).getUpdateDate())) {
            dismissProgress();
            fragment = screenModel.getFragment();
            // E-commerce, advanced YouTube and share screens keep the current toolbar title; types
            // are matched ignoring case.
            if (!validNavItems.get(position).getScreenType().equalsIgnoreCase("aveECommerceView") && !validNavItems.get(position).getScreenType().equalsIgnoreCase("aveYoutubeAdvancedView") && !validNavItems.get(position).getScreenType().equalsIgnoreCase("aveShareView")) {
                mTitle = localizationHelper.getLocalizedTitle(validNavItems.get(position).getTitle());
                toolbar.setTitle(mTitle);
            }
            // Resets the system UI flags, clearing fullscreen layout flags a previous screen set,
            // such as those from onPostDismissToolbarEvent.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            menuAdapter.setViewSelected(position, true);
            toolbar.setBackgroundColor(sharedPrefHelper.getActionBarColor());

            // Advanced YouTube screens, and web screens whose model asks for a hidden toolbar, run
            // without a toolbar.
            if (fragment instanceof aveYoutubeAdvancedViewFragment || (fragment instanceof aveWebViewFragment && screenModel.isHideToolbar())) {
                toolbar.setVisibility(View.GONE);
                toolbarHelper.setStatusBar(this);
            } else {
                toolbar.setVisibility(View.VISIBLE);
                // The toolbar is set as action bar again after being shown, and its navigation
                // click opens the drawer through the same handler as OpenMenuModel events.
                setSupportActionBar(toolbar);
                toolbarHelper.setStatusBar(this);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPostOpenMenuEvent(new OpenMenuModel());
                    }
                });
            }
        }
    }

    /**
     * Dismisses progress first, then passes the screen id, type and update date so
     * ConnectionRequired receives which screen was requested.
     */
    private void startNoConnectionActivity(NavigationItemModel navigationItemModel) {
        dismissProgress();
        Intent intent = new Intent(this, ConnectionRequired.class);
        intent.putExtra("screenId", navigationItemModel.getAccountScreenID());
        intent.putExtra("screenType", navigationItemModel.getScreenType());
        intent.putExtra("updateDate", navigationItemModel.getUpdateDate());
        startActivity(intent);
    }

    /**
     * Fetches the screen model over the network with a new ApiRequestManager. A non-null body is
     * stored in JSONStorage under the screen id, passed through getFragment and displayed; an
     * empty body or a failure falls back to the stored model. Retrofit on Android delivers these
     * callbacks on the main thread, so views can be touched here, and progress is dismissed after
     * either outcome.
     */
    public void getLiveScreenModelAsync(final NavigationItemModel navigationItemModel, final int pos) {
        new ApiRequestManager(sharedPrefHelper, new RequestHelper(this, sharedPrefHelper))
                .getScreenJSONAsync(navigationItemModel.getAccountScreenID(), this)
                .enqueue(new retrofit2.Callback<ScreenModel>() {
                    @Override
                    public void onResponse(Call<ScreenModel> call, Response<ScreenModel> response) {
                        if (response.body() != null) {
                            screenModel = response.body();
                            // The raw model is stored before getFragment replaces the screenModel
                            // field.
                            JSONStorage.putScreenModel(navigationItemModel.getAccountScreenID(), screenModel);
                            screenModel = menuHelper.getFragment(navigationItemModel, screenModel, DuoSlidingMenu.this);
                            displayView(screenModel, pos);
                        } else {
                            getLocalScreenModelAndDisplay(navigationItemModel, pos);
                        }
                        dismissProgress();
                    }

                    @Override
                    public void onFailure(Call<ScreenModel> call, Throwable t) {
                        getLocalScreenModelAndDisplay(navigationItemModel, pos);
                        dismissProgress();
                    }
                });
    }

    /**
     * In stage mode there is no stored fallback, so the no-connection screen opens; otherwise the
     * stored model goes through getFragment and displayView handles a missing one.
     */
    public void getLocalScreenModelAndDisplay(NavigationItemModel navigationItemModel, int pos) {
        if (DynamicConstants.MiraLio_Stage) {
            startNoConnectionActivity(navigationItemModel);
        } else {
            screenModel = getLocalScreenModel(navigationItemModel, pos);
            screenModel = menuHelper.getFragment(navigationItemModel, screenModel, this);
            displayView(screenModel, pos);
        }
    }


    @Override
    public AppCompatActivity injectActivity(ActivityComponent component) {
        component.inject(this);
        return this;
    }

    /**
     * Rebuilds the app menu for the new login state and opens the screen named by the event. When
     * a header exists, the flag is forced to the account menu and list is emptied, so setUserMenu
     * switches back, setMenuList refills the rows and a new adapter is set; the header then shows
     * the new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        loginEventScreenId = event.screenId;
        setAppMenu();
        // Null when user login is off, since checkUserLoginActive never sets it then.
        if (mHeaderView == null)
            return;
        isUserMenu = true;
        list.clear();
        setUserMenu();
        setNavigationUserHeader();
    }

    /**
     * Applies only the changed parts of a profile; null fields leave the header as it is. Needs
     * the header views set up by setNavigationUserHeader.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(ProfileUpdateEvent updateEvent) {
        if (updateEvent.getProfileImageURL() != null)
            Glide.with(this).load(updateEvent.getProfileImageURL()).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)).
                    into(mUserImageView);


        if (updateEvent.getUserName() != null)
            mUserName.setText(updateEvent.getUserName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, but checkBanner creates a banner only while none is stored.
        checkBanner();
        // The extra is removed so the chat screen opens only once.
        if (getIntent().hasExtra("Chat_Notification_Model")) {
            chatNotificationModel = (ChatNotificationModel) getIntent().getSerializableExtra("Chat_Notification_Model");
            getIntent().removeExtra("Chat_Notification_Model");
            Intent intent = new Intent(this, aveChatView.class);
            intent.putExtra("Chat_Notification_Model", chatNotificationModel);
            startActivity(intent);
        }
    }

    /**
     * With the drawer closed, back opens it; with it open, back either asks before exiting or
     * leaves right away. Example: drawer open and ask-before-exit on shows the dialog, and only
     * its positive button acts.
     */
    @Override
    public void onBackPressed() {
        if (!isDrawerOpen) {
            mDrawerLayout.openDrawer();
        } else {
            if (sharedPrefHelper.getAskBeforeExit()) {
                new MaterialDialog.Builder(this)
                        .title(com.applyze.R.string.app_name)
                        .content(com.deep.web00.R.string.action_close_app)
                        .positiveText(com.deep.web00.R.string.yes)
                        .negativeText(com.deep.web00.R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Outside stage mode a yes finishes every activity in the task and
                                // ends the process; in stage mode it falls back to the normal back
                                // behaviour.
                                if (!DynamicConstants.MiraLio_Stage) {
                                    finishAffinity();
                                    System.exit(0);
                                } else {
                                    DuoSlidingMenu.super.onBackPressed();
                                }
                            }
                        })
                        .show();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Creates the shared banner at most once: only when banners are on, none is stored yet and a
     * unit id is set. Creation is posted to the main looper with the application context.
     */
    private void checkBanner() {
        if (sharedPrefHelper.getIsBannerAdEnabled()) {
            if (sharedPrefHelper.getBannerAd() == null) {
                if (!sharedPrefHelper.getBannerAdUnitID().isEmpty()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            sharedPrefHelper.setBannerAd(getApplicationContext());
                        }
                    });
                }
            }
        }
    }

    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {

    }

    /**
     * Routes a row click by the menu currently shown: account actions by position, or the valid
     * navigation item at that position; the drawer closes either way.
     */
    @Override
    public void onOptionClicked(int position, Object objectClicked) {
        if (isUserMenu)
            displayUserView(position);
        else
            displayViewImprove(validNavItems.get(position), position);
        mDrawerLayout.closeDrawer();
    }

    @Override
    public void onFooterClicked() {

    }

    @Override
    public void onHeaderClicked() {
    }

    /**
     * Only the positive button acts; UserHelper.logout receives the shared preferences and this
     * activity.
     */
    private void showLogoutDialog() {
        new MaterialDialog.Builder(this)
                .title(com.applyze.R.string.app_name)
                .content(com.deep.web00.R.string.logout_dialog)
                .positiveText(com.deep.web00.R.string.yes)
                .negativeText(com.deep.web00.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        UserHelper.logout(sharedPrefHelper, DuoSlidingMenu.this);
                    }
                })
                .show();
    }

    /**
     * Forwards activity results to the last started screen fragment; nothing is forwarded before a
     * screen has started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * After a purchase, reopens the bought screen by matching its id against validNavItems
     * ignoring case; the first match is used and an unknown id does nothing. With the default
     * thread mode it runs on the thread that posted the event.
     */
    @Subscribe
    public void onPostInAppPurchaseSuccessEvent(InAppPurchaseSuccessEvent successEvent) {
        for (int i = 0; i < validNavItems.size(); i++) {
            if (validNavItems.get(i).getAccountScreenID().equalsIgnoreCase(successEvent.screenId)) {
                displayViewImprove(validNavItems.get(i), i);
                return;
            }
        }
    }

    /**
     * Dismissing here keeps the progress view from staying up while the activity is hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        dismissProgress();
    }

    /**
     * Toolbar navigation clicks call this handler directly, as well as EventBus posts.
     */
    @Subscribe
    public void onPostOpenMenuEvent(OpenMenuModel openMenuModel) {
        mDrawerLayout.openDrawer();
    }

    /**
     * Guarded like showing, so a call when nothing is showing or the activity is finishing does
     * nothing.
     */
    private void dismissProgress() {
        if (progressViewHelper != null && !isFinishing() && progressViewHelper.isShowing())
            progressViewHelper.dismiss();
    }

    /**
     * Restores the toolbar as action bar with the drawer-opening click, matching the visible
     * branch of startAction.
     */
    @Subscribe
    public void onPostShowToolbarEvent(ShowToolbarEvent showToolbarEvent) {
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        toolbarHelper.setStatusBar(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPostOpenMenuEvent(new OpenMenuModel());
            }
        });
    }

    /**
     * Hides the toolbar; an e-commerce screen gets a transparent status bar with content laid out
     * under it, and any other screen gets the helper's status bar style back.
     */
    @Subscribe
    public void onPostDismissToolbarEvent(DismissToolbarEvent dismissToolbarEvent) {
        toolbar.setVisibility(View.GONE);
        if (fragment instanceof aveECommerceViewFragment && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            // KitKat alone uses the translucent status flag, since setStatusBarColor exists only
            // from Lollipop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            //make fully Android Transparent Status bar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // These layout flags let the content draw behind the status bar while keeping a
                // stable layout.
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // Lollipop and later clear the translucent flag and paint the status bar transparent
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            toolbarHelper.setStatusBar(this);
        }
    }

    /**
     * Builds the account rows once; later calls see a non-empty list and skip. The orders and
     * address rows are inserted after the profile row only with e-commerce on, which shifts the
     * positions displayUserView checks.
     */
    private void setUserMenuList() {
        if (userList.size() == 0) {
            userList.add(new DuoMenuItemModel(getString(com.deep.web00.R.string.profile), ContextCompat.getDrawable(this, com.deep.web00.R.drawable.ic_person_white_24dp)));
            if (AppSettingsHelper.isECommerceActive()) {
                userList.add(new DuoMenuItemModel(getString(com.deep.web00.R.string.user_my_orders), ContextCompat.getDrawable(this, com.deep.web00.R.drawable.ic_local_shipping_white_24dp)));
                userList.add(new DuoMenuItemModel(getString(com.deep.web00.R.string.user_my_address), ContextCompat.getDrawable(this, com.deep.web00.R.drawable.ic_place_white_24dp)));

            }
            userList.add(new DuoMenuItemModel(getString(com.deep.web00.R.string.change_password), ContextCompat.getDrawable(this, com.deep.web00.R.drawable.ic_lock_white_36dp)));
            userList.add(new DuoMenuItemModel(getString(com.deep.web00.R.string.logout), ContextCompat.getDrawable(this, com.deep.web00.R.drawable.ic_exit_to_app_white_36dp)));
            userList.add(new DuoMenuItemModel(getString(com.deep.web00.R.string.return_to_menu), ContextCompat.getDrawable(this, com.deep.web00.R.drawable.ic_reply_white_24dp)));
        }
    }

    /**
     * Refills list only when it is empty, with the same localized titles and icon URLs that
     * setAppMenu uses.
     */
    private void setMenuList() {
        if (list.size() == 0) {
            for (int i = 0; i < validNavItems.size(); i++)
                list.add(new DuoMenuItemModel(localizationHelper.getLocalizedTitle(validNavItems.get(i).getTitle()), validNavItems.get(i).getIconImage().getImageURL()));
        }

    }

    /**
     * Passes permission results on to the last started screen fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
