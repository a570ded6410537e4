/*
 * Runs a two-step sign-in screen: a valid email moves the user from an email panel to a password
 * panel, and the credentials are then posted to the login service. A guest row posts fixed
 * credentials through the same performLogin path. A successful login writes the response body to
 * Realm and copies its fields into session preferences, then opens the main screen and finishes.
 * The two panels swap by toggling each one's visibility, so they stay opposite only while every
 * step call is matched by its reverse. App info is fetched into Realm on creation, and again
 * before a login if the cache is empty; for one app name the email step registers the address with
 * the admin service instead.
 */
package com.selvelor.selvelor_new.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvelor.selvelor_new.network.response.AppInfoModel;
import com.selvelor.selvelor_new.network.response.ForgotPasswordModel;
import com.selvelor.selvelor_new.network.response.LoginModel;
import com.selvelor.selvelor_new.network.response.UpdateProfileModel;
import com.selvelor.selvelor_new.network.service.AdminService;
import com.selvelor.selvelor_new.network.service.AppInfoService;
import com.selvelor.selvelor_new.network.service.LoginService;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.selvelor_new.utils.ChatLauncher;
import com.selvelor.selvelor_new.utils.Logger;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    /**
     * Builds a plain explicit intent with no extras or flags.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @BindView(R.id.button_next)
    Button mButtonNext;
    @BindView(R.id.button_login)
    Button mButtonLogin;
    @BindView(R.id.button_back)
    Button mButtonBack;
    @BindView(R.id.linear_layout_login_container)
    LinearLayout mLinearLayoutLoginContainer;
    @BindView(R.id.linear_layout_email)
    LinearLayout mLinearLayoutEmail;
    @BindView(R.id.linear_layout_password)
    LinearLayout mLinearLayoutPassword;
    @BindView(R.id.linear_layout_footer)
    LinearLayout mLinearLayoutFooter;
    @BindView(R.id.linear_layout_guest_login)
    LinearLayout mLinearLayoutGuestLogin;
    @BindView(R.id.text_view_login_via_social)
    TextView mTextViewLoginViaSocial;
    @BindView(R.id.edit_text_email)
    EditText mEditTextEmailId;
    @BindView(R.id.edit_text_password)
    EditText mEditTextPassword;
    @BindView(R.id.text_view_forgot_password)
    TextView mTextViewForgotPassword;
    @BindView(R.id.checkbox_term_and_condition)
    CheckBox mCheckBoxTermAndCondition;
    @BindView(R.id.text_view_term_and_condition)
    TextView mTextViewTermAndConditions;
    @BindView(R.id.linear_layout_term_and_condition_container)
    LinearLayout mLinearLayoutTermAndConditionContaiiner;
    @BindView(R.id.image_view_logo)
    ImageView mImageViewLogo;
    /**
     * Realm query of cached app info, assigned in onCreate and re-queried after a fetched record
     * is written; only its size is read, in onCreate.
     */
    private RealmResults<AppInfoModel> appInfoResults;

    /**
     * CLEAR_TOP closes any activities above an existing social sign-in screen in the task, and
     * finish removes this screen so back does not return to it.
     */
    @OnClick(R.id.text_view_login_via_social)
    public void socialLogin(View view) {
        startActivity(new Intent(LoginActivity.this, SocialLoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * Reads the visibility before starting the animation, then flips it: VISIBLE becomes GONE, and
     * anything else, including INVISIBLE, becomes VISIBLE. The animation plays on the panel in
     * either direction.
     */
    private void toggleWithAnimation(LinearLayout linearLayout, int animationId) {
        int visibility = linearLayout.getVisibility();
        linearLayout.startAnimation(AnimationUtils.loadAnimation(this, animationId));
        linearLayout.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * showEmailStep toggles rather than sets, so this is correct only while the password panel is
     * the one showing.
     */
    @OnClick(R.id.button_back)
    public void back(View view) {
        mEditTextEmailId.requestFocus();
        showEmailStep();
    }

    @OnClick(R.id.text_view_forgot_password)
    void forgotPassword(View view) {
        showForgotPasswordDialog();
    }

    /**
     * Checks run in order and stop at the first failure: network, a non-blank password, then the
     * terms box, but only if that box is visible. Both fields are trimmed before they are sent, so
     * surrounding spaces in a password are dropped.
     */
    @OnClick(R.id.button_login)
    public void login(View view) {
        if (isNetworkConnected(true)) {
            if (mEditTextPassword.getText().toString().trim().isEmpty()) {
                mEditTextPassword.setError("Enter correct password");
            } else if (mCheckBoxTermAndCondition.getVisibility() == View.VISIBLE && !mCheckBoxTermAndCondition.isChecked()) {
                showToast("Terms of use not agreed, Kindly agree to the terms of use");
            } else {
                // The dialog is hidden in both performLogin callbacks, whatever the outcome.
                showLoadingDialog();
                RealmResults<AppInfoModel> results = getRealmManager().findAll(AppInfoModel.class);
                // A null result skips the fetch; only an empty, non-null result starts it. The
                // fetch runs alongside the login request, and the login does not wait for it.
                if (null != results && results.size() == 0) {
                    fetchAppInfo();
                }
                // Every value in this map is a string, including the two platform flags, and it is
                // passed unchanged to getLogin.
                Map<String, String> data = new HashMap<>();
                data.put("UserName", mEditTextEmailId.getText().toString().trim());
                data.put("Password", mEditTextPassword.getText().toString().trim());
                data.put("AppName", getStringSafe(R.string.appName));
                data.put("DeviceInfo", AppUtils.getDeviceInfo(this));
                data.put("IsIOS", "false");
                data.put("IsAndroid", "true");
                performLogin(data);
            }
        }
    }

    /**
     * Requests the app-info record for this app's name. On an HTTP success it writes the body in a
     * background Realm transaction, where copyToRealmOrUpdate replaces a row with the same primary
     * key instead of adding one, so repeated fetches keep one entry per key. Non-success responses
     * and transport failures are only logged; there is no retry, and no dialog is shown or hidden.
     */
    private void fetchAppInfo() {
        AppInfoModel appInfoModel = new AppInfoModel();
        appInfoModel.setAppName(getStringSafe(R.string.appName));
        AppInfoService.getInstance(this).getAppInfo(appInfoModel).enqueue(new Callback<AppInfoModel>() {
            @Override
            public void onResponse(Call<AppInfoModel> call, final Response<AppInfoModel> response) {
                if (response.isSuccessful()) {
                    // The transaction runs off the calling thread; the success callback comes back
                    // on it, and there appInfoResults is re-queried so later reads see the stored
                    // row.
                    getRealm().executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(response.body());
                            Logger.log("getAppInfo", "onFailure");
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            appInfoResults = getRealmManager().findAll(AppInfoModel.class);

                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable error) {

                        }
                    });


                } else {
                    Logger.log("getAppInfo", "Failed");
                }
            }

            @Override
            public void onFailure(Call<AppInfoModel> call, Throwable t) {
                Logger.log("getAppInfo", "onFailure");
            }
        });
    }

    /**
     * On an HTTP success the body goes to Realm asynchronously, while the session preferences are
     * written synchronously from the same body, so they do not wait for the Realm write. A
     * non-success response shows the server's error and keeps the user on this screen. A transport
     * failure only hides the dialog, with no message.
     */
    private void performLogin(Map<String, String> data) {
        LoginService.getInstance(this).getLogin(data).enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, final Response<LoginModel> response) {
                if (response.isSuccessful()) {
                    getRealm().executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(response.body());
                        }
                    });
                    // The two session flags are set before the profile fields; each profile key
                    // takes the matching getter of the login body.
                    getSessionPrefs().put("LOGGED_IN", true);
                    getSessionPrefs().put("IS_FIRST_TIME", false);
                    getSessionPrefs().put("COMPANY_NAME", response.body().getCompanyName());
                    getSessionPrefs().put("DESIGNATION", response.body().getDesignation());
                    getSessionPrefs().put("EMAIL", response.body().getEmail());
                    getSessionPrefs().put("FIRST_NAME", response.body().getFirstName());
                    getSessionPrefs().put("LAST_NAME", response.body().getLastName());
                    getSessionPrefs().put("PASSWORD", response.body().getPassword());
                    getSessionPrefs().put("PERSON_ID", response.body().getPersonId());
                    getSessionPrefs().put("PERSON_PROFILE", response.body().getPersonProfile());
                    getSessionPrefs().put("PHONE_NO", response.body().getPhone());
                    getSessionPrefs().put("PHOTO_PATH", response.body().getPhotoPath());
                    getSessionPrefs().put("SALUTATION", response.body().getSalutation());
                    getSessionPrefs().put("USER_NAME", response.body().getUserName());
                    getSessionPrefs().put("APP_LAUNCHER_CONFERENCE", response.body().getAppLauncherConference());
                    getSessionPrefs().put("APP_LAUNCHER_ID", response.body().getAppLauncherId());
                    getSessionPrefs().put("IS_RESTRICTED", response.body().isIsRestricted());
                    // The chat profile is saved from the same body before navigation starts.
                    ChatLauncher.saveUserProfile(LoginActivity.this, response.body());

                    // finish follows, so back from the main screen does not return here.
                    startActivity(MainActivity.createIntent(LoginActivity.this).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    getSessionPrefs().put("LoginSource", "1");
                    finish();
                } else {
                    showToast(ErrorUtils.getErrorMessage(response, getBaseContext()));
                }
                // Runs after both branches; on success finish has already been requested, but the
                // dialog is still dismissed here.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }


    /**
     * A blank address and a malformed one get the same field error. For most app names a valid
     * email simply moves focus to the password panel. When the app_name resource matches the
     * string below, the domain must be on the allow list and the terms box ticked, and the address
     * is then registered rather than passed to the password step; any other domain gets the same
     * error as a malformed address.
     */
    @OnClick(R.id.button_next)
    public void next(View view) {
        if (isNetworkConnected(true)) {
            if (mEditTextEmailId.getText().toString().trim().isEmpty() || !AppUtils.isValidEmail(mEditTextEmailId.getText().toString().trim())) {
                mEditTextEmailId.setError("Enter correct email id");
            } else {
                // This compares the app_name resource, not the appName resource that is sent in
                // requests.
                if (getString(R.string.app_name).equals("Startup Summit")) {

                    String[] emailParts=AppUtils.splitEmail(mEditTextEmailId.getText().toString().trim());
                    // Element 1 is compared as the domain; element 0 is reused for both names in
                    // addPersonAndSendPassword.
                    String domainName=emailParts[1];

                    // Only addresses from these domains are registered directly from the email step
                    if (domainName.equals("first-partner.example")||domainName.equals("second-partner.example")||domainName.equals("third-partner.example")){
                        if(mCheckBoxTermAndCondition.isChecked()){
                            addPersonAndSendPassword();
                        }else{
                            showToast("Terms of use not agreed, Kindly agree to the terms of use");
                        }

                    }else{
                        mEditTextEmailId.setError("Enter correct email id");
                    }
                } else {
                    // Clears any earlier error, then focuses the password field before the call
                    // that makes its panel visible.
                    mEditTextEmailId.setError(null);
                    mEditTextPassword.requestFocus();
                    showPasswordStep();
                }

            }

        }
    }

    /**
     * Follows the same flow as login but skips field validation and the terms check, posting fixed
     * guest credentials. onCreate shows the guest row for only one app name.
     */
    @OnClick(R.id.text_view_guest_login)
    void onClickGuestLogin(View v) {
        if (isNetworkConnected(true)) {
            showLoadingDialog();
            RealmResults<AppInfoModel> results = getRealmManager().findAll(AppInfoModel.class);
            if (null != results && results.size() == 0) {
                fetchAppInfo();
            }
            Map<String, String> data = new HashMap<>();
            data.put("UserName", "guest@voice-congress.example");
            data.put("Password", "YOUR_GUEST_PASSWORD");
            data.put("AppName", getStringSafe(R.string.appName));
            data.put("DeviceInfo", AppUtils.getDeviceInfo(this));
            data.put("IsIOS", "false");
            data.put("IsAndroid", "true");
            performLogin(data);
        }
    }

    /**
     * Registers the typed address through the admin service with fixed conference, person and
     * participation ids and a blank username, password and mobile. Both first and last name are
     * element 0 of splitEmail. Whatever the HTTP result, the password panel is shown next so the
     * password the success toast mentions can be entered. A transport failure only closes the
     * dialog and leaves the email panel showing.
     */
    private void addPersonAndSendPassword() {
        showLoadingDialog();
        HashMap<String, String> data = new HashMap<>();
        data.put("UserName","");
        data.put("Password","");
        data.put("ConferenceId","3423");
        data.put("PersonId","76248");
        data.put("Email", mEditTextEmailId.getText().toString().trim());
        data.put("FirstName", AppUtils.splitEmail(mEditTextEmailId.getText().toString().trim())[0]);
        data.put("LastName", AppUtils.splitEmail(mEditTextEmailId.getText().toString().trim())[0]);
        data.put("Mobile", "");
        data.put("ParticipationId", "13505");

        AdminService.getInstance(this).addPersonByOrganiser(data).enqueue(new Callback<UpdateProfileModel>() {
            @Override
            public void onResponse(Call<UpdateProfileModel> call, Response<UpdateProfileModel> response) {
                if (response.isSuccessful()) {
                    hideLoadingDialog();
                    showToast("Password has been sent to your email id.");
                } else {
                    hideLoadingDialog();
                    ErrorUtils.getErrorMessage(response, LoginActivity.this);
                }
                mEditTextEmailId.setError(null);
                mEditTextPassword.requestFocus();
                showPasswordStep();

            }

            @Override
            public void onFailure(Call<UpdateProfileModel> call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * The email panel slides out to the left while the password panel slides in from the right; a
     * second call would flip both back.
     */
    private void showPasswordStep() {
        toggleWithAnimation(mLinearLayoutEmail, R.anim.center_left);
        toggleWithAnimation(mLinearLayoutPassword, R.anim.right_center);
    }

    private void showEmailStep() {
        toggleWithAnimation(mLinearLayoutPassword, R.anim.center_right);
        toggleWithAnimation(mLinearLayoutEmail, R.anim.left_center);
    }

    /**
     * The layout is inflated with a null parent because the dialog supplies its own. The dialog
     * cannot be cancelled, so only the cancel button or a successful send closes it. Submit checks
     * only that the text is non-empty, so text made only of spaces is still sent.
     */
    private void showForgotPasswordDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.forgot_password_layout, null);
        alert.setView(dialogView);
        final TextInputLayout editTextLayout = dialogView.findViewById(R.id.input_layout_name);
        final EditText editText = dialogView.findViewById(R.id.editTextForgotPassword);
        Button submit = dialogView.findViewById(R.id.button_forgot_submit_id);
        Button cancel = dialogView.findViewById(R.id.button_forgot_cancel_id);
        alert.setTitle(R.string.forgot_password);
        final AlertDialog dialog = alert.create();
        dialog.setCancelable(false);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!editText.getText().toString().isEmpty()) {
                    sendForgotPassword(editText.getText().toString(), editText, dialog);
                } else {
                    editTextLayout.setError("Error");
                }
            }
        });
        dialog.show();
    }

    /**
     * On an HTTP success the status comes from the body's statusCode, otherwise from the HTTP
     * code, which is never 200 there. So only a body status of 200 counts as sent: for example,
     * HTTP 200 with a body status of 404 shows the not-registered error, and so does HTTP 404. A
     * transport failure changes nothing and the dialog stays open.
     */
    private void sendForgotPassword(String value, final EditText editText, final AlertDialog dialog) {
        LoginService.getInstance(this).getForgotPassword(value,
                getStringSafe(R.string.appName)).enqueue(new Callback<ForgotPasswordModel>() {
            @Override
            public void onResponse(Call<ForgotPasswordModel> call, Response<ForgotPasswordModel> response) {
                int statusCode = response.isSuccessful() ? response.body().getStatusCode() : response.code();
                if (200 == statusCode) {
                    dialog.dismiss();
                    showToast(getStringSafe(R.string.password_sent));
                } else {
                    editText.setError(getStringSafe(R.string.you_are_not_registered_user));
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordModel> call, Throwable t) {

            }
        });
    }

    /**
     * Unlike login, this checks the cache with no null test, and a size of zero or less starts the
     * fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appInfoResults = getRealmManager().findAll(AppInfoModel.class);
        if (appInfoResults.size() <= 0) {
            fetchAppInfo();
        }
        // Keyboard Next on the email field and Done on the password field call the same handlers
        // as the buttons, passing the button as the view; any other action returns false so the
        // default handling still runs.
        mEditTextEmailId.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    next(mButtonNext);
                    return true;
                }
                return false;
            }
        });
        mEditTextPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login(mButtonLogin);
                    return true;
                }
                return false;
            }
        });
        // The footer is INVISIBLE, so it is hidden but still takes layout space; the guest row is
        // GONE, taking no space, for every app name but one.
        mTextViewLoginViaSocial.setVisibility(View.VISIBLE);
        mLinearLayoutFooter.setVisibility(View.INVISIBLE);
        mLinearLayoutGuestLogin.setVisibility(getString(R.string.app_name)
                .equals("Voice Congress") ? View.VISIBLE :
                View.GONE);
    }
}
