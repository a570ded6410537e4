/*
 * Robolectric tests that drive the event screen from login to each feature. Most tests open the
 * expo event for a test account, reach a feature through the bottom navigation or the menu list,
 * and check shown text, started intents, toasts, stored preferences and the local database. Server
 * data comes from ApiStubServer, which several tests edit, stop and restart. They also rewrite the
 * stored password so the next server login is refused, and toggle connectivity, so each feature's
 * failure paths are covered as well as its normal data.
 */
package com.selvelor.selvelor_new;

import android.content.Intent;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.selvelor.apistub.ApiStubServer;
import com.selvelor.selvelor_new.activities.AgendaDetailActivity;
import com.selvelor.selvelor_new.activities.EditPersonalProfileActivity;
import com.selvelor.selvelor_new.activities.EventLevelActivity;
import com.selvelor.selvelor_new.activities.LoginActivity;
import com.selvelor.selvelor_new.activities.MasterSearchActivity;
import com.selvelor.selvelor_new.activities.NotificationListActivity;
import com.selvelor.selvelor_new.fragments.EventLevelAgendaMainFragment;
import com.selvelor.selvelor_new.fragments.EventLevelMenuFragment;
import com.selvelor.selvelor_new.fragments.EventLevelPartnersFragment;
import com.selvelor.selvelor_new.network.response.EventInfoModel;
import com.selvelor.selvelor_new.utils.DataManager;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test builds its own activities through openEvent, so no screen state carries over between
 * tests.
 */
public class EventScreenTest extends AppTestBase {

    /**
     * Title of the event most tests open; calendar and duplicate-registration checks also compare
     * against it.
     */
    private static final String EXPO = "City Futures Expo 2031";

    /**
     * Returns the window's decor view, so text and row lookups cover the whole activity window and
     * not only one fragment's view.
     */
    private static View screen(EventLevelActivity event) {
        return event.getWindow().getDecorView();
    }

    /**
     * The menu item has to be clicked first because the feature rows are only laid out by the menu
     * fragment. View id 100 is the bottom-navigation item that shows that fragment, as the second
     * test asserts.
     */
    private static EventLevelActivity openFeature(String email, String password, String feature) {
        EventLevelActivity event = openEvent(email, password, EXPO);
        click(event.findViewById(100));
        clickRow(screen(event), feature);
        return event;
    }

    /**
     * Each call pops one intent from the shadow's queue of started activities. Consecutive calls
     * therefore see launches in order, and null means nothing was started since the last pop.
     */
    private static String started(EventLevelActivity event) {
        Intent intent = shadowOf(event).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void eventOpensWithItsMenuFeaturesAndAbout() {
        // Opening the event lands on the About tab, whose text is checked below.
        EventLevelActivity event = openEvent("alice@example.com", "alice123", EXPO);

        Menu nav = ((BottomNavigationView) event.findViewById(R.id.bottom_navigation)).getMenu();
        assertEquals(5, nav.size());
        String[] titles = {"About", "Agenda", "News Feed", "Directory", "Menu"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], nav.getItem(i).getTitle().toString());
        }
        // One text dump backs several contains checks; passing it as the assertion message shows
        // the whole screen when a check fails.
        String shown = shownText(screen(event));
        assertTrue(shown, shown.contains("Two days of talks, workshops and an exhibition"));
        assertTrue(shown, shown.contains("From 12 May '31 To 13 May '31"));
        assertTrue(shown, shown.contains("Springfield Convention Centre"));
        assertTrue(shown, shown.contains("Urban Data Workshop"));
        assertTrue(shown, shown.contains("Northwind Mobility will demo its new e-bike at stand 12."));
        // Booking is hidden for this event while chat is visible; the chat-less event test covers
        // the opposite case.
        assertFalse(event.findViewById(R.id.book_ticket).isShown());
        assertTrue(event.findViewById(R.id.image_view_chat).isShown());

        // Tapping an agenda row hands the session over by an Id extra and does not show it inline.
        clickRow(screen(event), "Urban Data Workshop");
        Intent detail = shadowOf(event).getNextStartedActivity();
        assertEquals(AgendaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.hasExtra("Id"));

        click(event.findViewById(R.id.linear_layout_venue_container));
        // The venue name is URL-encoded into a geo query, so its spaces become %20.
        assertEquals("geo:0,0?q=Springfield%20Convention%20Centre", shadowOf(event).getNextStartedActivity().getDataString());
        click(event.findViewById(R.id.linear_layout_date_time_container));
        Intent calendar = shadowOf(event).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals(EXPO, calendar.getStringExtra("title"));
        assertEquals("Springfield Convention Centre", calendar.getStringExtra("eventLocation"));
        // The begin and end extras are epoch milliseconds. Formatting them in the default time
        // zone checks only the calendar day, not the exact time.
        java.text.DateFormat day = new java.text.SimpleDateFormat("dd-MM-yyyy");
        assertEquals("12-05-2031", day.format(calendar.getLongExtra("beginTime", 0)));
        assertEquals("13-05-2031", day.format(calendar.getLongExtra("endTime", 0)));

        // The Agenda button on About swaps the fragment, and the bottom-navigation selection moves
        // with it.
        click(event.findViewById(R.id.button_agenda));
        assertTrue(event.getCurrentFragment() instanceof EventLevelAgendaMainFragment);
        assertTrue(nav.findItem(2).isChecked());
    }

    @Test
    public void eachEventScreenOpensWhatItsOwnButtonsAsk() {
        // Two screens for the same event must not share fragment state. Tapping Partners on the
        // first leaves the second on its menu.
        EventLevelActivity first = openEvent("alice@example.com", "alice123", EXPO);
        EventLevelActivity second = openEvent("alice@example.com", "alice123", EXPO);
        click(first.findViewById(R.id.button_agenda));
        assertTrue(first.getCurrentFragment() instanceof EventLevelAgendaMainFragment);

        click(first.findViewById(100));
        click(second.findViewById(100));
        clickRow(screen(first), "Partners");
        assertTrue(first.getCurrentFragment() instanceof EventLevelPartnersFragment);
        assertTrue(second.getCurrentFragment() instanceof EventLevelMenuFragment);
    }

    @Test
    public void eventWithoutChatOrPostsHidesThem() {
        // An event whose data has no chat and no posts hides the chat icon (GONE, not just
        // invisible) and the news-feed card, but still shows its description and agenda.
        EventLevelActivity event = openEvent("alice@example.com", "alice123", "Green Build Forum 2032");

        assertEquals(View.GONE, event.findViewById(R.id.image_view_chat).getVisibility());
        String shown = shownText(screen(event));
        assertTrue(shown, shown.contains("A one-day forum on building with less carbon."));
        assertTrue(shown, shown.contains("Timber Towers"));
        assertFalse(event.findViewById(R.id.card_view_newsfeed_container).isShown());
    }

    @Test
    public void menuListsTheOtherFeaturesAndOpensThem() {
        EventLevelActivity event = openEvent("alice@example.com", "alice123", EXPO);
        click(event.findViewById(100));

        String shown = shownText(screen(event));
        // The user's display name heads the menu. The rows are checked as one newline-joined run,
        // so order matters as well as presence.
        assertTrue(shown, shown.contains("Alice Morgan\n"));
        assertTrue(shown, shown.contains("Q&A\nRewards\nPartners\nChat\nMeetings\nFAQ\nVenue Map\nPolls\nExhibitors\n"
                + "Speaker\nNotifications\nMy Agenda\nEvent Info\nQuestionnaire\nSettings\nLogout\nVersion 1.07"));
        // A non-organiser account sees neither the admin row nor the admin container.
        assertFalse(shown, shown.contains("Send Notification"));
        assertFalse(event.findViewById(R.id.linear_layout_admin_container).isShown());

        clickRow(screen(event), "Partners");
        assertTrue(event.getCurrentFragment() instanceof EventLevelPartnersFragment);
        // Features opened from the menu keep the Menu navigation item checked.
        assertTrue(((BottomNavigationView) event.findViewById(R.id.bottom_navigation)).getMenu().findItem(100).isChecked());
        // Back on a feature returns to the menu; the second back press below, from the menu
        // itself, finishes the activity.
        click(event.findViewById(R.id.image_view_back_button));
        assertTrue(event.getCurrentFragment() instanceof EventLevelMenuFragment);

        // Each launch is checked right after its click, because started() consumes one queued
        // intent per call.
        click(event.findViewById(R.id.text_view_user_name));
        assertEquals(EditPersonalProfileActivity.class.getName(), started(event));
        clickRow(screen(event), "Notifications");
        assertEquals(NotificationListActivity.class.getName(), started(event));
        clickRow(screen(event), "Chat");
        assertEquals(ConversationActivity.class.getName(), started(event));

        click(event.findViewById(R.id.image_view_back_button));
        assertTrue(event.isFinishing());
    }

    @Test
    public void settingsLeftBeforeTheirAnswerComesTakeTheirLoaderAlong() {
        EventLevelActivity event = openEvent("alice@example.com", "alice123", EXPO);
        click(event.findViewById(100));
        // performClick on the row is used directly, and the pending transaction is then committed
        // by hand, so the settings screen exists before its server answer is processed.
        row(screen(event), "Settings").performClick();
        event.getFragmentManager().executePendingTransactions(); // the screen opens; Back comes before its answer
        event.onBackPressed();
        // The pop is committed before settle() runs queued work, so the late answer arrives after
        // the settings fragment is gone. The loader dialog it opened must still be dismissed.
        event.getFragmentManager().executePendingTransactions();
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(event.getCurrentFragment() instanceof EventLevelMenuFragment);
    }

    @Test
    public void logoutClearsTheSessionOnlyWhenOnline() {
        EventLevelActivity event = openEvent("alice@example.com", "alice123", EXPO);
        click(event.findViewById(100));

        // Offline, logout starts nothing and keeps the stored user name, so the session survives.
        setConnected(false);
        click(event.findViewById(R.id.text_view_logout));
        assertNull(started(event));
        assertEquals("alice@example.com", PreferenceHelper.getString("USER_NAME", ""));

        setConnected(true);
        // Online, logout opens login, clears the stored user name and finishes the event screen.
        click(event.findViewById(R.id.text_view_logout));
        assertEquals(LoginActivity.class.getName(), started(event));
        assertEquals("", PreferenceHelper.getString("USER_NAME", ""));
        assertTrue(event.isFinishing());
    }

    @Test
    public void refreshReloadsTheEventAndKeepsItWhenTheServerRefuses() {
        EventLevelActivity event = openEvent("alice@example.com", "alice123", EXPO);
        // Editing the server's copy of the first event proves that refresh really reloads it from
        // the server.
        com.selvelor.apistub.ApiStubServer.events().get(0).getAsJsonObject().addProperty("Description", "Now with a night programme.");

        click(event.findViewById(R.id.text_view_refresh));
        assertEquals("Refreshing please wait...", ShadowToast.getTextOfLatestToast());
        assertTrue(shownText(screen(event)).contains("Now with a night programme."));
        // Refresh replaces the cached event instead of adding a second row, and leaves the bottom
        // navigation at five items, not doubled.
        assertEquals(1, DataManager.getInstance().findAll(EventInfoModel.class).size());
        assertEquals(5, ((BottomNavigationView) event.findViewById(R.id.bottom_navigation)).getMenu().size());

        // Resetting toasts makes sure the next toast check sees the one raised by the swipe
        // refresh and not the earlier one.
        ShadowToast.reset();
        ((SwipeRefreshLayout.OnRefreshListener) event.getCurrentFragment()).onRefresh();
        settle();
        assertEquals("Refreshing please wait...", ShadowToast.getTextOfLatestToast());
        assertTrue(shownText(screen(event)).contains("Urban Data Workshop"));

        // A changed stored password makes the server refuse the refresh login. The error toast is
        // shown, while the cached event and the menu's user name stay.
        PreferenceHelper.put("PASSWORD", "changed-elsewhere");
        click(event.findViewById(R.id.text_view_refresh));
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DataManager.getInstance().findAll(EventInfoModel.class).size());
        click(event.findViewById(100));
        assertTrue(shownText(screen(event)).contains("Alice Morgan"));
    }

    @Test
    public void headerOpensSearchNotificationsAndChat() {
        EventLevelActivity event = openEvent("alice@example.com", "alice123", EXPO);

        click(event.findViewById(R.id.image_view_main_search));
        Intent search = shadowOf(event).getNextStartedActivity();
        assertEquals(MasterSearchActivity.class.getName(), search.getComponent().getClassName());
        // The default passed here is true, so reading false proves the extra was set to false
        // explicitly.
        assertFalse(search.getBooleanExtra("isFromAppSearch", true));
        click(event.findViewById(R.id.image_view_notification));
        Intent notifications = shadowOf(event).getNextStartedActivity();
        assertEquals(NotificationListActivity.class.getName(), notifications.getComponent().getClassName());
        assertEquals("EventLevelActivity", notifications.getStringExtra("Route"));
        click(event.findViewById(R.id.image_view_chat));
        assertEquals(ConversationActivity.class.getName(), started(event));

        // For an account without chat access, the chat icon starts nothing.
        EventLevelActivity restricted = openEvent("erin@example.com", "erin123", EXPO);
        click(restricted.findViewById(R.id.image_view_chat));
        assertNull(started(restricted));
    }

    /**
     * A null result passes the cast, which the later assertNull after leaving settings relies on.
     * A fragment of another type in the container makes the cast throw.
     */
    private static PreferenceFragment settings(EventLevelActivity event) {
        return (PreferenceFragment) event.getFragmentManager().findFragmentById(R.id.event_level_main_activity_container);
    }

    /**
     * Finds the list row holding the preference by object identity and clicks it, then settles so
     * the click's server work finishes. Using i as the child index matches adapter positions to
     * laid-out rows while the list starts at its first row.
     */
    private static void clickPreference(EventLevelActivity event, int key) {
        PreferenceFragment settings = settings(event);
        ListView list = settings.getView().findViewById(android.R.id.list);
        Object preference = settings.findPreference(event.getString(key));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        settle();
    }

    /**
     * Throws if the key's preference is not a SwitchPreference.
     */
    private static boolean switchOn(EventLevelActivity event, int key) {
        return ((SwitchPreference) settings(event).findPreference(event.getString(key))).isChecked();
    }

    @Test
    public void settingsShowAndSaveThePrivacySwitches() {
        EventLevelActivity event = openFeature("alice@example.com", "alice123", "Settings");
        // Initial switch states come from the server's privacy settings for the account.
        assertTrue(switchOn(event, R.string.settings_key_meeting_request));
        assertFalse(switchOn(event, R.string.settings_key_message_emails));
        android.preference.Preference version = settings(event).findPreference(event.getString(R.string.settings_key_version));
        // The version row's title and summary are joined with a space to compare against the
        // menu's footer text.
        assertEquals("Version 1.07", version.getTitle() + " " + version.getSummary());

        clickPreference(event, R.string.settings_key_message_emails);
        assertTrue(switchOn(event, R.string.settings_key_message_emails));

        // Leaving and reopening settings shows the switch still on, so the toggle was saved and
        // not only drawn.
        event.onBackPressed();
        settle();
        assertNull(settings(event));
        assertTrue(event.getCurrentFragment() instanceof EventLevelMenuFragment);
        clickRow(screen(event), "Settings");
        assertTrue(switchOn(event, R.string.settings_key_message_emails));

        // An offline toggle shows the no-connection message, and after reopening the switch is
        // still on, so the offline change is not kept.
        setConnected(false);
        clickPreference(event, R.string.settings_key_meeting_request);
        assertTrue(shownText(screen(event)), shownText(screen(event)).contains("No internet connection"));
        setConnected(true);
        event.onBackPressed();
        settle();
        clickRow(screen(event), "Settings");
        assertTrue(switchOn(event, R.string.settings_key_meeting_request));

        clickPreference(event, R.string.settings_key_edit_profile);
        assertEquals(EditPersonalProfileActivity.class.getName(), started(event));
    }

    /**
     * Fills all three fields before submitting, so each case sets every field and earlier input
     * cannot leak in.
     */
    private static void submitPasswords(AlertDialog dialog, String current, String newPassword, String confirm) {
        ((EditText) dialog.findViewById(R.id.edit_current_password_id)).setText(current);
        ((EditText) dialog.findViewById(R.id.edit_new_password_id)).setText(newPassword);
        ((EditText) dialog.findViewById(R.id.edit_confirm_password_id)).setText(confirm);
        click(dialog.findViewById(R.id.button_submit_id));
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheSessionFollows() {
        EventLevelActivity event = openFeature("alice@example.com", "alice123", "Settings");
        clickPreference(event, R.string.settings_key_change_password);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        // An empty current password is flagged on its own layout, and an empty new password on the
        // new-password layout.
        submitPasswords(dialog, "", "new-secret", "new-secret");
        assertEquals("Enter correct password",
                ((TextInputLayout) dialog.findViewById(R.id.text_input_layout_current_password_id)).getError());
        submitPasswords(dialog, "alice123", "", "");
        assertEquals("Enter correct password",
                ((TextInputLayout) dialog.findViewById(R.id.text_input_layout_new_password_id)).getError());
        // Mismatched new passwords raise a toast and keep the dialog open for correction.
        submitPasswords(dialog, "alice123", "new-secret", "other");
        assertEquals("New password and Confirm password are not same", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // A wrong current password is only caught by the server: the dialog closes, and the stored
        // password is untouched.
        submitPasswords(dialog, "wrong", "new-secret", "new-secret");
        assertFalse(dialog.isShowing());
        assertEquals("The current password is not correct", ShadowToast.getTextOfLatestToast());
        assertEquals("alice123", PreferenceHelper.getString("PASSWORD", ""));
        // With the server stopped the request fails with a retry toast; the server is started
        // again before the successful attempt.
        ApiStubServer.stop();
        clickPreference(event, R.string.settings_key_change_password);
        submitPasswords((AlertDialog) ShadowDialog.getLatestDialog(), "alice123", "new-secret", "new-secret");
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        startApiStandIn();

        clickPreference(event, R.string.settings_key_change_password);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        submitPasswords(dialog, "alice123", "new-secret", "new-secret");
        // A successful change overwrites the stored password. Polls loading afterwards shows later
        // requests log in with the new one.
        assertEquals("new-secret", PreferenceHelper.getString("PASSWORD", ""));
        event.onBackPressed();
        clickRow(screen(event), "Polls");
        assertTrue(shownText(screen(event)).contains("Which topic should open day two?"));
    }

    @Test
    public void pollsListTheQuestionsWithTheirVotes() {
        EventLevelActivity event = openFeature("alice@example.com", "alice123", "Polls");
        String shown = shownText(screen(event));
        // Each poll question is followed by its options with their vote counts, in server order.
        assertTrue(shown, shown.contains("Which topic should open day two?\nEnergy (12 votes)\nHousing (7 votes)"));
        assertTrue(shown, shown.contains("How did you travel to the expo?"));
        // With the server stopped, a pull to refresh still ends its spinner and keeps the list
        // already shown.
        ApiStubServer.stop();
        SwipeRefreshLayout swipe = event.findViewById(R.id.swipe_refresh_layout);
        pullToRefresh(swipe);
        assertFalse(swipe.isRefreshing());
        assertTrue(shownText(screen(event)).contains("How did you travel to the expo?"));
        startApiStandIn();

        // When the server refuses the login, reopening Polls shows the empty-state text instead of
        // questions.
        PreferenceHelper.put("PASSWORD", "changed-elsewhere");
        click(event.findViewById(100));
        clickRow(screen(event), "Polls");
        assertTrue(shownText(screen(event)).contains("No quiz yet"));
    }

    @Test
    public void rewardsShowTheLeaderboardMyPointsAndWhatEarnsThem() {
        EventLevelActivity event = openFeature("alice@example.com", "alice123", "Rewards");
        String shown = shownText(screen(event));
        // Rewards shows three tabs: leaderboard, the account's point history, and the points each
        // action earns.
        assertTrue(shown, shown.contains("LeaderBoard\nRewards\nPoints Info"));
        assertTrue(shown, shown.contains("Your points\n7"));
        assertTrue(shown, shown.contains("Bob Chen\n17"));
        // History rows read action, timestamp, points, newest first.
        assertTrue(shown, shown.contains("Comment\n05-04-2025 09:31 AM\n5\nLike\n05-04-2025 09:30 AM\n2"));
        assertTrue(shown, shown.contains("Post\n10\nLike\n2\nComment\n5"));

        click(event.findViewById(100));
        clickRow(screen(event), "Rewards");
        assertTrue(shownText(screen(event)), shownText(screen(event)).contains("Your points\n7"));
        // The spinner must stop in all three failure cases below: offline, login refused and
        // server stopped.
        SwipeRefreshLayout swipe = event.findViewById(R.id.swipe_refresh_layout_person_point);
        setConnected(false);
        pullToRefresh(swipe);
        assertFalse(swipe.isRefreshing());
        setConnected(true);
        PreferenceHelper.put("PASSWORD", "changed-elsewhere");
        pullToRefresh(swipe);
        assertFalse(swipe.isRefreshing());
        ApiStubServer.stop();
        pullToRefresh(swipe);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void webPagesLoadTheirContentOrSayTheyAreNotAvailable() {
        // FAQ and Venue Map load event-specific URLs into the same WebView id, so the view is
        // looked up again after each switch.
        EventLevelActivity event = openFeature("alice@example.com", "alice123", "FAQ");
        WebView web = event.findViewById(R.id.webView_id);
        assertEquals("https://expo.example/city-futures-2031/faq", shadowOf(web).getLastLoadedUrl());

        click(event.findViewById(100));
        clickRow(screen(event), "Venue Map");
        web = event.findViewById(R.id.webView_id);
        assertEquals("https://expo.example/city-futures-2031/venue-map", shadowOf(web).getLastLoadedUrl());

        click(event.findViewById(100));
        clickRow(screen(event), "Event Info");
        web = event.findViewById(R.id.webView_id);
        // Event Info is loaded as HTML data with a base URL, not as a page address.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Doors open at 08:30 AM."));

        // With the login refused, Questionnaire shows its not-available text.
        PreferenceHelper.put("PASSWORD", "changed-elsewhere");
        click(event.findViewById(100));
        clickRow(screen(event), "Questionnaire");
        assertTrue(shownText(screen(event)).contains("Questionnaire not available"));
    }

    @Test
    public void qaShowsApprovedQuestionsAndTakesNewOnes() {
        // Uses a second attendee account; only approved questions are listed, so the pending one
        // is absent and the count reads one.
        EventLevelActivity event = openFeature("bob@example.com", "bob123", "Q&A");
        String shown = shownText(screen(event));
        assertTrue(shown, shown.contains("5/12/2031\nOpening Keynote: Cities of Tomorrow\n"));
        assertTrue(shown, shown.contains("1 question"));
        assertTrue(shown, shown.contains("Which city is closest to this vision today?\nBob Chen"));
        assertFalse(shown, shown.contains("Will the slides be shared?"));

        click(event.findViewById(R.id.card_view_ask_question));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Submitting an empty question only toasts; a second dialog is opened for the real
        // submission.
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Please enter your question", ShadowToast.getTextOfLatestToast());
        click(event.findViewById(R.id.card_view_ask_question));
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((android.view.ViewGroup) ask.findViewById(R.id.custom)).getChildAt(0)).setText("Is there a recording?");
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        // New questions await moderation, so the list is not expected to change.
        assertEquals("Thank you! Your question will be shown once the moderator approves it.",
                ShadowToast.getTextOfLatestToast());

        ((Spinner) event.findViewById(R.id.spinner_sessions)).setSelection(1);
        // Changing the session spinner reloads that session's approved questions once settled.
        settle();
        assertTrue(shownText(screen(event)).contains("How do you share data between operators?\nAlice Morgan"));
        ((Spinner) event.findViewById(R.id.spinner_sessions)).setSelection(2);
        settle();
        shown = shownText(screen(event));
        // A session with none shows a zero count in plural form plus the empty text.
        assertTrue(shown, shown.contains("0 questions") && shown.contains("No questions approved yet"));
    }

    @Test
    public void organisersSendNotificationsEmailsAndAddPeople() {
        EventLevelActivity alice = openEvent("alice@example.com", "alice123", EXPO);
        click(alice.findViewById(100));
        // The admin tools appear only for the organiser account, not for the attendee.
        assertFalse(alice.findViewById(R.id.linear_layout_admin_container).isShown());

        EventLevelActivity event = openEvent("dave@example.com", "dave123", EXPO);
        click(event.findViewById(100));
        click(event.findViewById(R.id.text_view_admin_send_notifications));
        Spinner types = event.findViewById(R.id.input_spinner_id);
        // The notification form offers three recipient types, Attendee first.
        assertEquals(3, types.getAdapter().getCount());
        assertEquals("Attendee", types.getAdapter().getItem(0));
        click(event.findViewById(R.id.send_admin_notification));
        // An empty message is flagged on its input layout before anything is sent; the success
        // toast reports the server's recipient count.
        assertEquals("Please enter message", ((TextInputLayout) event.findViewById(R.id.message_input_layout)).getError());
        ((EditText) event.findViewById(R.id.notification_message)).setText("Lunch is served in Hall B.");
        click(event.findViewById(R.id.send_admin_notification));
        assertEquals("Notification sent to 3 participants", ShadowToast.getTextOfLatestToast());

        // Each admin form is left through its back container before the next admin row is tapped.
        click(event.findViewById(R.id.linear_layout_container_back));
        click(event.findViewById(R.id.text_view_admin_send_email));
        ((EditText) event.findViewById(R.id.edit_text_email_subject)).setText("Welcome");
        // A subject alone is not enough; the message is required.
        click(event.findViewById(R.id.button_send_admin_email));
        assertEquals("Please enter message",
                ((TextInputLayout) event.findViewById(R.id.input_layout_email_message)).getError());
        ((EditText) event.findViewById(R.id.edit_text_email_message)).setText("See you on Monday.");
        click(event.findViewById(R.id.button_send_admin_email));
        assertEquals("Email sent to 6 participants", ShadowToast.getTextOfLatestToast());

        click(event.findViewById(R.id.linear_layout_container_back));
        click(event.findViewById(R.id.text_view_admin_add_people));
        ((EditText) event.findViewById(R.id.edit_text_first_name)).setText("Gina");
        click(event.findViewById(R.id.button_add_person));
        // A first name without an email is rejected on the email layout.
        assertEquals("Enter email id", ((TextInputLayout) event.findViewById(R.id.input_layout_email)).getError());
        ((EditText) event.findViewById(R.id.edit_text_email)).setText("gina@example.com");
        click(event.findViewById(R.id.button_add_person));
        assertEquals("Person added", ShadowToast.getTextOfLatestToast());
        ((EditText) event.findViewById(R.id.edit_text_first_name)).setText("Gina");
        ((EditText) event.findViewById(R.id.edit_text_email)).setText("gina@example.com");
        // Adding the same email again is refused with a toast naming the event.
        click(event.findViewById(R.id.button_add_person));
        assertEquals("gina@example.com is already registered for " + EXPO, ShadowToast.getTextOfLatestToast());
    }
}
