/*
 * Robolectric tests that drive the event agenda screens against the stub API server, signing in as
 * named users and reading what the screens show. Helpers open the agenda list, switch its tabs,
 * toggle a session in My Agenda, refresh, and open or leave a session's detail. Each helper
 * settles the main looper afterwards, so network answers have arrived before anything is asserted.
 * Several tests change the stored password or cut the network midway to check how failures show,
 * and some build the detail by hand to feed its result back to the list.
 */
package com.selvelor.selvelor_new;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;

import com.selvelor.selvelor_new.activities.AgendaDetailActivity;
import com.selvelor.selvelor_new.activities.EventLevelActivity;
import com.selvelor.selvelor_new.fragments.ProfileBottomSheetDialogFragment;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 1600dp tall screen lets the RecyclerView lay out more rows at once; row and shownText see only
 * rows that have views.
 */
@Config(qualifiers = "h1600dp")
public class AgendaTest extends AppTestBase {

    /**
     * The event's name exactly as the home screen's chooser shows it; openEvent clicks the row
     * with this text.
     */
    private static final String EXPO = "City Futures Expo 2031";

    private static EventLevelActivity openAgenda(String email, String password, String eventName) {
        EventLevelActivity event = openEvent(email, password, eventName);
        // The click only changes what this same activity shows, so later lookups still go through
        // its window.
        click(event.findViewById(2));
        return event;
    }

    private static View screen(EventLevelActivity event) {
        // Searches start at the decor view, so the app bar, the tabs and the fragment in
        // frame_container are all covered.
        return event.getWindow().getDecorView();
    }

    private static void selectTab(EventLevelActivity event, int position) {
        ((TabLayout) event.findViewById(R.id.agenda_tab_layout)).getTabAt(position).select();
        // Selecting a tab can load its list from the server, so the looper is settled before
        // anything is read.
        settle();
    }

    private static boolean inMyAgenda(View view) {
        // A row counts as added only when its icon was created from the check-circle resource; any
        // other drawable reads as not added.
        return shadowOf(view.<ImageView>findViewById(R.id.image_view_main_my_agenda_icon).getDrawable())
                .getCreatedFromResId() == R.drawable.ic_check_circle_blue_grey_700_18dp;
    }

    private static void toggle(EventLevelActivity event, String session) {
        // Clicks the row's My Agenda area, since clicking the row itself opens the detail.
        click(row(screen(event), session).findViewById(R.id.linear_layout_main_my_agenda));
    }

    private static void refresh(EventLevelActivity event) {
        ((SwipeRefreshLayout.OnRefreshListener) event.getSupportFragmentManager().findFragmentById(R.id.frame_container))
                .onRefresh();
        settle();
    }

    /** Opens the session's detail from the list; its result goes back to the list when it is left. */
    private static AgendaDetailActivity openDetail(EventLevelActivity event, String session) {
        clickRow(screen(event), session);
        // Peek leaves the intent in the queue, so leave can later take it with
        // getNextStartedActivityForResult and answer it.
        return start(AgendaDetailActivity.class, shadowOf(event).peekNextStartedActivityForResult().intent);
    }

    private static void leave(EventLevelActivity event, AgendaDetailActivity detail) {
        // Back sets the detail's result code and intent, which are read from its shadow right
        // after.
        detail.onBackPressed();
        ShadowActivity.IntentForResult started = shadowOf(event).getNextStartedActivityForResult();
        // Hands the detail's result to the list as the system would, matched by the intent that
        // was started for a result.
        shadowOf(event).receiveResult(started.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        settle();
    }

    @Test
    public void anotherEventShowsItsOwnSessions() {
        // Opening another event first checks that the second list replaces the first event's
        // sessions instead of keeping them.
        openAgenda("bob@example.com", "bob123", EXPO);
        EventLevelActivity forum = openAgenda("bob@example.com", "bob123", "Green Build Forum 2032");

        String shown = shownText(screen(forum));
        assertTrue(shown, shown.contains("Timber Towers"));
        assertFalse(shown, shown.contains("Opening Keynote"));
    }

    @Test
    public void agendaListsTheSessionsByDate() {
        EventLevelActivity event = openAgenda("alice@example.com", "alice123", EXPO);

        String shown = shownText(screen(event));
        // Exact order: tab labels, date header, then each session's title, time range and further
        // detail lines, in the order shownText visits views.
        assertTrue(shown, shown.contains("Agenda\nMy Agenda\nMon, 12 May 2031\nOpening Keynote: Cities of Tomorrow\n"
                + "09:00 AM - 10:00 AM\nKeynote\nMain Hall\nCarol Diaz\nSmart Mobility Panel\n"));
        assertTrue(shown, shown.contains("Tue, 13 May 2031\nEnergy Grids Roundtable\n10:00 AM - 11:30 AM\n"));
        assertTrue(shown, shown.contains("Closing Session"));
        // The stub's fresh data for each test starts this user with the keynote added and the
        // panel not added.
        assertTrue(inMyAgenda(row(screen(event), "Opening Keynote: Cities of Tomorrow")));
        assertFalse(inMyAgenda(row(screen(event), "Smart Mobility Panel")));

        // Changes the agenda on the server directly, as another client would, so only a refresh
        // can show it.
        api("POST", "my-agenda/toggle", "UserName", "alice@example.com", "Password", "alice123", "ConferenceId", "11",
                "SessionId", "202");
        refresh(event);
        assertTrue(inMyAgenda(row(screen(event), "Smart Mobility Panel")));

        // A changed stored password makes the next request fail its sign-in, and the refreshed
        // screen shows the server's error.
        PreferenceHelper.put("PASSWORD", "changed-elsewhere");
        refresh(event);
        assertTrue(shownText(screen(event)).contains("Invalid user name or password"));
    }

    @Test
    public void myAgendaShowsOnlyMySessions() {
        EventLevelActivity event = openEvent("alice@example.com", "alice123", EXPO);
        // A different entry, the view with id 100, leads to a list with a My Agenda row; choosing
        // it must select the second tab.
        click(event.findViewById(100));
        clickRow(screen(event), "My Agenda");

        assertTrue(((TabLayout) event.findViewById(R.id.agenda_tab_layout)).getTabAt(1).isSelected());
        String shown = shownText(screen(event));
        assertTrue(shown, shown.contains("Opening Keynote: Cities of Tomorrow"));
        assertTrue(shown, shown.contains("Urban Data Workshop"));
        assertFalse(shown, shown.contains("Smart Mobility Panel"));
    }

    @Test
    public void sessionsAreAddedAndRemovedAsTheServerAnswers() {
        EventLevelActivity event = openAgenda("alice@example.com", "alice123", EXPO);
        // toggle settles, so the server's answer has arrived before the icon is checked.
        toggle(event, "Smart Mobility Panel");
        assertTrue(inMyAgenda(row(screen(event), "Smart Mobility Panel")));

        selectTab(event, 1);
        assertTrue(shownText(screen(event)).contains("Smart Mobility Panel"));
        // Removing from the second tab drops the keynote there, and the first tab later shows it
        // unmarked too.
        toggle(event, "Opening Keynote: Cities of Tomorrow");
        assertFalse(inMyAgenda(row(screen(event), "Opening Keynote: Cities of Tomorrow")));
        // With a wrong password the server rejects the toggle; the row's icon must still be shown
        // afterwards.
        PreferenceHelper.put("PASSWORD", "changed-elsewhere");
        toggle(event, "Urban Data Workshop");
        assertTrue(row(screen(event), "Urban Data Workshop").findViewById(R.id.image_view_main_my_agenda_icon).isShown());
        // The right password is restored so the tab switch below can load.
        PreferenceHelper.put("PASSWORD", "alice123");
        selectTab(event, 0);
        assertFalse(inMyAgenda(row(screen(event), "Opening Keynote: Cities of Tomorrow")));

        // With no active network the toggle reports the missing connection and leaves the icon
        // shown.
        setConnected(false);
        toggle(event, "Urban Data Workshop");
        assertTrue(shownText(screen(event)).contains("No internet connection!"));
        assertTrue(row(screen(event), "Urban Data Workshop").findViewById(R.id.image_view_main_my_agenda_icon).isShown());
    }

    @Test
    public void anAnswerToAToggleThatComesAfterARefreshEmptiedTheListIsKept() throws InterruptedException {
        EventLevelActivity event = openAgenda("alice@example.com", "alice123", EXPO);
        // performClick without settling leaves the toggle's answer pending, so the refresh below
        // starts before it is handled.
        row(screen(event), "Urban Data Workshop").findViewById(R.id.linear_layout_main_my_agenda).performClick();
        Thread.sleep(300); // the answer waits on the main thread while the refresh empties the cache
        refresh(event);
        // The workshop starts added; the toggle removed it, and the late answer must not bring the
        // mark back on the reloaded list.
        assertFalse(inMyAgenda(row(screen(event), "Urban Data Workshop")));

        selectTab(event, 1);
        // Same race on the second tab: once refreshed, the removed keynote must be gone from the
        // list.
        row(screen(event), "Opening Keynote: Cities of Tomorrow").findViewById(R.id.linear_layout_main_my_agenda).performClick();
        Thread.sleep(300);
        refresh(event);
        assertFalse(shownText(screen(event)).contains("Opening Keynote: Cities of Tomorrow"));
    }

    @Test
    public void aPersonNotRegisteredForTheEventHasNoAgendaToKeep() {
        // This user is not registered for the forum, so the toggle is refused with a message and
        // the row stays unmarked.
        EventLevelActivity event = openAgenda("alice@example.com", "alice123", "Green Build Forum 2032");
        toggle(event, "Timber Towers");
        assertTrue(shownText(screen(event)).contains("You are not registered for this event"));
        View row = row(screen(event), "Timber Towers");
        assertTrue(row.findViewById(R.id.image_view_main_my_agenda_icon).isShown());
        assertFalse(inMyAgenda(row));

        selectTab(event, 1);
        // The second tab then shows its empty-state text instead of rows.
        assertTrue(shownText(screen(event)).contains("No sessions in my agenda yet"));
    }

    @Test
    public void sessionDetailShowsTheSessionItsSpeakersAndPapers() {
        EventLevelActivity event = openAgenda("alice@example.com", "alice123", EXPO);
        AgendaDetailActivity detail = openDetail(event, "Smart Mobility Panel");

        String shown = shownText(detail.getWindow().getDecorView());
        // Header order: title, event name, then label and value lines for date, time and place.
        assertTrue(shown, shown.contains("Smart Mobility Panel\nCity Futures Expo 2031\nDate\n12-May-2031\nTime\n"
                + "10:30 AM - 12:00 PM\nPlace\nHall B\n"));
        assertTrue(shown, shown.contains("Bikes, trams and buses working as one network."));
        assertTrue(shown, shown.contains("Speaker\nCarol Diaz\nChief Data Officer\nLumen Data Labs\nFrank Okafor\n"));
        assertTrue(shown, shown.contains("Shared bikes in five cities\n10:30 AM - 11:00 AM\nView paper\n"));

        click(row(detail.getWindow().getDecorView(), "Shared bikes in five cities")
                .findViewById(R.id.text_view_sub_session_paper_link));
        assertEquals("https://papers.example/shared-bikes.pdf", shadowOf(detail).getNextStartedActivity().getDataString());
        click(detail.findViewById(R.id.location_id));
        // The place opens a geo query with the space encoded as %20.
        assertEquals("geo:0,0?q=Hall%20B", shadowOf(detail).getNextStartedActivity().getDataString());
        clickRow(detail.getWindow().getDecorView(), "Carol Diaz");
        // Tapping a speaker row shows a profile sheet as the detail's first fragment.
        assertTrue(detail.getSupportFragmentManager().getFragments().get(0) instanceof ProfileBottomSheetDialogFragment);

        // The first detail is left before the second opens, so the list's started-activity queue
        // holds only the new intent.
        leave(event, detail);
        detail = openDetail(event, "Urban Data Workshop");
        // The workshop has no sub-sessions, so their card is hidden.
        assertFalse(detail.findViewById(R.id.card_view_sub_sessions).isShown());
    }

    @Test
    public void theListFollowsWhatTheDetailChanged() {
        EventLevelActivity event = openAgenda("alice@example.com", "alice123", EXPO);
        AgendaDetailActivity detail = openDetail(event, "Smart Mobility Panel");
        // The detail's own My Agenda control toggles the session and shows the check icon once the
        // answer arrives.
        click(detail.findViewById(R.id.linear_layout_my_agenda));
        assertEquals(R.drawable.ic_check_circle_blue_grey_700_18dp, shadowOf(detail.<ImageView>findViewById(
                R.id.image_view_my_agenda_icon).getDrawable()).getCreatedFromResId());
        // Leaving passes the change back as the result, and the list marks the panel without a
        // refresh.
        leave(event, detail);
        assertTrue(inMyAgenda(row(screen(event), "Smart Mobility Panel")));

        selectTab(event, 1);
        detail = openDetail(event, "Opening Keynote: Cities of Tomorrow");
        click(detail.findViewById(R.id.linear_layout_my_agenda));
        leave(event, detail);
        String shown = shownText(screen(event));
        assertFalse(shown, shown.contains("Opening Keynote: Cities of Tomorrow"));
        assertTrue(shown, shown.contains("Smart Mobility Panel"));
    }

    @Test
    public void leavingTheDetailBeforeTheToggleIsAnsweredIsSafe() {
        EventLevelActivity event = openAgenda("alice@example.com", "alice123", EXPO);
        clickRow(screen(event), "Smart Mobility Panel");
        // Built by hand rather than with start, so the lifecycle can be driven to destroy right
        // after the click.
        ActivityController<AgendaDetailActivity> detail = Robolectric.buildActivity(AgendaDetailActivity.class,
                shadowOf(event).getNextStartedActivityForResult().intent).setup();
        // No settle here: the toggle's answer is still pending when Back and destroy run.
        detail.get().findViewById(R.id.linear_layout_my_agenda).performClick();
        detail.get().onBackPressed();
        detail.pause().stop().destroy();
        // The late answer then reaches a destroyed activity; the test passes when nothing throws.
        settle();
    }

    @Test
    public void ratingIsSentWhenThePersonChangesIt() {
        EventLevelActivity event = openAgenda("alice@example.com", "alice123", EXPO);
        AgendaDetailActivity detail = openDetail(event, "Opening Keynote: Cities of Tomorrow");
        // This session shows no rating at first.
        assertEquals(0f, detail.<RatingBar>findViewById(R.id.rating_bar_speaker).getRating(), 0f);
        // Setting the rating in code fires the bar's listener, which the test expects to send it
        // and thank the user.
        detail.<RatingBar>findViewById(R.id.rating_bar_speaker).setRating(3f);
        settle();
        assertTrue(shownText(detail.getWindow().getDecorView()).contains("Thank you for rating this session"));

        leave(event, detail);
        // The refresh reloads the sessions, so the rating in the new detail comes from the server,
        // not the earlier screen.
        refresh(event);
        detail = openDetail(event, "Opening Keynote: Cities of Tomorrow");
        assertEquals(3f, detail.<RatingBar>findViewById(R.id.rating_bar_speaker).getRating(), 0f);
    }

    @Test
    public void askAQuestionOpensTheSessionsQuestions() {
        EventLevelActivity event = openAgenda("alice@example.com", "alice123", EXPO);
        AgendaDetailActivity detail = openDetail(event, "Smart Mobility Panel");
        click(detail.findViewById(R.id.appcompat_button_ask_qa));

        Intent ask = shadowOf(detail).getNextStartedActivity();
        // Questions open in another EventLevelActivity, started with a feature id and the
        // session's date in month/day/year form.
        assertEquals(7, ask.getIntExtra("KeyFeatureId", 0));
        assertEquals("5/12/2031", ask.getStringExtra("Session_Date"));
        EventLevelActivity qa = start(EventLevelActivity.class, ask);
        // The new screen preselects the session that asked and shows the question the stub already
        // holds for it.
        assertEquals("Smart Mobility Panel", ((Spinner) qa.findViewById(R.id.spinner_sessions)).getSelectedItem());
        assertTrue(shownText(screen(qa)).contains("How do you share data between operators?"));

        qa.onBackPressed();
        // Back finishes this second EventLevelActivity instead of moving within it.
        assertTrue(qa.isFinishing());
    }
}
