/*
 * Robolectric tests drive the login screen through its two steps, email then password, and check
 * what each step shows or stores. passwordStep and typePasswordAndLogin wrap the clicks so a test
 * can reach the password step in one call. The assertions read field errors, layout visibility,
 * toasts, started activities, PreferenceHelper values and the DataManager cache. A good login must
 * leave the LOGGED_IN flag, the credentials and the profile fields stored, plus one cached
 * AppInfoModel. The failure paths checked here must leave LOGGED_IN false.
 */
package com.selvelor.selvelor_new;

import android.app.AlertDialog;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvelor.selvelor_new.activities.LoginActivity;
import com.selvelor.selvelor_new.activities.MainActivity;
import com.selvelor.selvelor_new.activities.SocialLoginActivity;
import com.selvelor.selvelor_new.network.response.AppInfoModel;
import com.selvelor.selvelor_new.network.response.LoginModel;
import com.selvelor.selvelor_new.utils.DataManager;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    /**
     * Starts a fresh LoginActivity, types the email and presses Next. It returns the activity
     * whatever the outcome, so a rejected email leaves it on the email step with the field error
     * set, which the first test relies on.
     */
    private LoginActivity passwordStep(String email) {
        LoginActivity login = start(LoginActivity.class, null);
        ((TextView) login.findViewById(R.id.edit_text_email)).setText(email);
        click(login.findViewById(R.id.button_next));
        return login;
    }

    /**
     * Works on the activity it is given, so it only makes sense after passwordStep has moved past
     * the email step.
     */
    private void typePasswordAndLogin(LoginActivity login, String password) {
        ((TextView) login.findViewById(R.id.edit_text_password)).setText(password);
        click(login.findViewById(R.id.button_login));
    }

    @Test
    public void emailStepRejectsEmptyAndInvalidAndMovesOnWithAValidOneAndBack() {
        // An empty email gets the field error. An address with no domain suffix gets the same
        // error, and the email layout stays visible.
        LoginActivity login = passwordStep("");
        EditText email = login.findViewById(R.id.edit_text_email);
        assertEquals("Enter correct email id", String.valueOf(email.getError()));
        email.setText("alice@example");
        click(login.findViewById(R.id.button_next));
        assertEquals("Enter correct email id", String.valueOf(email.getError()));
        assertEquals(View.VISIBLE, login.findViewById(R.id.linear_layout_email).getVisibility());

        // Only an accepted address clears the error and swaps the email layout for the password
        // layout. Back then reverses the swap.
        email.setText("alice@example.com");
        click(login.findViewById(R.id.button_next));
        assertNull(email.getError());
        assertEquals(View.GONE, login.findViewById(R.id.linear_layout_email).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.linear_layout_password).getVisibility());

        click(login.findViewById(R.id.button_back));
        assertEquals(View.VISIBLE, login.findViewById(R.id.linear_layout_email).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.linear_layout_password).getVisibility());
    }

    @Test
    public void passwordLoginOpensTheMainScreenWithTheSessionSavedAndCached() {
        // All checks below read state written during this single login, which returns the
        // MainActivity it reached.
        MainActivity main = login("alice@example.com", "alice123");

        assertTrue(PreferenceHelper.getBoolean("LOGGED_IN", false));
        assertEquals("alice@example.com", PreferenceHelper.getString("USER_NAME", ""));
        assertEquals("alice123", PreferenceHelper.getString("PASSWORD", ""));
        assertEquals(101, PreferenceHelper.getInt("PERSON_ID", 0));
        assertEquals("Alice", PreferenceHelper.getString("FIRST_NAME", ""));
        assertEquals("Urban Planner", PreferenceHelper.getString("DESIGNATION", ""));
        // A login by password is expected to store LoginSource as the string "1", not a number.
        assertEquals("1", PreferenceHelper.getString("LoginSource", ""));
        // The last name is read from the cached LoginModel, not from preferences, so the cache is
        // checked as well.
        assertEquals("Morgan", DataManager.getInstance().findAll(LoginModel.class).get(0).getLastName());
        assertEquals(1, DataManager.getInstance().findAll(AppInfoModel.class).size());
        assertFalse(main.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyPasswordItsError() {
        LoginActivity login = passwordStep("alice@example.com");
        // Whitespace alone counts as no password and gets the field error without any server
        // answer being awaited.
        typePasswordAndLogin(login, "  ");
        assertEquals("Enter correct password",
                String.valueOf(((EditText) login.findViewById(R.id.edit_text_password)).getError()));

        typePasswordAndLogin(login, "wrong");
        // The server's rejection arrives asynchronously, so the test waits for a toast before
        // comparing it with the server's message.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        // Nothing started and LOGGED_IN still false show that the failed answer stored no session.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(PreferenceHelper.getBoolean("LOGGED_IN", false));
    }

    @Test
    public void forgotPasswordChecksTheFieldAndTheServersAnswer() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.text_view_forgot_password));
        // The forgot-password link opens an AlertDialog. The test takes the latest dialog from
        // Robolectric's shadow and finds its field and submit button there, not in the activity.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(login.getString(R.string.forgot_password), shadowOf(dialog).getTitle().toString());
        EditText field = dialog.findViewById(R.id.editTextForgotPassword);
        View submit = dialog.findViewById(R.id.button_forgot_submit_id);

        // An empty submit puts the error "Error" on the TextInputLayout, not on the EditText.
        click(submit);
        assertEquals("Error", String.valueOf(((TextInputLayout) dialog.findViewById(R.id.input_layout_name)).getError()));

        // An unknown address is answered by the server with an error on the EditText itself, and
        // the dialog stays open for another try.
        field.setText("nobody@example.com");
        click(submit);
        waitUntil(() -> field.getError() != null);
        assertEquals(login.getString(R.string.you_are_not_registered_user), field.getError().toString());
        assertTrue(dialog.isShowing());

        // A registered address closes the dialog and shows the password-sent toast.
        field.setText("bob@example.com");
        click(submit);
        waitUntil(() -> !dialog.isShowing());
        assertEquals(login.getString(R.string.password_sent), ShadowToast.getTextOfLatestToast());

        click(login.findViewById(R.id.text_view_forgot_password));
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText blank = again.findViewById(R.id.editTextForgotPassword);
        // A single space does not get the local "Error" message. It waits for the not-registered
        // error that only comes back from the server.
        blank.setText(" ");
        click(again.findViewById(R.id.button_forgot_submit_id));
        waitUntil(() -> blank.getError() != null);
        assertEquals(login.getString(R.string.you_are_not_registered_user), blank.getError().toString());
        click(again.findViewById(R.id.button_forgot_cancel_id));
        assertFalse(again.isShowing());
    }

    @Test
    public void socialLoginScreenOffersNoSignedInAccountAndLeadsBackToEmailLogin() {
        LoginActivity login = start(LoginActivity.class, null);
        // The social link must be visible. Tapping it finishes LoginActivity, and next() picks up
        // the SocialLoginActivity it started.
        assertTrue(login.findViewById(R.id.text_view_login_via_social).isShown());
        click(login.findViewById(R.id.text_view_login_via_social));
        assertTrue(login.isFinishing());
        SocialLoginActivity social = next(login, SocialLoginActivity.class);

        // With no Google or Facebook account signed in on the test device, each button only shows
        // a toast and logs nobody in.
        click(social.findViewById(R.id.button_google_sign_in));
        assertEquals("No Google account is signed in", ShadowToast.getTextOfLatestToast());
        click(social.findViewById(R.id.button_facebook_sign_in));
        assertEquals("No Facebook account is signed in", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceHelper.getBoolean("LOGGED_IN", false));

        // The email link works the same way in reverse. It finishes SocialLoginActivity and opens
        // LoginActivity at the email step.
        click(social.findViewById(R.id.text_view_login_via_email));
        assertTrue(social.isFinishing());
        LoginActivity back = next(social, LoginActivity.class);
        assertEquals(View.VISIBLE, back.findViewById(R.id.linear_layout_email).getVisibility());
    }
}
