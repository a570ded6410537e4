/*
 * Robolectric tests for an event's meetings screen. They cover the list of the user's meetings
 * with their Accept, Decline and Reschedule actions, and the request form in two modes. Free-time
 * mode has date, start, end and location fields, and slot mode has date, room and time slot.
 * Helpers open the screen, bring up the + button, drive the date and time pickers and send, each
 * advancing the main looper so posted work and animations finish before the next check. api()
 * changes server state as other users before the screen loads, through bookings, added people or
 * privacy settings.
 */
package com.selvelor.selvelor_new;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvelor.selvelor_new.activities.EventLevelActivity;
import com.selvelor.selvelor_new.activities.MasterSearchActivity;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeetingsTest extends AppTestBase {

    /**
     * Every test works in this event, whose server-side conference id is 11.
     */
    private static final String EXPO = "City Futures Expo 2031";

    private static View screen(EventLevelActivity event) {
        // The whole window is searched so rows are found whichever fragment currently holds them.
        return event.getWindow().getDecorView();
    }

    private static void openMeetings(EventLevelActivity event) {
        click(event.findViewById(100));
        clickRow(screen(event), "Meetings");
        // After Meetings is tapped, the main looper is advanced a second so the fragment's
        // transition and first load finish before callers read it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static EventLevelActivity meetingsOf(String email, String password) {
        EventLevelActivity event = openEvent(email, password, EXPO);
        openMeetings(event);
        return event;
    }

    /** Collapses the app bar as a person scrolls it away, which brings up the + button, and taps it. */
    private static void addMeeting(EventLevelActivity event) {
        // The + button starts scaled to 0 and reaches full scale only when the app bar is
        // collapsed. setExpanded(false, false) collapses it without animation, and the idle runs
        // the button's scale-up, so the asserts confirm the button is really reachable before the
        // click.
        View add = event.findViewById(R.id.fab_add_meeting);
        assertEquals(0f, add.getScaleX(), 0f);
        ((AppBarLayout) event.findViewById(R.id.appbarEvent)).setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, add.getScaleX(), 0f);
        click(add);
    }

    private static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is 1-based, while DatePicker months are 0-based, hence month - 1. For example,
        // pickDate(2031, 5, 13) sets month index 4, May.
        picker.updateDate(year, month - 1, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // hour is on the 24-hour clock, so 15 is shown later as "3:00 PM".
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Slot mode: the date, then a room, then one of its times. */
    private static void pickSlot(EventLevelActivity event, int day, String room, String time) {
        // Year and month are fixed to May 2031. The room list appears only after a date is picked,
        // and the time list only after a room.
        click(event.findViewById(R.id.text_view_date));
        pickDate(2031, 5, day);
        click(textView(event.findViewById(R.id.recycler_view_rooms), room));
        click(textView(event.findViewById(R.id.recycler_view_time_slots), time));
    }

    private static EditText field(EventLevelActivity event, int id) {
        return event.findViewById(id);
    }

    private static void send(EventLevelActivity event) {
        click(event.findViewById(R.id.button_request_meeting));
        // Advancing the looper and settling lets the server answer, the toast and any list refresh
        // all land before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    /**
     * Books a slot as another account with InviteeId 104, so the slot is no longer free for the
     * tested user.
     */
    private static void bookSlot(String slotId) {
        api("POST", "meetings/slot-request", "UserName", "bob@example.com", "Password", "bob123", "ConferenceId", "11",
                "InviteeId", "104", "SlotId", slotId, "Message", "Booked");
    }

    @Test
    public void myMeetingsShowTheOtherPersonAndWhatICanDo() {
        EventLevelActivity event = meetingsOf("alice@example.com", "alice123");
        // Each row shows the other person, their organisation, status, time, place and message,
        // then only the actions its status allows. Accepted shows Decline and Reschedule, and
        // Pending adds Accept.
        assertEquals("Carol Diaz\nLumen Data Labs\nAccepted\nMon, 12 May 2031, 01:30 PM - 02:00 PM\nMeeting Room A\n"
                + "Questions about the data workshop.\nDecline\nReschedule\n"
                + "Bob Chen\nNorthwind Mobility\nPending\nMon, 12 May 2031, 03:00 PM - 03:30 PM\nStand 12\n"
                + "Coffee and a look at the e-bike?\nAccept\nDecline\nReschedule\n", shownText(event.findViewById(R.id.recycler_view_meeting)));
    }

    @Test
    public void acceptingAnInvitationMarksItAccepted() {
        EventLevelActivity event = meetingsOf("alice@example.com", "alice123");
        // Matching "Accept\n" keeps the word "Accepted" from counting as the still-shown Accept
        // action.
        click(row(screen(event), "Bob Chen").findViewById(R.id.text_view_accept));
        settle();
        String bob = shownText(row(screen(event), "Bob Chen"));
        assertTrue(bob, bob.contains("Accepted") && !bob.contains("Accept\n"));
    }

    @Test
    public void decliningAMeetingMarksItDeclinedWithNoMoreActions() {
        EventLevelActivity event = meetingsOf("alice@example.com", "alice123");
        // A declined meeting must lose both Decline and Reschedule, leaving no actions.
        click(row(screen(event), "Carol Diaz").findViewById(R.id.text_view_invitee_decline));
        settle();
        String carol = shownText(row(screen(event), "Carol Diaz"));
        assertTrue(carol, carol.contains("Declined") && !carol.contains("Decline\n") && !carol.contains("Reschedule"));
    }

    @Test
    public void rescheduleOpensTheFormFilledInAndSendsTheChange() {
        EventLevelActivity event = meetingsOf("alice@example.com", "alice123");
        // Reschedule fills the form from the meeting. Its date reads "05-12-2031" for Monday 12
        // May, and the button reads Reschedule Meeting.
        click(row(screen(event), "Bob Chen").findViewById(R.id.text_view_reschedule));
        settle();
        assertEquals("Bob Chen", ((TextView) event.findViewById(R.id.text_view_person_name)).getText().toString());
        assertEquals("Northwind Mobility", ((TextView) event.findViewById(R.id.text_view_person_designation)).getText().toString());
        assertEquals("05-12-2031", field(event, R.id.text_view_date).getText().toString());
        assertEquals("Stand 12", field(event, R.id.edit_text_location).getText().toString());
        assertEquals("Coffee and a look at the e-bike?", field(event, R.id.edit_text_message).getText().toString());
        assertEquals("Reschedule Meeting", ((TextView) event.findViewById(R.id.text_view_button)).getText().toString());

        // After sending a new message, the meeting is Pending again with that text, and without
        // Accept for the one who changed it.
        field(event, R.id.edit_text_message).setText("Could we meet after lunch?");
        send(event);
        assertEquals("Meeting rescheduled", ShadowToast.getTextOfLatestToast());
        String bob = shownText(row(screen(event), "Bob Chen"));
        assertTrue(bob, bob.contains("Pending") && bob.contains("Could we meet after lunch?") && !bob.contains("Accept\n"));
    }

    @Test
    public void rescheduleInASlotMovesTheMeetingToThePickedSlot() {
        EventLevelActivity event = meetingsOf("alice@example.com", "alice123");
        click(row(screen(event), "Bob Chen").findViewById(R.id.text_view_reschedule));
        settle();
        // Picking 13 May, room B and the 12:30 slot moves the meeting, so the row shows the new
        // day, time and room.
        pickSlot(event, 13, "Meeting Room B", "12:30 PM - 01:00 PM");
        send(event);
        assertEquals("Meeting rescheduled", ShadowToast.getTextOfLatestToast());
        String bob = shownText(row(screen(event), "Bob Chen"));
        assertTrue(bob, bob.contains("Tue, 13 May 2031, 12:30 PM - 01:00 PM\nMeeting Room B\n"));
    }

    @Test
    public void resetEmptiesTheForm() {
        EventLevelActivity event = meetingsOf("alice@example.com", "alice123");
        click(row(screen(event), "Bob Chen").findViewById(R.id.text_view_reschedule));
        settle();
        // Reset empties the date, both times, location and message, including values filled in
        // from the meeting.
        click(event.findViewById(R.id.text_view_reset_meeting));
        for (int id : new int[]{R.id.text_view_date, R.id.edit_view_start_time, R.id.edit_text_end_time,
                R.id.edit_text_location, R.id.edit_text_message}) {
            assertEquals("", field(event, id).getText().toString());
        }
    }

    @Test
    public void withNoMeetingsTheScreenInvitesToScheduleOne() {
        // With no meetings, the empty prompt shows and the + button is already at full scale
        // without collapsing the app bar.
        EventLevelActivity event = meetingsOf("erin@example.com", "erin123");
        assertNotNull(textView(screen(event), "No meeting scheduled. press button to schedule a meeting."));
        assertEquals(1f, event.findViewById(R.id.fab_add_meeting).getScaleX(), 0f);
    }

    @Test
    public void aRequestInFreeTimeAsksForEachFieldThenShowsAsPending() {
        // With these five slots booked by another account first, picking the person opens the
        // free-time form, showing the time pickers and location. The next test, without the
        // bookings, gets slot mode.
        for (String slot : new String[]{"801", "803", "804", "805", "806"}) {
            bookSlot(slot);
        }
        EventLevelActivity event = meetingsOf("alice@example.com", "alice123");
        addMeeting(event);
        clickRow(screen(event), "Dave Patel");
        assertEquals(View.VISIBLE, event.findViewById(R.id.time_picker_layout).getVisibility());
        assertEquals(View.VISIBLE, event.findViewById(R.id.location_layout).getVisibility());

        // Each send reports one missing field and stops there, in the order date, start time, end
        // time, message, location.
        send(event);
        assertEquals("Please select date", String.valueOf(field(event, R.id.text_view_date).getError()));
        click(event.findViewById(R.id.text_view_date));
        pickDate(2031, 5, 12);
        // A picked date shows without a leading zero, "5-12-2031", unlike the "05-12-2031" that a
        // rescheduled meeting fills in.
        assertEquals("5-12-2031", field(event, R.id.text_view_date).getText().toString());
        send(event);
        assertEquals("Please select time", String.valueOf(field(event, R.id.edit_view_start_time).getError()));
        click(event.findViewById(R.id.edit_view_start_time));
        pickTime(15, 0);
        send(event);
        assertEquals("Please select time", String.valueOf(field(event, R.id.edit_text_end_time).getError()));
        click(event.findViewById(R.id.edit_text_end_time));
        pickTime(15, 30);
        assertEquals("3:30 PM", field(event, R.id.edit_text_end_time).getText().toString());
        send(event);
        assertEquals("Please enter message", String.valueOf(field(event, R.id.edit_text_message).getError()));
        field(event, R.id.edit_text_message).setText("A word about the stand?");
        send(event);
        assertEquals("Please enter location", String.valueOf(field(event, R.id.edit_text_location).getError()));
        field(event, R.id.edit_text_location).setText("Stand 4");
        send(event);

        // The new row is Pending with only Decline and Reschedule, and its time keeps the picker's
        // form "3:00 PM - 3:30 PM".
        assertEquals("Your meeting request has been sent to Dave Patel", ShadowToast.getTextOfLatestToast());
        assertEquals("Dave Patel\nExpoEvents Team\nPending\nMon, 12 May 2031, 3:00 PM - 3:30 PM\nStand 4\n"
                + "A word about the stand?\nDecline\nReschedule\n", shownText(row(screen(event), "Dave Patel")));
    }

    @Test
    public void aRequestInASlotTakesADateARoomAndATime() {
        EventLevelActivity event = meetingsOf("alice@example.com", "alice123");
        addMeeting(event);
        clickRow(screen(event), "Dave Patel");
        // Slot mode hides the time pickers and location. On 13 May two rooms are offered, and room
        // B has two free times.
        assertEquals(View.GONE, event.findViewById(R.id.time_picker_layout).getVisibility());
        assertEquals(View.GONE, event.findViewById(R.id.location_layout).getVisibility());

        click(event.findViewById(R.id.text_view_date));
        pickDate(2031, 5, 13);
        assertEquals("Meeting Room A\nMeeting Room B\n", shownText(event.findViewById(R.id.recycler_view_rooms)));
        click(textView(event.findViewById(R.id.recycler_view_rooms), "Meeting Room B"));
        assertEquals("12:00 PM - 12:30 PM\n12:30 PM - 01:00 PM\n", shownText(event.findViewById(R.id.recycler_view_time_slots)));
        click(textView(event.findViewById(R.id.recycler_view_time_slots), "12:30 PM - 01:00 PM"));
        field(event, R.id.edit_text_message).setText("Room B it is");
        send(event);

        assertEquals("Your meeting request has been sent to Dave Patel", ShadowToast.getTextOfLatestToast());
        String dave = shownText(row(screen(event), "Dave Patel"));
        assertTrue(dave, dave.contains("Pending\nTue, 13 May 2031, 12:30 PM - 01:00 PM\nMeeting Room B\nRoom B it is\n"));
    }

    @Test
    public void aSlotBookedMeanwhileIsRefusedAndNoLongerOffered() {
        EventLevelActivity event = meetingsOf("alice@example.com", "alice123");
        addMeeting(event);
        clickRow(screen(event), "Dave Patel");
        // The slot is picked, then booked by another account before the send. The server refuses
        // it, and after picking the date and room again only the other time remains.
        pickSlot(event, 13, "Meeting Room B", "12:30 PM - 01:00 PM");
        bookSlot("806");
        send(event);
        assertEquals("This slot is already booked", ShadowToast.getTextOfLatestToast());

        click(event.findViewById(R.id.text_view_date));
        pickDate(2031, 5, 13);
        click(textView(event.findViewById(R.id.recycler_view_rooms), "Meeting Room B"));
        assertEquals("12:00 PM - 12:30 PM\n", shownText(event.findViewById(R.id.recycler_view_time_slots)));
    }

    @Test
    public void theProfileSheetsMeetingButtonOpensTheFormAndShowsARefusal() {
        EventLevelActivity event = openEvent("alice@example.com", "alice123", EXPO);
        click(event.findViewById(5));
        clickRow(screen(event), "Frank Okafor");
        // Tapping a person opens a profile dialog, and its meeting button fills the request form
        // for that person.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_view_meeting));
        assertEquals("Frank Okafor", ((TextView) event.findViewById(R.id.text_view_person_name)).getText().toString());

        pickSlot(event, 12, "Meeting Room B", "01:00 PM - 01:30 PM");
        // This person does not take requests, so the server's refusal comes back as a toast naming
        // them.
        send(event);
        assertEquals("Frank Okafor does not accept meeting requests", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRequestSentFromTheProfileSheetReturnsToTheDirectory() {
        EventLevelActivity event = openEvent("alice@example.com", "alice123", EXPO);
        click(event.findViewById(5));
        clickRow(screen(event), "Bob Chen");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_view_meeting));
        pickSlot(event, 13, "Meeting Room B", "12:30 PM - 01:00 PM");
        send(event);
        // After a request from the profile sheet, the form closes but the activity stays, and the
        // directory list loads again.
        assertEquals("Your meeting request has been sent to Bob Chen", ShadowToast.getTextOfLatestToast());
        assertFalse(event.isFinishing());
        assertNull(event.findViewById(R.id.text_view_person_name));
        waitUntil(() -> textView(screen(event), "Alice Morgan") != null);
    }

    @Test
    public void searchingFromThePeopleListOpensTheFormForThePersonFound() {
        EventLevelActivity event = meetingsOf("alice@example.com", "alice123");
        addMeeting(event);
        // Search from the people list opens MasterSearchActivity. Typing a name and tapping the
        // result starts a new EventLevelActivity with the request form for that person.
        click(event.findViewById(R.id.master_search_layout));
        MasterSearchActivity search = next(event, MasterSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_bar_edit_text)).setText("Carol");
        settle();
        clickRow(search.getWindow().getDecorView(), "Carol Diaz");
        EventLevelActivity form = next(search, EventLevelActivity.class);
        assertEquals("Carol Diaz", ((TextView) form.findViewById(R.id.text_view_person_name)).getText().toString());
        assertEquals("Request Meeting", ((TextView) form.findViewById(R.id.text_view_button)).getText().toString());

        pickSlot(form, 13, "Meeting Room B", "12:30 PM - 01:00 PM");
        send(form);
        assertEquals("Your meeting request has been sent to Carol Diaz", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // After sending, that new activity stays open and shows event content again, here a
        // session title.
        waitUntil(() -> shownText(screen(form)).contains("Opening Keynote: Cities of Tomorrow"));
    }

    @Test
    public void thePeopleToMeetLoadPageByPageAndRefresh() {
        // Adds 25 people so the list needs more than one page. The first page shows 20 rows, and
        // scrolling to position 19 loads the rest, 29 in all.
        for (int i = 1; i <= 25; i++) {
            api("POST", "add-person", "UserName", "dave@example.com", "Password", "dave123", "ConferenceId", "11",
                    "Email", String.format("volunteer%02d@example.com", i), "FirstName", "Volunteer",
                    "LastName", String.format("%02d", i));
        }
        EventLevelActivity event = meetingsOf("alice@example.com", "alice123");
        addMeeting(event);
        RecyclerView people = event.findViewById(R.id.recycler_view_event_directory);
        assertEquals(20, people.getAdapter().getItemCount());
        people.scrollToPosition(19);
        settle();
        assertEquals(29, people.getAdapter().getItemCount());

        // Pull-to-refresh drops back to the first page of 20 rows, with the existing people still
        // listed.
        pullToRefresh(event.findViewById(R.id.swipe_refresh_directory_id));
        assertEquals(20, people.getAdapter().getItemCount());
        assertNotNull(textView(people, "Bob Chen"));

        // Changing the stored password makes the next page request fail. The list keeps its 20
        // rows, the loading bar ends hidden, and the server's message is toasted.
        PreferenceHelper.put("PASSWORD", "changed-elsewhere");
        people.scrollToPosition(19);
        settle();
        assertTrue(people.isShown());
        assertEquals(20, people.getAdapter().getItemCount());
        assertFalse(event.findViewById(R.id.on_loading_progress_bar).isShown());
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNobodyTakingRequestsThePeopleListSaysSo() {
        String[][] others = {{"bob@example.com", "bob123"}, {"carol@example.com", "carol123"},
                {"dave@example.com", "dave123"}, {"erin@example.com", "erin123"}};
        // These four accounts turn off meeting requests for conference 11, leaving nobody to
        // invite, so the directory says "No people found".
        for (String[] person : others) {
            api("POST", "privacy-settings/update", "UserName", person[0], "Password", person[1], "ConferenceId", "11",
                    "ReceiveMeetingRequests", "false");
        }
        EventLevelActivity event = meetingsOf("alice@example.com", "alice123");
        addMeeting(event);
        assertEquals("No people found", ((TextView) event.findViewById(R.id.text_view_message_event_directory)).getText().toString());
    }

    @Test
    public void offlineTheMeetingScreensSayThereIsNoConnection() {
        EventLevelActivity event = meetingsOf("alice@example.com", "alice123");
        // Offline, Reschedule opens no form and shows the connection message. The + button's
        // people list shows the same string, and reopening Meetings shows its own no-connection
        // text.
        setConnected(false);
        click(row(screen(event), "Bob Chen").findViewById(R.id.text_view_reschedule));
        assertNull(event.findViewById(R.id.text_view_person_name));
        assertNotNull(textView(screen(event), event.getString(R.string.internet_connection_not_available)));

        addMeeting(event);
        assertEquals(event.getString(R.string.internet_connection_not_available),
                ((TextView) event.findViewById(R.id.text_view_message_event_directory)).getText().toString());

        openMeetings(event);
        assertNotNull(textView(screen(event), "No internet connection. please try again later"));
    }
}
