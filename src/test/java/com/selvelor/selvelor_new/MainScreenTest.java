/*
 * Robolectric tests for the main screen after login: the bottom navigation and its pager pages,
 * the event chooser, the home items, notifications, push handling, logout and chat. Each test logs
 * in, reads the screen as text, and uses waitUntil for answers that arrive asynchronously. It then
 * checks preferences, the DataManager cache, and the intents the shadows record. chooser waits for
 * the past-events list, and home waits for the "Contact us" item, so a test starts on the screen
 * it needs.
 */
package com.selvelor.selvelor_new;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.selvelor.selvelor_new.activities.CommonWebViewActivity;
import com.selvelor.selvelor_new.activities.EventLevelActivity;
import com.selvelor.selvelor_new.activities.LoginActivity;
import com.selvelor.selvelor_new.activities.MainActivity;
import com.selvelor.selvelor_new.activities.MasterSearchActivity;
import com.selvelor.selvelor_new.activities.NotificationListActivity;
import com.selvelor.selvelor_new.fragments.AboutFragment;
import com.selvelor.selvelor_new.fragments.EventFragment;
import com.selvelor.selvelor_new.fragments.HomeFragment;
import com.selvelor.selvelor_new.network.response.EventFeatureOptionsListModel;
import com.selvelor.selvelor_new.network.response.EventInfoModel;
import com.selvelor.selvelor_new.network.response.LeaderboardIndividualPointsModel;
import com.selvelor.selvelor_new.network.response.LoginModel;
import com.selvelor.selvelor_new.notification.NotificationOpenedHandler;
import com.selvelor.selvelor_new.utils.DataManager;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

    /**
     * The 2023 expo appearing in the past list marks the event chooser as loaded. Tests that tap
     * events start from here.
     */
    private static MainActivity chooser(String email, String password) {
        MainActivity main = login(email, password);
        waitUntil(() -> textView(main.findViewById(R.id.linear_layout_past), "City Futures Expo 2023") != null);
        return main;
    }

    /** The home items, shown when the user comes back from the events page that the home page opens at once. */
    private static MainActivity home() {
        // The inherited two-argument home differs from this no-argument one, which also waits for
        // the "Contact us" item in the root container.
        MainActivity main = home("alice@example.com", "alice123");
        waitUntil(() -> textView(main.findViewById(R.id.frame_layout_root_container), "Contact us") != null);
        return main;
    }

    /**
     * Reads every shown text in the activity's whole window, so a check does not depend on which
     * view holds the content.
     */
    private static String shown(android.app.Activity activity) {
        return shownText(activity.getWindow().getDecorView());
    }

    @Test
    public void bottomNavigationSwitchesThePagesAndSearchOpensTheAppSearch() {
        // Each bottom-navigation action maps to one pager index: feed 1, directory 2, other 3,
        // home 0.
        MainActivity main = home("alice@example.com", "alice123");
        ViewPager pager = main.findViewById(R.id.view_pager);

        click(main.findViewById(R.id.action_feed));
        assertEquals(1, pager.getCurrentItem());
        click(main.findViewById(R.id.action_directory));
        assertEquals(2, pager.getCurrentItem());
        click(main.findViewById(R.id.action_other));
        assertEquals(3, pager.getCurrentItem());
        // The other page is checked for one entry's name followed by its description on the next
        // line, as shownText joins texts with newlines.
        String other = shownText(main.findViewById(R.id.others_main_container));
        assertTrue(other, other.contains("Brightway Planning\nA small planning studio.\n"));
        click(main.findViewById(R.id.action_home));
        assertEquals(0, pager.getCurrentItem());
        // Returning home must also put HomeFragment back in the root container, not only move the
        // pager.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_root_container) instanceof HomeFragment);

        // The search bar starts MasterSearchActivity with the isFromAppSearch extra set to true.
        click(main.findViewById(R.id.master_search_layout));
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(MasterSearchActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("isFromAppSearch", false));
    }

    @Test
    public void eventChooserListsUpcomingAndPastEventsAndATapSetsTheEvent() {
        MainActivity main = chooser("alice@example.com", "alice123");
        // Upcoming events are listed with a date under each name, and the 2023 event must appear
        // only in the past list.
        String upcoming = shownText(main.findViewById(R.id.linear_layout_upcoming));
        assertTrue(upcoming, upcoming.contains("City Futures Expo 2031\n12-05-2031\nGreen Build Forum 2032\n08-09-2032"));
        assertFalse(upcoming, upcoming.contains("City Futures Expo 2023"));
        assertTrue(shownText(main.findViewById(R.id.linear_layout_past)).contains("10-05-2023"));

        // Tapping a past event stores its conference id, 12. The header shows its name and the
        // short date "10 May", while the list showed "10-05-2023".
        clickRow(main.findViewById(R.id.linear_layout_past), "City Futures Expo 2023");
        assertEquals(12, PreferenceHelper.getInt("CONFERENCE_ID", 0));
        assertEquals("City Futures Expo 2023", ((TextView) main.findViewById(R.id.text_view_event_name)).getText().toString());
        assertEquals("10 May", ((TextView) main.findViewById(R.id.text_view_event_date)).getText().toString());
    }

    @Test
    public void tappingAnEventOpensItWithItsInfoAndRewardPointsCachedAndBackReturnsToTheChooser() {
        // The 2031 expo has conference id 11, and opening it caches that id in EventInfoModel as
        // well as preferences.
        EventLevelActivity event = openEvent("alice@example.com", "alice123", "City Futures Expo 2031");
        assertEquals(11, PreferenceHelper.getInt("CONFERENCE_ID", 0));
        assertEquals(11, DataManager.getInstance().findAll(EventInfoModel.class).get(0).getConferenceId());
        assertTrue(DataManager.getInstance().findAll(EventFeatureOptionsListModel.class).size() > 0);
        // The leaderboard points answer comes later than the event info, so the test waits until
        // exactly one row is cached.
        waitUntil(() -> DataManager.getInstance().findAll(LeaderboardIndividualPointsModel.class).size() == 1);
        assertFalse(event.isFinishing());

        event.onBackPressed();
        // Back finishes the event screen itself.
        assertTrue(event.isFinishing());
        // the app's own finish, which fades back to the chooser; finishAffinity would close the app
        assertEquals(android.R.anim.fade_out, shadowOf(event).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void backWithinTheTwoSecondsAfterTappingAnEventStaysOnTheHomePage() {
        MainActivity main = chooser("alice@example.com", "alice123");
        // The event is tapped and back is pressed at once. The looper is then advanced two
        // seconds, and with nothing started and the bottom navigation shown, the back press kept
        // the home page.
        clickRow(main.findViewById(R.id.linear_layout_upcoming), "City Futures Expo 2031");
        main.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.findViewById(R.id.bottom_navigation).isShown());
    }

    @Test
    public void theEventsHeaderReturnsToTheHomePageAndBackThereLeavesTheApp() {
        MainActivity main = chooser("alice@example.com", "alice123");
        // The bottom navigation is hidden on the chooser. The events header brings back the home
        // items together with the navigation and search.
        assertFalse(main.findViewById(R.id.bottom_navigation).isShown());
        click(main.findViewById(R.id.events_navigation_layout));
        assertTrue(shownText(main.findViewById(R.id.frame_layout_root_container)).contains("Contact us"));
        assertTrue(main.findViewById(R.id.bottom_navigation).isShown());
        assertTrue(main.findViewById(R.id.master_search_layout).isShown());
        assertFalse(main.isFinishing());

        // Back on the home page finishes MainActivity instead of going back to the chooser.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeItemsOpenAboutAndTheEventsPage() {
        MainActivity main = home();
        View root = main.findViewById(R.id.frame_layout_root_container);
        // The home items must appear in this order, one per line.
        assertTrue(shownText(root), shownText(root).contains("Events\nAbout\nTerms of use\nPrivacy\nContact us"));

        setConnected(false); // nothing of About was stored yet: the page opens empty
        clickRow(root, "About");
        // Offline, the About description stays empty, and the about header leads back home.
        assertEquals("", ((TextView) main.findViewById(R.id.textView_about_page_description)).getText().toString());
        click(main.findViewById(R.id.about_navigation_layout));
        setConnected(true);
        // Online, the About text is fetched into AboutFragment, and its header again restores
        // HomeFragment.
        clickRow(root, "About");
        waitUntil(() -> shownText(root).contains("ExpoEvents brings together city planners"));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_root_container) instanceof AboutFragment);
        click(main.findViewById(R.id.about_navigation_layout));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_root_container) instanceof HomeFragment);

        // The Events item swaps in EventFragment, which lists the past event once loaded.
        clickRow(root, "Events");
        waitUntil(() -> textView(root, "City Futures Expo 2023") != null);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_root_container) instanceof EventFragment);
    }

    @Test
    public void staticContentItemShowsItsTextInTheWebView() {
        MainActivity main = home();
        // Terms of use opens CommonWebViewActivity, which loads the page text as data with a base
        // URL. It shows the webview and hides the no-data text.
        clickRow(main.findViewById(R.id.frame_layout_root_container), "Terms of use");
        CommonWebViewActivity page = next(main, CommonWebViewActivity.class);
        WebView webView = page.findViewById(R.id.webView_id);
        waitUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Be kind to other participants."));
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.webview_nodata_text_id).getVisibility());
    }

    @Test
    public void webPageOpensTheAddressItIsGiven() {
        MainActivity main = login("alice@example.com", "alice123");
        main.openWebPage(main, "expo.example/city-futures-2031");
        CommonWebViewActivity page = next(main, CommonWebViewActivity.class);
        assertEquals("expo.example/city-futures-2031", ((TextView) page.findViewById(R.id.edit_text_browser_link)).getText().toString());
        assertEquals("https://expo.example/city-futures-2031", shadowOf((WebView) page.findViewById(R.id.webView_id)).getLastLoadedUrl());
    }

    @Test
    public void contactFormChecksEachFieldThenSends() {
        MainActivity main = home();
        View root = main.findViewById(R.id.frame_layout_root_container);
        clickRow(root, "Contact us");
        View send = main.findViewById(R.id.button_contact);

        // Each Send stops at the first problem and sets that field's TextInputLayout error. The
        // order is name, email present, email valid, phone present, phone valid.
        click(send);
        assertError(main, R.id.text_input_full_name, "Please enter your name");
        type(main, R.id.edit_text_full_name, "Alice Morgan");
        click(send);
        assertError(main, R.id.text_input_email_id, "Please enter your email id");
        type(main, R.id.edit_text_email_id, "alice.example.com");
        click(send);
        assertError(main, R.id.text_input_email_id, "Please enter valid email id");
        type(main, R.id.edit_text_email_id, "alice@example.com");
        click(send);
        assertError(main, R.id.text_input_phone, "Please enter your phone no.");
        type(main, R.id.edit_text_phone, "abc");
        click(send);
        assertError(main, R.id.text_input_phone, "Please enter valid phone no.");
        // A phone number with "+" and spaces passes. The success toast comes after the server
        // answer, hence the wait.
        type(main, R.id.edit_text_phone, "+1 555 0101");
        type(main, R.id.edit_text_subject, "Stand");
        click(send);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Will reach you soon...", ShadowToast.getTextOfLatestToast());
    }

    private static void type(MainActivity main, int id, String text) {
        ((TextView) main.findViewById(id)).setText(text);
    }

    /**
     * String.valueOf turns a missing error into "null", so the failure message shows it instead of
     * throwing.
     */
    private static void assertError(MainActivity main, int layoutId, String error) {
        assertEquals(error, String.valueOf(((TextInputLayout) main.findViewById(layoutId)).getError()));
    }

    @Test
    public void bellListsTheAppsNotifications() {
        MainActivity main = home("alice@example.com", "alice123");
        // The bell opens NotificationListActivity, where the registration notice must come before
        // the "Pick an event" one and the no-data text stays hidden.
        click(main.findViewById(R.id.image_view_notification));
        NotificationListActivity list = next(main, NotificationListActivity.class);
        waitUntil(() -> shown(list).contains("Welcome to ExpoEvents"));
        String text = shown(list);
        assertTrue(text, text.indexOf("Registration for City Futures Expo 2031 is open.") < text.indexOf("Pick an event"));
        assertEquals(View.GONE, list.findViewById(R.id.textView_NoData_notification_id).getVisibility());

        // The list screen's own search and chat icons start MasterSearchActivity and
        // ConversationActivity, and its back arrow finishes it.
        click(list.findViewById(R.id.notification_layout_master_search_layout));
        assertEquals(MasterSearchActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        click(list.findViewById(R.id.notification_layout_view_chat));
        assertEquals(ConversationActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        click(list.findViewById(R.id.appCompat_image_view_back));
        assertTrue(list.isFinishing());

        com.selvelor.apistub.ApiStubServer.stop(); // what was seen before stays when the server can't be reached
        click(main.findViewById(R.id.image_view_notification));
        NotificationListActivity again = next(main, NotificationListActivity.class);
        waitUntil(() -> shown(again).contains("Welcome to ExpoEvents"));
        // Even without the server, the reload ends with the progress bar hidden.
        assertEquals(View.GONE, again.findViewById(R.id.notification_progress_bar).getVisibility());
    }

    @Test
    public void eventNotificationsListTheOnesForTheUser() {
        EventLevelActivity event = openEvent("alice@example.com", "alice123", "City Futures Expo 2031");
        // From an event screen, the bell lists only that event's notifications meant for this
        // user, so the notice for speakers must not appear.
        click(event.findViewById(R.id.image_view_notification));
        NotificationListActivity list = next(event, NotificationListActivity.class);
        waitUntil(() -> shown(list).contains("The keynote starts at 09:00 AM in the Main Hall."));
        assertFalse(shown(list).contains("Speakers: please check in"));
    }

    @Test
    public void eventWithoutNotificationsShowsTheEmptyMessage() {
        // For this account and event there are no notifications, so the empty message shows and
        // the list is hidden.
        EventLevelActivity event = openEvent("bob@example.com", "bob123", "Green Build Forum 2032");
        click(event.findViewById(R.id.image_view_notification));
        NotificationListActivity list = next(event, NotificationListActivity.class);
        TextView noData = list.findViewById(R.id.textView_NoData_notification_id);
        waitUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(list.getString(R.string.no_notifications_msg), noData.getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.recycler_view_notification_list).getVisibility());
    }

    /**
     * Builds a OneSignal open result by hand. customKey goes into additionalData under
     * "customkey", a null key leaves additionalData null, and the action type and id choose
     * between a plain open and a button press.
     */
    private static OSNotificationOpenResult push(String customKey, OSNotificationAction.ActionType type, String actionId)
            throws Exception {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = customKey == null ? null : new JSONObject().put("customkey", customKey);
        result.action = new OSNotificationAction();
        result.action.type = type;
        result.action.actionID = actionId;
        return result;
    }

    @Test
    public void openingANewsFeedPushOpensTheFeedPage() throws Exception {
        login("alice@example.com", "alice123");
        android.app.Application app = RuntimeEnvironment.getApplication();
        NotificationOpenedHandler handler = new NotificationOpenedHandler();

        // With no custom data, a plain open starts nothing.
        handler.notificationOpened(push(null, OSNotificationAction.ActionType.Opened, null));
        assertNull(shadowOf(app).getNextStartedActivity());
        // A button press toasts the button id and starts an activity without the ClassName extra.
        handler.notificationOpened(push("Other", OSNotificationAction.ActionType.ActionTaken, "ActionOne"));
        assertEquals("ActionOne Button was pressed", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(app).getNextStartedActivity().hasExtra("ClassName"));

        // The news-feed key produces an intent that, once used to start MainActivity, opens the
        // pager on the feed page, index 1.
        handler.notificationOpened(push("NewsFeedNotification", OSNotificationAction.ActionType.Opened, null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity main = start(MainActivity.class, intent);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void logoutFromTheEventMenuClearsTheSessionAndOpensLogin() {
        EventLevelActivity event = openEvent("alice@example.com", "alice123", "City Futures Expo 2031");
        click(event.findViewById(100));
        // Logout finishes the event screen and opens LoginActivity at the email step. It clears
        // the stored user name, the LOGGED_IN flag, and the cached LoginModel and EventInfoModel
        // rows.
        click(event.findViewById(R.id.text_view_logout));

        LoginActivity login = next(event, LoginActivity.class);
        assertTrue(event.isFinishing());
        assertEquals("", PreferenceHelper.getString("USER_NAME", ""));
        assertFalse(PreferenceHelper.getBoolean("LOGGED_IN", false));
        assertEquals(0, DataManager.getInstance().findAll(LoginModel.class).size());
        assertEquals(0, DataManager.getInstance().findAll(EventInfoModel.class).size());
        assertEquals(View.VISIBLE, login.findViewById(R.id.linear_layout_email).getVisibility());
    }

    @Test
    public void chatOpensOnlyForUnrestrictedUsers() {
        // The first account may chat, so the icon starts ConversationActivity. The same tap for
        // the second account starts nothing.
        MainActivity alice = home("alice@example.com", "alice123");
        click(alice.findViewById(R.id.image_view_chat));
        assertEquals(ConversationActivity.class.getName(),
                shadowOf(alice).getNextStartedActivity().getComponent().getClassName());

        MainActivity erin = home("erin@example.com", "erin123");
        click(erin.findViewById(R.id.image_view_chat));
        assertNull(shadowOf(erin).getNextStartedActivity());
    }
}
