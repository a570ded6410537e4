package com.selvelor.selvelor_new.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.facebook.AccessToken;
import com.selvelor.smartcityexpo.R;

/**
 * Sign-in with the Google or Facebook account the device is signed in to; the start screen when
 * the app info enables social login. The source is kept under "LoginSource" ("2" Google, "3"
 * Facebook) so that logout signs out of the same account. The email link goes back to the email
 * login.
 */
public class SocialLoginActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, SocialLoginActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_social_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // connect() returns at once, so the client is checked only when the button is tapped.
        configureGoogleClient();
    }

    @OnClick(R.id.button_google_sign_in)
    void googleSignIn(View view) {
        if (googleApiClient.isConnected()) {
            openMainScreen("2");
        } else {
            showToast("No Google account is signed in");
        }
    }

    @OnClick(R.id.button_facebook_sign_in)
    void facebookSignIn(View view) {
        if (AccessToken.getCurrentAccessToken() != null) {
            openMainScreen("3");
        } else {
            showToast("No Facebook account is signed in");
        }
    }

    @OnClick(R.id.text_view_login_via_email)
    void emailLogin(View view) {
        startActivity(LoginActivity.newIntent(this).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    private void openMainScreen(String loginSource) {
        getSessionPrefs().put("LOGGED_IN", true);
        getSessionPrefs().put("LoginSource", loginSource);
        startActivity(MainActivity.createIntent(this).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
