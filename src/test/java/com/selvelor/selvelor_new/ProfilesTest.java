/*
 * Drives the app's profile screens under Robolectric, signing in through helpers inherited from
 * AppTestBase and checking what the screens show, which activities they start and which toasts
 * they raise. Most tests open an event first and keep it in the event field, because viewProfile
 * and the later checks read views from that activity. Tests that touch the personal profile go
 * through openMyProfile, which also fills the profile field that field(int) reads. Profile sheets
 * are reached through search or a row on the event screen, and are read from their dialog window
 * using the fragment tag in SHEET.
 */
package com.selvelor.selvelor_new;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.applozic.mobicomkit.uiwidgets.conversation.ConversationUIService;
import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.selvelor.apistub.ApiStubServer;
import com.selvelor.selvelor_new.activities.BaseActivity;
import com.selvelor.selvelor_new.activities.CommonWebViewActivity;
import com.selvelor.selvelor_new.activities.EditBusinessProfileActivity;
import com.selvelor.selvelor_new.activities.EditPersonalProfileActivity;
import com.selvelor.selvelor_new.activities.EventLevelActivity;
import com.selvelor.selvelor_new.activities.MasterSearchActivity;
import com.selvelor.selvelor_new.fragments.MeetingRequestFragment;
import com.selvelor.selvelor_new.network.response.EventLevelDirectoryModel;
import com.selvelor.selvelor_new.network.service.EventLevelSettingsService;
import com.selvelor.selvelor_new.network.service.ProfileServices;
import com.selvelor.smartcityexpo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My personal, academic and business profiles, and a person's profile sheet. */
public class ProfilesTest extends AppTestBase {

    /**
     * Fragment tag used to look up the profile sheet DialogFragment; sheet(), the dismiss call and
     * the null check after a meeting request all depend on this exact text.
     */
    private static final String SHEET = "Bottom Sheet Dialog Fragment";

    /**
     * Event screen of the current test, set by openEvent calls or by openMyProfile; viewProfile
     * reads it, so it must not run before one of them has set it.
     */
    private EventLevelActivity event;

    /**
     * Personal profile screen, set only by openMyProfile; field(int) reads from it.
     */
    private EditPersonalProfileActivity profile;

    @Test
    public void personalProfileShowsMyDetailsAndItsLinks() {
        openMyProfile();
        View screen = profile.getWindow().getDecorView();
        // The expected text is matched as one block, so it also fixes the order: name, job,
        // company, about text, the Contact section, then the Others section. The first argument
        // prints the whole shown text when the check fails.
        assertTrue(shownText(screen), shownText(screen).contains("Alice Morgan\nUrban Planner\nBrightway Planning\n"
                + "Urban planner working on walkable neighbourhoods.\nContact\nalice@example.com\n+1 555 0101\nSpringfield\n"
                + "Others\nTransport, public space\nStreets are for people.\n"));
        // The Facebook icon must start the in-app web view with the profile's link in its WebURL
        // extra.
        click(profile.findViewById(R.id.imageView_facebook_id));
        assertEquals("https://social.example/alice", next(profile, CommonWebViewActivity.class).getIntent().getStringExtra("WebURL"));
        // Tapping the Contact header collapses that section, so the email address drops out of the
        // shown text.
        click(profile.findViewById(R.id.textView_header_contact));
        assertFalse(shownText(screen).contains("alice@example.com"));
    }

    @Test
    public void academicProfileSavesWhatWasTypedAndWhatWasLoaded() {
        openMyProfile();
        // The edit link opens the academic editor already filled from the server, as the four
        // field checks confirm.
        click(profile.findViewById(R.id.textView_edit_personal_profile));
        assertEquals("Springfield University", field(R.id.editText_college_name));
        assertEquals("Urban Studies", field(R.id.editText_branch_name));
        assertEquals("2015", field(R.id.editText_year_name));
        assertEquals("MSc in urban studies.", field(R.id.editText_academic_about));
        ((EditText) profile.findViewById(R.id.editText_college_name)).setText("Capital Institute of Technology");
        // Only the college name is changed before saving, so the later checks can tell the typed
        // value apart from loaded values that must be saved unchanged.
        click(profile.findViewById(R.id.button_academic_save));
        assertEquals("Updated Succesfully", ShadowToast.getTextOfLatestToast());

        // Cancel leaves the editor and shows the profile again, which the visible name view
        // confirms.
        click(profile.findViewById(R.id.button_academic_cancel));
        assertTrue(profile.findViewById(R.id.text_view_myProfile_name).isShown());
        // Reopening loads the editor again, so it must show the saved college name next to the
        // untouched branch and about text.
        click(profile.findViewById(R.id.textView_edit_personal_profile));
        assertEquals("Capital Institute of Technology", field(R.id.editText_college_name));
        assertEquals("Urban Studies", field(R.id.editText_branch_name));
        assertEquals("MSc in urban studies.", field(R.id.editText_academic_about));
    }

    @Test
    public void businessProfileOpensItsEditorWhichSavesTheCompanyAndLogo() throws Exception {
        event = openEvent("alice@example.com", "alice123", "City Futures Expo 2031");
        viewProfile();
        View screen = event.getWindow().getDecorView();
        // The business profile loads asynchronously, so the check waits until the company name and
        // description appear together.
        waitUntil(() -> shownText(screen).contains("Brightway Planning\nA small planning studio.\n"));
        click(event.findViewById(R.id.imageView_business_linkedIn_id));
        assertEquals("https://network.example/brightway", next(event, CommonWebViewActivity.class).getIntent().getStringExtra("WebURL"));

        // The edit link starts the business editor, which is filled with the company name and
        // Facebook address loaded from the server.
        click(event.findViewById(R.id.textView_edit_business_profile));
        EditBusinessProfileActivity edit = next(event, EditBusinessProfileActivity.class);
        assertEquals("Brightway Planning", field(edit, R.id.editText_business_company_name));
        assertEquals("https://social.example/brightway", field(edit, R.id.editText_business_facebook_url));
        // The photo button starts an activity for a result; it is answered with RESULT_OK and a 40
        // by 40 bitmap in the data extra.
        click(edit.findViewById(R.id.fab_business_photo_edit));
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // assertSame checks that the logo view draws the very bitmap that was handed back.
        assertSame(photo, ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.image_business_logo)).getDrawable()).getBitmap());
        ((EditText) edit.findViewById(R.id.editText_business_company_name)).setText("Brightway Studio");
        click(edit.findViewById(R.id.button_business_save));
        assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast());
        // Cancel finishes the editor instead of opening another screen.
        click(edit.findViewById(R.id.button_business_cancel));
        assertTrue(edit.isFinishing());

        // Viewing the profile again must show the renamed company, which shows the save reached
        // the server.
        viewProfile();
        waitUntil(() -> shownText(screen).contains("Brightway Studio\nA small planning studio.\n"));
        // Asks the stub server directly for the business profile with Alice's credentials and id
        // 101; after the save with the new logo, its photo path must end in 101-BusinessLogo.jpg.
        assertTrue(ProfileServices.getProfileApi(RuntimeEnvironment.getApplication())
                .getBusinessProfile("alice@example.com", "alice123", 101).execute().body().get(0).getPhotoPath()
                .endsWith("101-BusinessLogo.jpg"));
    }

    @Test
    public void leavingTheBusinessEditorBeforeItsProfileArrivesOrFailsIsHarmless() {
        // The editor is driven from create to destroy twice without waiting for its requests. The
        // first time, the reply arrives after the activity is destroyed; the second time, the stub
        // server is stopped so the request fails. There is no assertion, so the check passes as
        // long as neither case throws.
        event = openEvent("alice@example.com", "alice123", "City Futures Expo 2031");
        viewProfile();
        click(event.findViewById(R.id.textView_edit_business_profile));
        Intent edit = shadowOf(event).getNextStartedActivity();
        Robolectric.buildActivity(EditBusinessProfileActivity.class, edit).create().start().resume().pause().stop().destroy();
        settle(); // the profile arrives after the person left
        ApiStubServer.stop(); // requests fail as with an unreachable server
        Robolectric.buildActivity(EditBusinessProfileActivity.class, edit).create().start().resume().pause().stop().destroy();
        settle();
    }

    @Test
    public void profileSheetFromTheAppSearchShowsTheWhiteLabelProfile() {
        // carolFromSearch from the home screen uses the app-wide search; the sheet must show the
        // name and a title line that joins job and company with a bar.
        MasterSearchActivity search = carolFromSearch(home("alice@example.com", "alice123"));
        View sheet = sheet(search);
        assertTrue(shownText(sheet), shownText(sheet).contains("Carol Diaz\nChief Data Officer | Lumen Data Labs\n"));
        assertTrue(shownText(sheet).contains("Speaker on open data and city dashboards."));
        // When opened from the app search, the sheet hides the speaker agenda card.
        assertFalse(sheet.findViewById(R.id.card_view_agenda_as_speaker).isShown());
        // One click on the toggle leaves the about text at three lines, with the button reading
        // View More.
        click(sheet.findViewById(R.id.expand_collapse_button));
        assertEquals(3, ((TextView) sheet.findViewById(R.id.textView_about_desc)).getMaxLines());
        assertEquals("View More", ((TextView) sheet.findViewById(R.id.expand_collapse_button)).getText().toString());
        // The Twitter icon opens the in-app web view with Carol's address in its WebURL extra.
        click(sheet.findViewById(R.id.image_view_twitter));
        assertEquals("https://micro.example/carol", next(search, CommonWebViewActivity.class).getIntent().getStringExtra("WebURL"));
    }

    @Test
    public void profileSheetFromTheEventSearchShowsTalksAndPapers() {
        // The same search started inside an event also lists Carol's talks and papers.
        MasterSearchActivity search = carolFromSearch(openEvent("alice@example.com", "alice123", "City Futures Expo 2031"));
        View sheet = sheet(search);
        String shown = shownText(sheet);
        assertTrue(shown, shown.contains("Carol Diaz\nChief Data Officer | Lumen Data Labs\n"));
        assertTrue(shown, shown.contains("Title : Opening Keynote: Cities of Tomorrow"));
        assertTrue(shown, shown.contains("Shared bikes in five cities"));
        // A paper row starts an activity whose data is the paper's PDF address, not a web view
        // carrying a WebURL extra.
        clickRow(sheet, "Community storage");
        assertEquals("https://papers.example/community-storage.pdf", shadowOf(search).getNextStartedActivity().getDataString());
    }

    @Test
    public void profileSheetInTheEventOffersChatAndAMeetingRequestForOthersOnly() {
        EventLevelActivity event = openEvent("alice@example.com", "alice123", "City Futures Expo 2031");
        View screen = event.getWindow().getDecorView();
        // The view with id 5 is clicked first so that rows for Alice and Bob can then be clicked
        // on the event screen.
        click(event.findViewById(5));
        // Alice is the signed-in person, so her own sheet offers neither a meeting request nor
        // chat.
        clickRow(screen, "Alice Morgan");
        View sheet = sheet(event);
        assertFalse(sheet.findViewById(R.id.text_view_meeting).isShown());
        assertFalse(sheet.findViewById(R.id.image_view_chat).isShown());
        ((DialogFragment) event.getSupportFragmentManager().findFragmentByTag(SHEET)).dismiss();
        // The sheet is dismissed and the looper settled first, so the next sheet() lookup under
        // the same tag finds Bob's sheet and not Alice's.
        settle();

        clickRow(screen, "Bob Chen");
        sheet = sheet(event);
        // Chat starts ConversationActivity with Bob's id 102 passed as a string user id.
        click(sheet.findViewById(R.id.image_view_chat));
        Intent chat = shadowOf(event).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("102", chat.getStringExtra(ConversationUIService.USER_ID));

        // With no connection, the meeting link only shows the no-connection message and leaves the
        // sheet in place, so the same sheet view can be clicked again.
        setConnected(false);
        click(sheet.findViewById(R.id.text_view_meeting));
        assertTrue(shownText(screen).contains(event.getString(R.string.internet_connection_not_available)));
        setConnected(true);
        // Online, the request closes the sheet and puts a MeetingRequestFragment into the event's
        // main container, carrying Bob's person details with id 102.
        click(sheet.findViewById(R.id.text_view_meeting));
        assertNull(event.getSupportFragmentManager().findFragmentByTag(SHEET));
        Fragment request = event.getSupportFragmentManager().findFragmentById(R.id.event_level_main_activity_container);
        assertTrue(request instanceof MeetingRequestFragment);
        assertEquals(102, ((EventLevelDirectoryModel.PersonDetailsBean) request.getArguments().getParcelable("PersonDetails")).getPersonId());
    }

    @Test
    public void refusedLoadsAndSavesShowTheServerAnswer() throws Exception {
        openMyProfile();
        click(profile.findViewById(R.id.textView_edit_personal_profile));
        // The password is changed after the editor has loaded, so only the save is refused, and it
        // is answered with a generic error toast.
        changePasswordElsewhere();
        click(profile.findViewById(R.id.button_academic_save));
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        click(profile.findViewById(R.id.button_academic_cancel));
        // Reopening the editor loads with the old saved password, and the server's refusal text is
        // shown as the toast.
        click(profile.findViewById(R.id.textView_edit_personal_profile));
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        // Toasts are cleared so that the wait below can only be met by a toast raised after
        // viewProfile.
        ShadowToast.reset();
        viewProfile();
        waitUntil(() -> "Invalid user name or password".equals(ShadowToast.getTextOfLatestToast()));
        click(event.findViewById(R.id.imageView_business_linkedIn_id)); // no profile: nothing to open
        assertNull(shadowOf(event).getNextStartedActivity());
    }

    /**
     * Opens the event as Alice and reaches her personal profile by clicking the view with id 100
     * and then her user name; sets both event and profile.
     */
    private void openMyProfile() {
        event = openEvent("alice@example.com", "alice123", "City Futures Expo 2031");
        click(event.findViewById(100));
        click(event.findViewById(R.id.text_view_user_name));
        profile = next(event, EditPersonalProfileActivity.class);
    }

    /** Menu, then View profile: the signed-in person's business profile. */
    private void viewProfile() {
        click(event.findViewById(100));
        click(event.findViewById(R.id.button_view_user_profile));
    }

    /**
     * Opens search from the given screen, types carol, settles so the results can arrive, and
     * opens Carol's row in the results pager. The sheet is then left open on the returned search
     * activity.
     */
    private MasterSearchActivity carolFromSearch(BaseActivity from) {
        click(from.findViewById(R.id.master_search_layout));
        MasterSearchActivity search = next(from, MasterSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_bar_edit_text)).setText("carol");
        settle();
        clickRow(search.findViewById(R.id.viewPager_id), "Carol Diaz");
        return search;
    }

    /**
     * Returns the decor view of the sheet's dialog so its views can be found and its text read;
     * fails with a NullPointerException when no fragment has the SHEET tag.
     */
    private View sheet(BaseActivity host) {
        Dialog dialog = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag(SHEET)).getDialog();
        return dialog.getWindow().getDecorView();
    }

    /** The password changes on another device, so the app's saved one is refused from now on. */
    private void changePasswordElsewhere() throws Exception {
        // execute() runs the call synchronously, so the new password is in force before the next
        // click.
        EventLevelSettingsService.createApi(RuntimeEnvironment.getApplication())
                .changePassword("alice@example.com", "alice123", "alice123", "changed").execute();
    }

    private String field(int id) {
        // Only valid after openMyProfile has set profile.
        return field(profile, id);
    }

    private static String field(Activity activity, int id) {
        // Reads the current text of the EditText with that id; throws ClassCastException if the id
        // belongs to another kind of view.
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
