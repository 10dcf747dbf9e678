/*
 * Robolectric tests that drive DuoSlidingMenu through intents built from Gson navigation models,
 * stored screen models, shared-preference settings and a local MockWebServer acting as the API.
 * Each test builds the activity, idles the main looper so posted work runs, and reads the outcome
 * back as short strings: shown fragment, title, toolbar and drawer, started activity, header text.
 * setUp gives every test a fresh EventBus, a fresh server and four current stored screens.
 * tearDown restores the static flags that tests change.
 */
package com.miralio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;

import com.afollestad.materialdialogs.*;
import com.deep.web00.R;
import com.google.gson.Gson;
import com.miralio.activities.*;
import com.miralio.activities.menu.DuoSlidingMenu;
import com.miralio.helpers.*;
import com.miralio.models.*;
import com.miralio.models.chat.ChatNotificationModel;
import com.miralio.models.events.*;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;
import standin.Billing;

/** The API answers 404 unless told otherwise; screens 1-4 are stored. */
@RunWith(RobolectricTestRunner.class)
public class DuoSlidingMenuTest {
    /**
     * Every item() and every screen stored in setUp carry DATE, so stored copies match their
     * items, while store(id, OLD) makes a stored copy older than its item; WEB is screen 1 as a
     * web view.
     */
    static final String DATE = "2026-12-01 10:00:00", OLD = "2026-11-01 10:00:00", WEB = item("1", "aveWebView", "");
    final MockWebServer api = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Clearing EventBus's static default instance makes getDefault build a new bus, so
        // activities registered in earlier tests no longer receive events posted here.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ((QueueDispatcher) api.getDispatcher()).setFailFast(true);
        // The server starts with fail-fast on, so a request that finds nothing queued is answered
        // at once instead of waiting; tests queue only the replies meant to succeed.
        api.start();
        // The app builds its request addresses from this static, so every call it makes reaches
        // this server and is counted by getRequestCount.
        DynamicConstants.BASE_URL = api.url("/").toString();
        for (String id : new String[]{"1", "2", "3", "4"})
            store(id, DATE);
    }

    @After
    public void tearDown() throws Exception {
        api.shutdown();
        // These statics outlive a test, so resetting them keeps stage mode or unavailable billing
        // out of the next test.
        DynamicConstants.MiraLio_Stage = false;
        Billing.available = true;
    }

    /**
     * Builds an item in the lenient JSON Gson accepts; more is pasted inside the object, so it
     * must start with a comma: item("2", "aveChatView", ",loginRequired:true") gives screen 2,
     * title T2, needing login.
     */
    static String item(String id, String type, String more) {
        return "{accountScreenID:'" + id + "',screenType:'" + type + "',title:{en:'T" + id + "'},iconImage:{},updateDate:'" + DATE + "'" + more + "}";
    }

    /**
     * Puts the items in a NavigationModel with intro message Hi under the localObj extra; nav()
     * with no items gives an empty menu.
     */
    static Intent nav(String... items) {
        return new Intent().putExtra("localObj", new Gson().fromJson("{introMessage:'Hi',navigationItems:[" + String.join(",", items) + "]}", NavigationModel.class));
    }

    /**
     * Runs LauncherActivity through setup and returns the intent it started, so the menu receives
     * whatever the launcher loaded.
     */
    static Intent launch() {
        return shadowOf(Robolectric.buildActivity(LauncherActivity.class).setup().get()).getNextStartedActivity();
    }

    /**
     * Only screen 4 is stored with hideToolbar true, which is why it opens without a toolbar.
     */
    static void store(String id, String date) {
        JSONStorage.putScreenModel(id, new Gson().fromJson("{updateDate:'" + date + "',hideToolbar:" + id.equals("4") + "}", ScreenModel.class));
    }

    static SharedPreferences.Editor settings() {
        return SharedPrefHelper.prefs().edit();
    }

    /**
     * setup takes the activity through create, start and resume; the idle then runs what those
     * steps posted to the main looper.
     */
    ActivityController<DuoSlidingMenu> controller(Intent intent) {
        ActivityController<DuoSlidingMenu> controller = Robolectric.buildActivity(DuoSlidingMenu.class, intent).setup();
        idle();
        return controller;
    }

    DuoSlidingMenu start(Intent intent) {
        return controller(intent).get();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Polls at most 200 times, 25 ms apart (about 5 seconds), idling between tries so results
     * handed to the main thread get delivered; a timeout does not fail here, the next assertion
     * does.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
    }

    static void post(Object event) {
        EventBus.getDefault().post(event);
        idle();
    }

    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * Consumes the next started activity and drops the package and a trailing Activity from its
     * name, so UserLoginActivity becomes UserLogin; null when nothing was started.
     */
    static String next() {
        Intent intent = app().getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName().replaceFirst(".*\\.(.*?)(Activity)?$", "$1");
    }

    /**
     * The menu view keeps its header at child 0, in front of the option list at child 1.
     */
    static ListView list(DuoSlidingMenu menu) {
        return (ListView) ((ViewGroup) menu.findViewById(R.id.duo_menu)).getChildAt(1);
    }

    static View header(DuoSlidingMenu menu) {
        return ((ViewGroup) menu.findViewById(R.id.duo_menu)).getChildAt(0);
    }

    static String user(DuoSlidingMenu menu) {
        return ((TextView) header(menu).findViewById(R.id.header_user_name)).getText() + "|" + ((TextView) header(menu).findViewById(R.id.header_user_email)).getText();
    }

    /**
     * Gives the fragment's simple name or - when none, the action bar title, then toolbar and
     * drawer when those views are shown, for example aveWebViewFragment Home toolbar.
     */
    static String state(DuoSlidingMenu menu) {
        Fragment shown = menu.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return (shown == null ? "-" : shown.getClass().getSimpleName()) + " " + menu.getSupportActionBar().getTitle()
                + (menu.findViewById(R.id.toolbar).isShown() ? " toolbar" : "") + (menu.findViewById(R.id.duo_menu).isShown() ? " drawer" : "");
    }

    /**
     * Clicks a row with no row view, its position doubling as id; the option listener looks the
     * item up by position.
     */
    static void tap(DuoSlidingMenu menu, int position) {
        list(menu).performItemClick(null, position, position);
        idle();
    }

    /**
     * Keeps only MaterialDialogs in shown order; a negative index counts from the end, so with
     * four dialogs -1 gives index 3, the latest.
     */
    static MaterialDialog dialog(int index) {
        List<MaterialDialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof MaterialDialog)
                dialogs.add((MaterialDialog) dialog);
        return dialogs.get(index < 0 ? dialogs.size() + index : index);
    }

    static void yes(MaterialDialog dialog) {
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    @Test
    public void startListsValidItemsAndOpensTheFirstElseWarnsOrAsksToLogIn() {
        DuoSlidingMenu menu = start(launch());
        DuoMenuItemModel first = (DuoMenuItemModel) list(menu).getItemAtPosition(0);
        assertEquals("3 Home http://localhost:8080/icons/home.png", list(menu).getCount() + " " + first.title + " " + first.iconUrl);
        assertEquals(0xFF263238, ((ColorDrawable) menu.findViewById(R.id.duo_menu).getBackground()).getColor());
        assertEquals(0xFF3F51B5, ((ColorDrawable) menu.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals("aveWebViewFragment Home toolbar", state(menu));
        // An empty menu only warns in a dialog.
        start(nav());
        assertEquals("No content yet.", dialog(0).getContentView().getText().toString());
        // When the first item needs login, the login screen starts with back disabled; peek leaves
        // that intent queued for next().
        start(nav(item("1", "aveWebView", ",loginRequired:true"), item("2", "aveChatView", "")));
        assertFalse(app().peekNextStartedActivity().getBooleanExtra("isBackAvailable", true));
        assertEquals("UserLogin", next());
    }

    @Test
    public void tappingAnItemShowsItsScreenWithTheToolbarRules() {
        DuoSlidingMenu menu = start(nav(WEB, item("2", "aveECommerceView", ""), item("3", "aveYoutubeAdvancedView", ""), item("4", "aveWebView", "")));
        // Back opens the drawer first, as the back test shows; each tap closes it again, so no
        // state below ends in drawer.
        menu.onBackPressed();
        tap(menu, 1);
        // E-commerce and YouTube screens show no toolbar and keep the title T1.
        assertEquals("aveECommerceViewFragment T1", state(menu));
        tap(menu, 2);
        assertEquals("aveYoutubeAdvancedViewFragment T1", state(menu));
        tap(menu, 3);
        // Screen 4 is a web view too, but its stored model hides the toolbar.
        assertEquals("aveWebViewFragment T4", state(menu));
        tap(menu, 0);
        assertEquals("aveWebViewFragment T1 toolbar", state(menu));
        // The selected row gets the same colour value as the toolbar in the first test.
        assertEquals(0xFF3F51B5, ((ColorDrawable) list(menu).getAdapter().getView(0, null, list(menu)).getBackground()).getColor());
    }

    @Test
    public void screensComeFromTheStoredCopyWhileCurrentOrOfflineElseFromTheApi() throws Exception {
        // Screen 5 is not stored and the server answers 404, so the menu ends at
        // ConnectionRequired after two requests.
        start(nav(item("5", "aveWebView", "")));
        await(() -> app().peekNextStartedActivity() != null);
        assertEquals("ConnectionRequired 2", next() + " " + api.getRequestCount());
        // A current stored copy opens with no request; the final count of 4 is screen 5's two plus
        // one per loop pass.
        start(nav(WEB));
        // An older stored copy makes the first pass fetch the screen and store the fetched copy.
        store("1", OLD);
        for (int i = 1; i <= 2; i++) {
            api.enqueue(new MockResponse().setBody("{\"updateDate\":\"" + DATE + "\"}"));
            DuoSlidingMenu menu = start(nav(WEB));
            await(() -> !state(menu).startsWith("-"));
            assertEquals(DATE, new JSONParser().getLocalScreenModel(menu, "1").getUpdateDate());
            // The second pass runs in stage mode, where even the now current stored copy is
            // fetched.
            DynamicConstants.MiraLio_Stage = true;
        }
        // Offline, stage mode refuses to open even a stored screen.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start(nav(WEB));
        assertEquals("ConnectionRequired", next());
        DynamicConstants.MiraLio_Stage = false;
        // Outside stage mode an offline menu shows the stored copy, even an old one, without
        // asking the server.
        store("1", OLD);
        assertEquals("aveWebViewFragment T1 toolbar 4", state(start(nav(WEB))) + " " + api.getRequestCount());
    }

    @Test
    public void aScreenForSaleOpensOnlyOnceBought() {
        // A screen id in purchaseScreens is for sale: opening it starts InAppPurchaseActivity,
        // whose content's first child is clicked as the buy control.
        settings().putStringSet("purchaseScreens", Collections.singleton("1")).commit();
        DuoSlidingMenu menu = start(nav(WEB));
        View buy = ((ViewGroup) Robolectric.buildActivity(InAppPurchaseActivity.class, app().getNextStartedActivity()).setup().get().findViewById(android.R.id.content)).getChildAt(0);
        buy.performClick();
        // While billing reports it unpaid, no screen opens and the title stays MiraLio.
        assertEquals("- MiraLio toolbar", state(menu));
        Billing.markPurchased("1");
        buy.performClick();
        idle();
        assertEquals("aveWebViewFragment T1 toolbar", state(menu));
        // Even after the purchase, unavailable billing gives ConnectionRequired.
        Billing.available = false;
        start(nav(WEB));
        assertEquals("ConnectionRequired", next());
    }

    @Test
    public void theHeaderShowsTheGuestOrTheUserWhenLoginIsActive() throws Exception {
        // The header stays gone until userLoginActive is set; a guest's header click starts login.
        assertEquals(View.GONE, header(start(nav(WEB))).getVisibility());
        settings().putBoolean("userLoginActive", true).commit();
        DuoSlidingMenu guest = start(nav(WEB));
        header(guest).performClick();
        assertEquals("Guest|Not logged in UserLogin", user(guest) + " " + next());
        settings().putBoolean("userLoggedIn", true).putString("userName", "Ada").putString("userEmail", "a@b").putString("userImageUrl", "http://localhost:1/").commit();
        DuoSlidingMenu loggedIn = start(nav(WEB));
        ImageView picture = header(loggedIn).findViewById(R.id.header_user_image);
        // await only waits for some drawable; the assertion then requires the account icon
        // resource rather than a loaded picture.
        await(() -> picture.getDrawable() != null);
        assertEquals(R.drawable.ic_account_circle_black_36dp, shadowOf(picture.getDrawable()).getCreatedFromResId());
        header(loggedIn).performClick();
        // A logged-in header click turns the drop-down half a turn and shows the user menu the
        // next test taps.
        assertEquals("Ada|a@b 180.0", user(loggedIn) + " " + header(loggedIn).findViewById(R.id.header_drop_down).getRotation());
    }

    @Test
    public void theUserMenuOpensEachUserScreenLogsOutAndReturnsToTheMenu() {
        // The shop on gives six user rows, off gives four.
        for (boolean shop : new boolean[]{true, false}) {
            settings().putBoolean("userLoginActive", true).putBoolean("userLoggedIn", true).putBoolean("eCommerceActive", shop).commit();
            DuoSlidingMenu menu = start(nav(WEB));
            String opened = "";
            // Each pass reopens the user menu and taps row i; after every tap the list is back to
            // the one navigation item, and the last two rows start no activity.
            for (int i = 0; i < (shop ? 6 : 4); i++) {
                header(menu).performClick();
                tap(menu, i);
                opened += next() + list(menu).getCount() + " ";
            }
            assertEquals((shop ? "UserUpdate1 UserOrder1 UserAddress1 " : "UserUpdate1 ") + "UserChangePassword1 null1 null1 ", opened);
            // The latest MaterialDialog's positive button logs out, turning the header back to the
            // guest.
            yes(dialog(-1));
            assertEquals("Guest|Not logged in", user(menu));
        }
    }

    @Test
    public void loginAndProfileEventsRefreshTheMenuAndItsHeader() {
        settings().putBoolean("userLoginActive", true).commit();
        DuoSlidingMenu menu = start(nav(WEB, item("2", "aveECommerceView", ",loginRequired:true"), item("3", "aveChatView", "")));
        settings().putBoolean("userLoggedIn", true).putBoolean("chatActive", true).putString("userName", "Ada").commit();
        // After login, LoginEvent opens the screen with its id, rebuilds the list from current
        // settings and refreshes the header, an unset email showing empty.
        post(new LoginEvent("2"));
        assertEquals("aveECommerceViewFragment T1 3 Ada|", state(menu) + " " + list(menu).getCount() + " " + user(menu));
        // An id with no menu item falls back to the first screen.
        post(new LoginEvent("9"));
        assertEquals("aveWebViewFragment T1 toolbar", state(menu));
        post(new ProfileUpdateEvent("Grace", null));
        assertEquals("Grace|", user(menu));
        settings().clear().commit();
        // Without any login settings the event still opens screen 2.
        menu = start(nav(WEB, item("2", "aveECommerceView", "")));
        post(new LoginEvent("2"));
        assertEquals("aveECommerceViewFragment T1 2", state(menu) + " " + list(menu).getAdapter().getCount());
    }

    @Test
    public void toolbarEventsAndBackDriveTheToolbarAndDrawerAndBackLeavesAskingFirstWhenSet() {
        DuoSlidingMenu menu = start(nav(item("1", "aveECommerceView", "")));
        // An e-commerce first screen hides the toolbar and leaves the status bar colour at 0.
        assertEquals(0, menu.getWindow().getStatusBarColor());
        // Toolbar events show and hide the toolbar over the same screen with the default title;
        // OpenMenuModel opens the drawer.
        post(new ShowToolbarEvent());
        assertEquals("aveECommerceViewFragment MiraLio toolbar", state(menu));
        post(new DismissToolbarEvent());
        post(new OpenMenuModel());
        assertEquals("aveECommerceViewFragment MiraLio drawer", state(menu));
        menu = start(nav(WEB));
        // The second back finishes the activity, unless askBeforeExit is set, when only the
        // dialog's yes finishes it.
        menu.onBackPressed();
        assertEquals("aveWebViewFragment T1 toolbar drawer", state(menu));
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        settings().putBoolean("askBeforeExit", true).commit();
        DuoSlidingMenu asking = start(nav(WEB));
        asking.onBackPressed();
        asking.onBackPressed();
        assertFalse(asking.isFinishing());
        DynamicConstants.MiraLio_Stage = true;
        yes(dialog(-1));
        assertTrue(asking.isFinishing());
    }

    /**
     * Controller of the last menu splashShown built, kept so the ad test can pause and resume it.
     */
    ActivityController<DuoSlidingMenu> menu;

    /**
     * Turns third-party and splash ads on with the given unit id, then overrides one key;
     * StartAppAd.showSplash shows a toast here, so a new toast means a splash.
     */
    boolean splashShown(String key, boolean value, String adUnitID) {
        settings().clear().putBoolean("thirdPartyAds", true).putBoolean("splashAds", true).putString("adUnitID", adUnitID).putBoolean(key, value).commit();
        int before = ShadowToast.shownToastCount();
        menu = controller(nav(WEB));
        return ShadowToast.shownToastCount() > before;
    }

    @Test
    public void adsFollowTheirSettings() {
        // A splash shows when adEnabled is off or the unit id is empty; turning off third-party or
        // splash ads, or enabling video or banner ads, stops it.
        assertTrue(splashShown("adEnabled", false, "unit"));
        assertTrue(splashShown("adEnabled", true, ""));
        assertFalse(splashShown("thirdPartyAds", false, ""));
        assertFalse(splashShown("splashAds", false, ""));
        assertFalse(splashShown("videoAds", true, ""));
        assertFalse(splashShown("bannerAdEnabled", true, ""));
        // No banner exists without bannerAdUnitID; once set, a resume builds one and a later
        // resume keeps the same view.
        assertNull(new SharedPrefHelper().getBannerAd());
        settings().putString("bannerAdUnitID", "banner").commit();
        menu.pause().resume();
        idle();
        View banner = new SharedPrefHelper().getBannerAd();
        menu.pause().resume();
        idle();
        assertNotNull(banner);
        assertSame(banner, new SharedPrefHelper().getBannerAd());
        // With adEnabled and a unit id an interstitial dialog replaces the splash and holds back
        // the first screen until dismissed.
        assertFalse(splashShown("adEnabled", true, "unit"));
        assertEquals("-", state(menu.get()).split(" ")[0]);
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals("aveWebViewFragment", state(menu.get()).split(" ")[0]);
    }

    @Test
    public void resultsReachTheScreenShown() throws Exception {
        DuoSlidingMenu menu = start(nav(WEB));
        int[] received = new int[2];
        // Swaps the private fragment field for a recorder writing each request code to its slot,
        // proving both results are forwarded to it.
        org.robolectric.util.ReflectionHelpers.setField(menu, "fragment", new Fragment() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                received[0] = requestCode;
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                received[1] = requestCode;
            }
        });
        menu.onActivityResult(7, 0, null);
        menu.onRequestPermissionsResult(8, new String[0], new int[0]);
        assertArrayEquals(new int[]{7, 8}, received);
    }

    @Test
    public void startUpHelpersAndExtrasRateSendTheTokenAskTheLanguageAndShowMessagesAndTheChatOnce() throws Exception {
        // starts one short of RATE_AFTER makes this start ask for a rating; the queued empty reply
        // answers the push-token post.
        settings().putInt("starts", MenuHelper.RATE_AFTER - 1).putString("pushToken", "t1").commit();
        api.enqueue(new MockResponse());
        // The de title, push message, intro and chat extras produce four dialogs in the order
        // rate, language, message, intro, and start the chat screen.
        ActivityController<DuoSlidingMenu> menu = controller(nav(WEB.replace("{en:'T1'}", "{en:'T1',de:'Start'}")).putExtra("pushNotified", true).putExtra("pushMessage", "Sale").putExtra("introMsg", true)
                .putExtra("Chat_Notification_Model", new ChatNotificationModel()));
        assertEquals("aveChatView", next());
        // Resuming does not start the chat screen again.
        menu.pause().resume();
        assertNull(next());
        assertEquals("Sale Hi", dialog(2).getContentView().getText() + " " + dialog(3).getContentView().getText());
        yes(dialog(0));
        assertEquals("market://details?id=com.deep.web00", app().getNextStartedActivity().getDataString());
        assertEquals("token=t1", api.takeRequest().getBody().readUtf8());
        // The token goes out as a form body, and pushTokenSent is set once the reply arrives.
        await(() -> SharedPrefHelper.prefs().getBoolean("pushTokenSent", false));
        // Picks row 1, de, in the language dialog; the first item's title switches to its de text.
        dialog(1).onItemSelected(dialog(1), list(menu.get()), 1, "de", false);
        idle();
        assertEquals("Start", ((DuoMenuItemModel) list(menu.get()).getItemAtPosition(0)).title);
        // Reaching twice RATE_AFTER after an accepted rating shows no MaterialDialog, and the sent
        // token is not posted again.
        settings().putInt("starts", 2 * MenuHelper.RATE_AFTER - 1).commit();
        ShadowDialog.reset();
        start(nav(WEB));
        assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals(1, api.getRequestCount());
    }

    /** The README's start: prints the menu and screen got from the API stand-in. */
    @RunWith(RobolectricTestRunner.class)
    public static class StartApp {
        @Test
        public void start() throws Exception {
            // Waits for a fragment, since the screen can arrive from the server after setup.
            DuoSlidingMenu menu = Robolectric.buildActivity(DuoSlidingMenu.class, launch()).setup().get();
            await(() -> !state(menu).startsWith("-"));
            for (int i = 0; i < list(menu).getCount(); i++)
                System.out.println("menu item: " + list(menu).getItemAtPosition(i));
            System.out.println("shown: " + state(menu));
        }
    }
}
