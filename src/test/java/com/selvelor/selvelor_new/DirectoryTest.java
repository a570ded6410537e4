/*
 * Drives the event directory, exhibitor and partner screens of EventLevelActivity end to end
 * against the stubbed API, through helpers inherited from AppTestBase. The local helpers open the
 * directory or a feature, find the directory page whose "FromFilter" argument names a
 * participation type, and read that page's adapter size and message. Tests add people through the
 * API, switch connectivity or change the password on the server, then pull to refresh. They check
 * tabs, rows, messages, sheets and the activities started from rows.
 */
package com.selvelor.selvelor_new;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvelor.selvelor_new.activities.CommonWebViewActivity;
import com.selvelor.selvelor_new.activities.EventLevelActivity;
import com.selvelor.selvelor_new.activities.PartnersDetailActivity;
import com.selvelor.selvelor_new.fragments.EventLevelCommonDirectoryFragment;
import com.selvelor.smartcityexpo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DirectoryTest extends AppTestBase {

    private static final String EXPO = "City Futures Expo 2031";

    /**
     * The decor view covers the whole window, so text searches over it reach every visible view of
     * the activity.
     */
    private static View screen(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Signs in as Alice on the expo and clicks the view with id 5. The tests then expect the
     * directory tab layout to be on screen.
     */
    private static EventLevelActivity openDirectory() {
        EventLevelActivity event = openEvent("alice@example.com", "alice123", EXPO);
        click(event.findViewById(5));
        return event;
    }

    /**
     * Clicks the view with id 100 and then the row labelled with the feature name. The tests use
     * this to reach the Speaker, Exhibitors and Partners screens.
     */
    private static void openFeature(EventLevelActivity event, String feature) {
        click(event.findViewById(100));
        clickRow(screen(event), feature);
    }

    /** The directory page of the participation type. */
    private static View page(EventLevelActivity event, String type) {
        // Directory pages are child fragments of the activity's current fragment. One page is
        // picked per type by matching its "FromFilter" argument exactly.
        for (Fragment fragment : event.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if (fragment instanceof EventLevelCommonDirectoryFragment
                    && type.equals(fragment.getArguments().getString("FromFilter"))) {
                return fragment.getView();
            }
        }
        // Throws instead of returning null, so a missing tab fails the test with the type in the
        // message rather than with a later NullPointerException.
        throw new AssertionError("no page for " + type);
    }

    /**
     * Counts the adapter's items, which includes rows not yet laid out on screen, not just the
     * bound rows.
     */
    private static int rows(View page) {
        return ((RecyclerView) page.findViewById(R.id.recycler_view_event_directory)).getAdapter().getItemCount();
    }

    private static String message(View page) {
        TextView message = page.findViewById(R.id.text_view_message_event_directory);
        // Returns null while the message view is hidden, so a test can assert that no message is
        // shown with assertNull.
        return message.getVisibility() == View.VISIBLE ? message.getText().toString() : null;
    }

    /**
     * Adds the person to conference 11 through the API, signed in as Dave, with the given
     * participation type as the directory tab they fall under.
     */
    private static void addAttendee(String email, String firstName, String lastName, String type) {
        api("POST", "add-person", "UserName", "dave@example.com", "Password", "dave123", "ConferenceId", "11",
                "Email", email, "FirstName", firstName, "LastName", lastName, "ParticipationName", type);
    }

    /**
     * The seeded expo has three participation types, so three fixed tabs appear and the first
     * (Attendee) starts selected.
     */
    @Test
    public void directoryHasATabPerTypeListingItsPeople() {
        EventLevelActivity event = openDirectory();
        TabLayout tabs = event.findViewById(R.id.event_directory_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Attendee", tabs.getTabAt(0).getText());
        assertEquals("Speaker", tabs.getTabAt(1).getText());
        assertEquals("Organiser", tabs.getTabAt(2).getText());
        assertEquals(TabLayout.MODE_FIXED, tabs.getTabMode());
        assertEquals(0, tabs.getSelectedTabPosition());

        View attendees = page(event, "Attendee");
        String shown = shownText(attendees);
        assertTrue(shown, shown.contains("Alice Morgan\nUrban Planner\nBrightway Planning\n"));
        assertTrue(shown, shown.contains("Bob Chen\nProduct Manager\nNorthwind Mobility\n"));
        assertTrue(shown, shown.contains("Erin Walsh\nStudent\nCity College\n"));
        // Alice's row shows her profile image view, while Bob's and Erin's rows show the letter
        // view instead.
        assertEquals(View.VISIBLE, row(attendees, "Alice Morgan").findViewById(R.id.directory_profile_image).getVisibility());
        assertEquals(View.VISIBLE, row(attendees, "Bob Chen").findViewById(R.id.directory_profile_image_letter).getVisibility());
        assertEquals(View.VISIBLE, row(attendees, "Erin Walsh").findViewById(R.id.directory_profile_image_letter).getVisibility());

        tabs.getTabAt(1).select();
        // Selecting a tab only takes effect once the main looper runs, so settle comes before
        // reading the Speaker page.
        settle();
        shown = shownText(page(event, "Speaker"));
        assertTrue(shown, shown.contains("Carol Diaz") && shown.contains("Frank Okafor") && !shown.contains("Bob Chen"));
    }

    @Test
    public void speakerFeatureOpensTheDirectoryOnItsType() {
        EventLevelActivity event = openEvent("alice@example.com", "alice123", EXPO);
        openFeature(event, "Speaker");
        TabLayout tabs = event.findViewById(R.id.event_directory_tab);
        assertEquals("Speaker", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        assertTrue(shownText(page(event, "Speaker")).contains("Carol Diaz"));
    }

    @Test
    public void longListsLoadPageByPageAsTheyScroll() {
        // Twenty-five volunteers under a new participation type give the directory a fourth type.
        // With four types the tab layout is expected to switch to scrollable mode.
        for (int i = 1; i <= 25; i++) {
            addAttendee(String.format("volunteer%02d@example.com", i), "Volunteer", String.format("%02d", i), "Volunteer");
        }
        EventLevelActivity event = openDirectory();
        TabLayout tabs = event.findViewById(R.id.event_directory_tab);
        assertEquals(TabLayout.MODE_SCROLLABLE, tabs.getTabMode());
        tabs.getTabAt(3).select();
        settle();
        View volunteers = page(event, "Volunteer");
        // Only the first page of 20 people loads at first.
        assertEquals(20, rows(volunteers));

        RecyclerView list = volunteers.findViewById(R.id.recycler_view_event_directory);
        // Scrolling to index 19, the last loaded row, triggers the next page, which holds the
        // remaining 5 people: 20 + 5 = 25.
        list.scrollToPosition(19);
        settle();
        assertEquals(25, rows(volunteers));
        // At index 24 there are no further people, so the count stays at 25.
        list.scrollToPosition(24);
        settle();
        assertNotNull(textView(volunteers, "Volunteer 25"));
        assertEquals(25, rows(volunteers));

        list.post(() -> list.scrollBy(0, -3000)); // the person scrolls back up while the list reloads
        // After a refresh the list starts again from the first page, so the count drops back to 20
        // even while a scroll is pending.
        pullToRefresh(volunteers.findViewById(R.id.swipe_refresh_directory_id));
        assertEquals(20, rows(volunteers));
    }

    @Test
    public void pullingToRefreshShowsPeopleWhoJoinedSince() {
        EventLevelActivity event = openDirectory();
        View attendees = page(event, "Attendee");
        // Zoe joins after the page has loaded. The first refresh runs offline, so she can only
        // appear once the second, online refresh runs.
        addAttendee("zoe@example.com", "Zoe", "Young", "Attendee");
        setConnected(false);
        pullToRefresh(attendees.findViewById(R.id.swipe_refresh_directory_id));
        setConnected(true);

        pullToRefresh(attendees.findViewById(R.id.swipe_refresh_directory_id));
        // Three seeded attendees plus Zoe give four rows.
        assertEquals(4, rows(attendees));
        assertNull(message(attendees));
        assertTrue(attendees.findViewById(R.id.recycler_view_event_directory).isShown());
        ((RecyclerView) attendees.findViewById(R.id.recycler_view_event_directory)).scrollToPosition(3);
        settle();
        assertNotNull(textView(attendees, "Zoe Young"));
    }

    @Test
    public void aPersonWithOnlyAFirstNameShowsTheirLetter() {
        // An empty last name still yields the letter view rather than a profile image for Zoe's
        // row.
        addAttendee("zoe@example.com", "Zoe", "", "Attendee");
        View attendees = page(openDirectory(), "Attendee");
        ((RecyclerView) attendees.findViewById(R.id.recycler_view_event_directory)).scrollToPosition(3);
        settle();
        assertEquals(View.VISIBLE, row(attendees, "Zoe").findViewById(R.id.directory_profile_image_letter).getVisibility());
    }

    @Test
    public void refreshShowsTheServerMessageOrNoConnection() {
        EventLevelActivity event = openDirectory();
        View attendees = page(event, "Attendee");
        // Changing Alice's password on the server makes the credentials the app holds fail. The
        // next refresh then shows the server's error text in the page message.
        api("POST", "change-password", "UserName", "alice@example.com", "Password", "alice123",
                "CurrentPassword", "alice123", "NewPassword", "changed-elsewhere");

        pullToRefresh(attendees.findViewById(R.id.swipe_refresh_directory_id));
        assertEquals("Invalid user name or password", message(attendees));

        setConnected(false);
        pullToRefresh(attendees.findViewById(R.id.swipe_refresh_directory_id));
        assertEquals(event.getString(R.string.internet_connection_not_available), message(attendees));
    }

    @Test
    public void aPersonOpensTheirProfileSheetWhenOnline() {
        EventLevelActivity event = openDirectory();
        setConnected(false);
        // While offline, clicking a person adds no profile sheet under the "Bottom Sheet Dialog
        // Fragment" tag.
        clickRow(page(event, "Attendee"), "Bob Chen");
        assertNull(event.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment"));

        setConnected(true);
        clickRow(page(event, "Attendee"), "Bob Chen");
        Fragment sheet = event.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment");
        // Online, the sheet opened for Bob carries his person id 102 in its arguments.
        assertEquals(102, sheet.getArguments().getInt("PersonId"));
    }

    @Test
    public void exhibitorsShowInTwoColumnsAndOpenTheirDetails() {
        EventLevelActivity event = openEvent("alice@example.com", "alice123", EXPO);
        openFeature(event, "Exhibitors");
        RecyclerView grid = event.findViewById(R.id.recycler_view_exhibitors);
        // Exhibitors are laid out two per row.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Bluebird Energy\nLumen Data Labs\nNorthwind Mobility\n", shownText(grid));

        // Clicking an exhibitor starts PartnersDetailActivity, which shows the name, the category,
        // an About heading and the description.
        clickRow(grid, "Lumen Data Labs");
        PartnersDetailActivity detail = next(event, PartnersDetailActivity.class);
        String shown = shownText(screen(detail));
        assertTrue(shown, shown.contains("Lumen Data Labs\nSoftware\nAbout\nData tools for city halls.\n"));
    }

    @Test
    public void partnersAreGroupedUnderTheirCategories() {
        EventLevelActivity event = openEvent("alice@example.com", "alice123", EXPO);
        openFeature(event, "Partners");
        RecyclerView grid = event.findViewById(R.id.recycler_view_partners);
        // Each category heading is followed by its partners. Only the rows bound at first appear
        // here, so the list ends at Lumen Data Labs.
        assertEquals("Gold Partners\nNorthwind Mobility\nHarbor Civic Trust\nSilver Partners\nLumen Data Labs\n",
                shownText(grid));
        // Index 6 is the last item: Gold header, two partners, Silver header, Lumen, Media header,
        // Metro. Scrolling there binds the Media Partners group.
        grid.scrollToPosition(6);
        settle();
        assertTrue(shownText(grid).endsWith("Lumen Data Labs\nMedia Partners\nMetro Voice Radio\n"));
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        // Headers at 0 and 3 span both columns, while a partner at 1 takes a single column.
        assertEquals(2, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        assertEquals(2, spans.getSpanSize(3));

        SwipeRefreshLayout swipe = event.findViewById(R.id.swipe_refresh_partners);
        // The spinner is turned on by hand, so the assert below shows that a refresh failing
        // offline turns it off again.
        swipe.setRefreshing(true);
        setConnected(false);
        pullToRefresh(swipe);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void partnerDetailsShowTheCompanyAndOpenItsLinks() {
        EventLevelActivity event = openEvent("alice@example.com", "alice123", EXPO);
        openFeature(event, "Partners");
        clickRow(event.findViewById(R.id.recycler_view_partners), "Northwind Mobility");
        PartnersDetailActivity detail = next(event, PartnersDetailActivity.class);
        String shown = shownText(screen(detail));
        assertTrue(shown, shown.contains("Northwind Mobility\nMobility\nAbout\nShared bikes and scooters for cities.\n"));
        // The expand/collapse button is hidden for this company. Facebook and Twitter icons show,
        // but LinkedIn does not.
        assertEquals(View.GONE, detail.findViewById(R.id.expand_collapse_button_partners).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imageView_facebook_id).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imageView_twitter_id).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.imageView_linkedIn_id).getVisibility());

        // The website icon opens CommonWebViewActivity with the company URL in the "WebURL" extra.
        click(detail.findViewById(R.id.imageView_website_id));
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://northwind.example", web.getStringExtra("WebURL"));

        // The toolbar home item finishes the detail screen.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void leavingPartnerDetailsBeforeTheyArriveIsSafe() {
        EventLevelActivity event = openEvent("alice@example.com", "alice123", EXPO);
        openFeature(event, "Partners");
        clickRow(event.findViewById(R.id.recycler_view_partners), "Northwind Mobility");
        // The detail activity is built by hand from the intent the partner row started, so it can
        // be backed out and destroyed before its data loads.
        ActivityController<PartnersDetailActivity> detail = Robolectric.buildActivity(PartnersDetailActivity.class,
                shadowOf(event).getNextStartedActivity()).create().start().resume();
        detail.get().onBackPressed();
        detail.pause().stop().destroy();
        // The test has no assertions. It passes as long as settling after destroy runs the pending
        // work without throwing.
        settle();
    }

    @Test
    public void offlineTheScreensSayThereIsNoConnection() {
        EventLevelActivity event = openEvent("alice@example.com", "alice123", EXPO);
        openFeature(event, "Exhibitors");
        setConnected(false);
        // Offline, the detail screen shows the no-connection text and hides its details layout.
        clickRow(event.findViewById(R.id.recycler_view_exhibitors), "Lumen Data Labs");
        PartnersDetailActivity detail = next(event, PartnersDetailActivity.class);
        assertNotNull(textView(screen(detail), event.getString(R.string.internet_connection_not_available)));
        assertEquals(View.GONE, detail.findViewById(R.id.linear_layout_partners_details).getVisibility());

        openFeature(event, "Partners");
        assertEquals(event.getString(R.string.internet_connection_not_available),
                ((TextView) event.findViewById(R.id.text_view_message_event_partners)).getText().toString());
        openFeature(event, "Exhibitors");
        assertEquals(event.getString(R.string.internet_connection_not_available),
                ((TextView) event.findViewById(R.id.text_view_message_event_exhibitors)).getText().toString());
        // Opened offline, the directory builds no tabs at all.
        click(event.findViewById(5));
        assertEquals(0, ((TabLayout) event.findViewById(R.id.event_directory_tab)).getTabCount());
    }
}
