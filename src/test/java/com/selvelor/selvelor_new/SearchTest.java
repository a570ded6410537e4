/*
 * Exercises the search screen opened from the home screen, from inside an event and from the
 * meeting page. Each case opens MasterSearchActivity through the search bar and then works with
 * three helpers: type, which sets the query and settles; tabs, which lists the tab names in order;
 * and page, which selects a tab by name and returns its page view. The tab list shows which kinds
 * of result each context offers, and rows are checked by the activity each click starts.
 */
package com.selvelor.selvelor_new;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.selvelor.selvelor_new.activities.AgendaDetailActivity;
import com.selvelor.selvelor_new.activities.BaseActivity;
import com.selvelor.selvelor_new.activities.EventLevelActivity;
import com.selvelor.selvelor_new.activities.MainActivity;
import com.selvelor.selvelor_new.activities.MasterSearchActivity;
import com.selvelor.selvelor_new.activities.PartnersDetailActivity;
import com.selvelor.selvelor_new.network.response.EventLevelDirectoryModel;
import com.selvelor.selvelor_new.network.response.AgendaEventModel;
import com.selvelor.smartcityexpo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app-wide and the event search with a tab per kind of result. */
public class SearchTest extends AppTestBase {

    /**
     * Search screen of the current test; set by openSearch or directly by the home-screen tests,
     * and read by every helper.
     */
    private MasterSearchActivity search;

    @Test
    public void appSearchShowsPeopleAndEventsAndAnEventRowOpensTheEvent() {
        MainActivity main = home("alice@example.com", "alice123");
        click(main.findViewById(R.id.master_search_layout));
        search = next(main, MasterSearchActivity.class);
        // From the home screen, a search gives only Events and People tabs, in that order.
        type("city");
        assertEquals("[Events, People]", tabs().toString());
        assertTrue(shownText(page("People")).contains("Erin Walsh\nStudent\nCity College\n"));
        // A person row opens a profile dialog; the code waits for it to show her name, then closes
        // it with back before using the Events page.
        clickRow(page("People"), "Erin Walsh");
        waitUntil(() -> shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Erin Walsh"));
        ShadowDialog.getLatestDialog().onBackPressed();
        View events = page("Events");
        // Event rows show name then date, and the 2023 event's name follows directly after the
        // 2031 row's date.
        assertTrue(shownText(events).contains("City Futures Expo 2031\n12-05-2031\nCity Futures Expo 2023\n"));
        clickRow(events, "City Futures Expo 2031");
        // The event opens asynchronously, so the code waits until an activity has been started
        // before taking it.
        waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        EventLevelActivity event = next(search, EventLevelActivity.class);
        assertTrue(shownText(event.getWindow().getDecorView()).contains("Opening Keynote: Cities of Tomorrow"));
    }

    @Test
    public void eventSearchShowsEveryKindAndItsRowsOpenTheirDetails() {
        openSearch(openEvent("alice@example.com", "alice123", "City Futures Expo 2031"));
        // dat is typed before data, so the shown results must follow the last query.
        type("dat");
        type("data");
        // Inside an event, four kinds appear, in the order People, Exhibitors, Sponsors, Agenda.
        assertEquals("[People, Exhibitors, Sponsors, Agenda]", tabs().toString());
        assertTrue(shownText(page("People")).contains("Carol Diaz\nChief Data Officer\nLumen Data Labs\n"));

        // Exhibitor and sponsor rows both open the partner detail screen with the company id,
        // which is 503 for Lumen Data Labs in both tabs.
        clickRow(page("Exhibitors"), "Lumen Data Labs");
        Intent exhibitor = shadowOf(search).getNextStartedActivity();
        assertEquals(PartnersDetailActivity.class.getName(), exhibitor.getComponent().getClassName());
        assertEquals(503, exhibitor.getIntExtra("CompanyId", 0));

        clickRow(page("Sponsors"), "Lumen Data Labs");
        assertEquals(503, shadowOf(search).getNextStartedActivity().getIntExtra("CompanyId", 0));

        View agenda = page("Agenda");
        assertTrue(shownText(agenda).contains("Urban Data Workshop\n12-05-2031  02:00 PM - 04:00 PM\n"));
        clickRow(agenda, "Urban Data Workshop");
        Intent session = shadowOf(search).getNextStartedActivity();
        assertEquals(AgendaDetailActivity.class.getName(), session.getComponent().getClassName());
        // The model's class loader is set on the intent so that the parcelable extra can be
        // rebuilt as AgendaEventModel.
        session.setExtrasClassLoader(AgendaEventModel.class.getClassLoader());
        assertEquals("Urban Data Workshop", ((AgendaEventModel) session.getParcelableExtra("Id")).getTitle());
    }

    @Test
    public void aRecycledPersonRowShowsTheJobTitleAndCompanyAgain() {
        // Twelve people (i from 10 to 21) are added as dave to ConferenceId 11, each named Ada
        // with a last name starting Data, so the query data matches many more rows.
        for (int i = 10; i < 22; i++) {
            api("POST", "add-person", "UserName", "dave@example.com", "Password", "dave123", "ConferenceId", "11",
                    "Email", "ada" + i + "@example.com", "FirstName", "Ada", "LastName", "Data " + i);
        }
        openSearch(openEvent("alice@example.com", "alice123", "City Futures Expo 2031"));
        type("data");
        View people = page("People");
        ((RecyclerView) people.findViewById(R.id.master_search_recycler_id)).scrollBy(0, 5000);
        // Carol's row is looked up only after the list has scrolled 5000 pixels down and settled;
        // it must still show her job title and company.
        settle();
        assertEquals("Carol Diaz\nChief Data Officer\nLumen Data Labs\n", shownText(row(people, "Carol Diaz")));
    }

    @Test
    public void meetingSearchShowsOnlyPeopleAndARowAsksForAMeeting() {
        EventLevelActivity event = openEvent("alice@example.com", "alice123", "City Futures Expo 2031");
        View screen = event.getWindow().getDecorView();
        // The view with id 100 and then the Meetings row are clicked to reach the meeting page,
        // whose add button leads to the search bar.
        click(event.findViewById(100));
        clickRow(screen, "Meetings");
        click(event.findViewById(R.id.fab_add_meeting));
        openSearch(event);
        type("data");
        // In this context only people are offered.
        assertEquals("[People]", tabs().toString());
        clickRow(page("People"), "Carol Diaz");
        // Picking a person finishes the search and starts the event screen with isMeetingRequest
        // set to true and the chosen person's details: id 103, name Carol Diaz.
        assertTrue(search.isFinishing());
        Intent request = shadowOf(search).getNextStartedActivity();
        assertEquals(EventLevelActivity.class.getName(), request.getComponent().getClassName());
        assertTrue(request.getBooleanExtra("isMeetingRequest", false));
        request.setExtrasClassLoader(EventLevelDirectoryModel.class.getClassLoader());
        EventLevelDirectoryModel.PersonDetailsBean person = request.getParcelableExtra("PersonDetails");
        assertEquals(103, person.getPersonId());
        assertEquals("Carol Diaz", person.getFullName());
    }

    @Test
    public void shortOrUnmatchedTextShowsTheNoDataText() {
        openSearch(openEvent("alice@example.com", "alice123", "City Futures Expo 2031"));
        // Two letters, and a query with no match, both hide the pager and show the no-data text.
        type("da");
        assertNoData();
        type("zzzz");
        assertNoData();
        type("data");
        assertEquals(View.VISIBLE, search.findViewById(R.id.viewPager_id).getVisibility());
        // After results for data, shortening the query through dat back to two letters hides them
        // again.
        type("dat");
        type("da");
        assertNoData();
    }

    @Test
    public void leavingBeforeTheResultsArriveIsSafe() {
        EventLevelActivity event = openEvent("alice@example.com", "alice123", "City Futures Expo 2031");
        click(event.findViewById(R.id.master_search_layout));
        // The activity is built from the intent the click started, through its own controller, so
        // it can be paused, stopped and destroyed right after the query is typed.
        ActivityController<MasterSearchActivity> screen = Robolectric.buildActivity(MasterSearchActivity.class,
                shadowOf(event).getNextStartedActivity()).setup();
        ((EditText) screen.get().findViewById(R.id.search_bar_edit_text)).setText("data");
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        // Settling after destroy lets any pending search reply arrive at the closed screen; the
        // check passes if nothing throws.
        settle();
    }

    @Test
    public void closeClearsTheTextThenGoesBack() {
        MainActivity main = home("alice@example.com", "alice123");
        click(main.findViewById(R.id.master_search_layout));
        search = next(main, MasterSearchActivity.class);
        type("city");
        // The first tap on the close icon only clears the query, showing no data and keeping the
        // screen open; a second tap, with the field empty, finishes it.
        click(search.findViewById(R.id.search_bar_close_icon));
        assertEquals("", ((EditText) search.findViewById(R.id.search_bar_edit_text)).getText().toString());
        assertNoData();
        assertFalse(search.isFinishing());
        click(search.findViewById(R.id.search_bar_close_icon));
        assertTrue(search.isFinishing());
    }

    @Test
    public void aPersonRowNeedsAConnectionAndAnUnrestrictedUser() {
        // Erin signs in here; the restriction message below is checked for her.
        MainActivity main = home("erin@example.com", "erin123");
        click(main.findViewById(R.id.master_search_layout));
        search = next(main, MasterSearchActivity.class);
        type("carol");
        View screen = search.getWindow().getDecorView();
        // Offline, tapping a person shows the no-connection message.
        setConnected(false);
        clickRow(page("People"), "Carol Diaz");
        assertTrue(shownText(screen).contains(search.getString(R.string.internet_connection_not_available)));
        setConnected(true);
        // Online, Erin sees the restriction message instead of a profile, and no fragment with the
        // sheet tag exists.
        clickRow(page("People"), "Carol Diaz");
        assertTrue(shownText(screen).contains(search.getString(R.string.restrction_message)));
        assertNull(search.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment"));
    }

    private void openSearch(BaseActivity from) {
        click(from.findViewById(R.id.master_search_layout));
        // Keeps the started search screen in search for the other helpers.
        search = next(from, MasterSearchActivity.class);
    }

    private void type(String text) {
        ((EditText) search.findViewById(R.id.search_bar_edit_text)).setText(text);
        // Settling lets the search for the new text run and its results render before any check.
        settle();
    }

    private List<String> tabs() {
        TabLayout tabLayout = search.findViewById(R.id.tab_layout_id);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            names.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return names;
    }

    /** Selects the tab with that name and returns its page. */
    private View page(String tab) {
        TabLayout tabLayout = search.findViewById(R.id.tab_layout_id);
        // indexOf gives -1 for a name that is not a tab, and the selection then fails, so only
        // names returned by tabs() reach a page.
        tabLayout.getTabAt(tabs().indexOf(tab)).select();
        settle();
        ViewPager pager = search.findViewById(R.id.viewPager_id);
        // instantiateItem is asked for the current position to get the fragment behind the
        // selected tab; that fragment's root view is the page.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private void assertNoData() {
        // No data means the pager is gone and the no-data string appears somewhere in the window.
        assertEquals(View.GONE, search.findViewById(R.id.viewPager_id).getVisibility());
        assertTrue(shownText(search.getWindow().getDecorView()).contains(search.getString(R.string.no_data_found)));
    }
}
