/*
 * Provides the shared base for the app's screens. onCreate inflates the subclass layout from
 * getLayoutId, binds views with ButterKnife and creates the snackbar helper and session
 * preferences, so the helpers that use them work only after onCreate. It also wraps Picasso image
 * loading, fragment transactions, toasts, dialogs and Realm queries through DataManager.
 * startActivity, startActivityForResult, finish and the default back path all add a fade
 * transition. Logout signs out of the provider chosen by the stored LoginSource, clears push
 * notifications, chat, preferences and local data, then restarts at a social or plain login screen
 * chosen from the stored AppInfoModel.
 */
package com.selvelor.selvelor_new.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ResultCallback;
import com.selvelor.selvelor_new.dialogs.ConfirmDialogFragment;
import com.selvelor.selvelor_new.dialogs.LoaderDialog;
import com.selvelor.selvelor_new.fragments.EventFragment;
import com.selvelor.selvelor_new.listener.ConfirmListener;
import com.selvelor.selvelor_new.network.response.AppInfoModel;
import com.selvelor.selvelor_new.network.response.EventFeatureOptionsListModel;
import com.selvelor.selvelor_new.network.response.LeaderBoardSettingsBean;
import com.selvelor.selvelor_new.snackbar.SnackbarHelper;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.ChatLauncher;
import com.selvelor.selvelor_new.utils.DataManager;
import com.selvelor.selvelor_new.utils.NetworkUtils;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;
import com.onesignal.OneSignal;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Field;

/**
 * Subclasses supply only the layout id. The class is its own GoogleApiClient failure listener
 * because enableAutoManage in configureGoogleClient takes one.
 */
public abstract class BaseActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Assigned in onCreate and null before it, so getSessionPrefs and logout rely on onCreate
     * having run.
     */
    private PreferenceHelper sessionPrefs;
    private Realm realm;
    private DataManager realmManager;
    /**
     * Created in onCreate from the window's root view; showSnackbar and isNetworkConnected(true)
     * use it.
     */
    private SnackbarHelper snackbarHelper;
    /**
     * Keeps the last confirm dialog so showCustomDialog can close it before showing a new one.
     */
    private ConfirmDialogFragment customDialog;
    /**
     * Replaced on each showProgress; hideProgress acts only on this latest one.
     */
    private ProgressDialog progressDialog;
    /**
     * Created lazily once and reused by every showLoadingDialog call.
     */
    private LoaderDialog loadingDialog;
    public static void loadImage(Context context, String url, int width, int height, ImageView imageView) {
        Picasso.with(context)
                .load("https://"+url)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .placeholder(R.drawable.person_placeholder).fit().into(imageView);
    }

    /**
     * Same as loadImage, but it targets a round image view and also shows the placeholder when
     * loading fails.
     */
    public static void loadCircleImage(Context context, String url, int width, int height, CircleImageView imageView) {
        Picasso.with(context)
                .load("https://" + url)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .placeholder(R.drawable.person_placeholder)
                .error(R.drawable.person_placeholder).fit()
                .into(imageView);
    }
    /**
     * Unlike the other two loaders, this one uses the memory cache and center-crops to exactly
     * width by height pixels. For example, 200 and 100 give a 200x100 crop.
     */
    public static void loadImageResized(Context context, String url, int width, int height, ImageView imageView) {
        Picasso.with(context)
                .load("https://"+url)
                .resize(width,height)
                .centerCrop()
                .placeholder(R.drawable.ic_placeholder_24dp)
                .into(imageView);
    }


    /**
     * Rebuilt on every configureGoogleClient call.
     */
    private GoogleSignInOptions signInOptions;
    /**
     * Reassigned on each configureGoogleClient call; the callbacks in disconnectGoogle read this
     * field.
     */
    public GoogleApiClient googleApiClient;
    /**
     * A new client is built and connected before every disconnect, because googleApiClient is only
     * assigned in configureGoogleClient. connect() returns before the connection is made, so the
     * sign-out waits for onConnected. The disconnect runs inside the result callback, so the
     * client stays up until sign-out reports back.
     */
    private void disconnectGoogle() {
        configureGoogleClient();
        googleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(@Nullable Bundle connectionHint) {
                com.google.android.gms.auth.api.Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        googleApiClient.disconnect();
                    }
                });
            }

            @Override
            public void onConnectionSuspended(int cause) {
            }
        });

    }
    private RealmResults<AppInfoModel> appInfoResults;


    /**
     * Read once in onCreate for setContentView.
     */
    @LayoutRes
    protected abstract int getLayoutId();
    /**
     * Adds the fragment without a back stack entry. The four fade animations cover enter, exit,
     * pop enter and pop exit.
     */
    public void addFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                .add(containerId, fragment)
                .commit();
    }
    /**
     * With addBackStack true, back restores the replaced fragment using the pop animations.
     * onBackPressed reads the back stack count to decide whether to finish.
     */
    public void replaceFragment(int containerId, Fragment fragment, boolean addBackStack) {

        if (addBackStack) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                    .replace(containerId, fragment)
                    .addToBackStack(null)
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                    .replace(containerId, fragment)
                    .commit();
        }
    }

    /**
     * The context argument only builds the intent. This activity starts it, so the fade from
     * startActivity applies; the address travels under the WebURL extra.
     */
    public void openWebPage(Context context, String eventWebsite) {
        Intent i = new Intent(context,CommonWebViewActivity.class);
        i.putExtra("WebURL",eventWebsite);
        this.startActivity(i);
    }

    /**
     * Reaches the private mShiftingMode field of the menu view by reflection and turns shifting
     * off for the menu and each item. If the field is absent, getDeclaredField throws first, the
     * error is logged and the items are left unchanged.
     */
    @SuppressLint("RestrictedApi")
    public void disableShiftMode(BottomNavigationView view) {
        // Assumes the first child of the navigation view is its menu view.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            // Access is turned off again once the value is written.
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShifting(false);
                // set once again checked value, so view will be updated
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            Log.e("BNVHelper", "Unable to get shift mode field", e);
        } catch (IllegalAccessException e) {
            Log.e("BNVHelper", "Unable to change value of shift mode", e);
        }
    }


    /**
     * Empty, so connection failures reported by the auto-managed Google client produce no action.
     */
    @Override
    public void onConnectionFailed(@NonNull com.google.android.gms.common.ConnectionResult connectionResult) {

    }

    /**
     * Needs onCreate to have run, since snackbarHelper is created there.
     */
    public void showSnackbar(String message) { snackbarHelper.showMessage(message); }

    /**
     * A still-visible earlier dialog is dismissed first, so repeated calls do not pile up confirm
     * dialogs.
     */
    public void showCustomDialog(String message, ConfirmListener confirmListener) {
        dismissCustomDialog();
        customDialog = ConfirmDialogFragment.newInstance(message, confirmListener);
        customDialog.show(getSupportFragmentManager(), "My Custom Dialog");
    }

    /**
     * With isUpdateSnackbar true, the connectivity result passes through
     * snackbarHelper.updateConnectionState and its return value is used. Otherwise NetworkUtils is
     * asked directly and nothing is shown.
     */
    public boolean isNetworkConnected(boolean isUpdateSnackbar) {
        boolean isNetworkConnected;
        if (isUpdateSnackbar) {
            isNetworkConnected = snackbarHelper.updateConnectionState(NetworkUtils.isConnected(getApplicationContext()));
        } else {
            isNetworkConnected = NetworkUtils.isConnected(getApplicationContext());
        }
        return isNetworkConnected;
    }

    public boolean isNetworkEnabled(boolean isUpdateSnackbar) { return isNetworkConnected(isUpdateSnackbar); }
    /**
     * Realm query through DataManager for LeaderBoardSettingsBean rows whose SettingsId equals
     * settingId.
     */
    public RealmResults<LeaderBoardSettingsBean> getLeaderBoardSettings(int settingId) {
        return getRealmManager().findAllEqualTo(LeaderBoardSettingsBean.class, settingId, "SettingsId");
    }


    /**
     * Applied after each activity start.
     */
    protected void applyFadeTransition() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Long toast centered on screen, with this activity as context.
     */
    public void showToast(String message) {
        Toast toast =  Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    /**
     * Rows of EventFeatureOptionsListModel whose EventFeatureMasterID equals featuteId.
     */
    public RealmResults<EventFeatureOptionsListModel> getEventFeatureOptions(int featuteId) {
        return getRealmManager().findAllEqualTo(EventFeatureOptionsListModel.class, featuteId, "EventFeatureMasterID");
    }
    /**
     * Applied after finish and after the default back path.
     */
    protected void applyExitTransition() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Displays the toast only when the first option row for feature id 14 is both shown and a menu
     * feature; otherwise nothing appears. The rows are queried from Realm on each call.
     */
    public void showCustomToast(String message) {
        RealmResults<EventFeatureOptionsListModel> toastOptions = this.getEventFeatureOptions(14);
        boolean showCustomToast = false;
        if (toastOptions.get(0).isIsShow() && toastOptions.get(0).isIsMenuFeature()) {
            showCustomToast = true;
        }

        if (showCustomToast) {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.custom_toast_layout,
                    findViewById(R.id.custom_toast_container));

            TextView text = layout.findViewById(R.id.text);
            text.setText(message);

            // Built by hand so the inflated layout can serve as its view. It uses the application
            // context.
            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
        }
    }
    /**
     * Resolves a string resource and falls back to R.string.nothing when the id cannot be
     * resolved.
     */
    public String getStringSafe(int id) {
        try{
            return getResources().getString(id);
        }catch (Resources.NotFoundException | NullPointerException nfe ){
            return getStringSafe(R.string.nothing);
        }
    }

   public void onNoOp() { }
    /**
     * Picks SocialLoginActivity when the first stored AppInfoModel has IsSocialLogin set.
     * Otherwise, including a null or empty result, it picks LoginActivity. finishAffinity then
     * closes this activity and those below it in the task, so back cannot return to signed-in
     * screens.
     */
    public void navigateToStartScreen() {

        appInfoResults = getRealmManager().findAll(AppInfoModel.class);
        if(appInfoResults!=null && appInfoResults.size()>0 && appInfoResults.get(0).isIsSocialLogin())
            startActivity(SocialLoginActivity.newIntent(this));
        else
            startActivity(LoginActivity.newIntent(this));

        finishAffinity();

    }

    /**
     * Closes any showing dialog before creating a new one.
     */
    public void showProgress() {
        hideProgress();
        progressDialog = AppUtils.createProgressDialog(this);
    }

    /**
     * Every call, including the one from onBackPressed, plays the fade exit.
     */
    @Override
    public void finish() {
        super.finish();
        applyExitTransition();
    }

    /**
     * Does nothing when no dialog was created or it is already closed.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    public void showProgressDialog() { showProgress(); }

    public void hideProgressDialog() { hideProgress(); }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoaderDialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissCustomDialog() {
        if (customDialog != null && customDialog.isVisible()) {
            customDialog.dismiss();
        }
    }


    public PreferenceHelper getSessionPrefs() {
        return sessionPrefs;
    }

    /**
     * Returns the same object as getSessionPrefs.
     */
    public PreferenceHelper getPreferenceHelper() { return sessionPrefs; }

    /**
     * Opens the default Realm instance on each call. Realm instances are reference counted, so
     * each call needs a matching close by the caller.
     */
    public Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    public DataManager getRealmManager() {
        return DataManager.getInstance();
    }

    /**
     * Order matters here. signOutBySource reads LoginSource, so it runs before the preferences are
     * cleared. navigateToStartScreen queries AppInfoModel through DataManager, so it runs before
     * the DataManager clear. Facebook is logged out whenever a token exists, whatever LoginSource
     * says.
     */
    public void logout(){
        signOutBySource();
        if(com.facebook.AccessToken.getCurrentAccessToken()!=null){
            LoginManager.getInstance().logOut();
        }
        OneSignal.clearOneSignalNotifications();
        ChatLauncher.logout(this);
        getSessionPrefs().clear();
        navigateToStartScreen();
        getRealmManager().clear();
    }

    public void signOutBySource() {
            // LoginSource is stored as a string and parsed. A value of 2 signs out of Google and 3
            // logs out through the Facebook LoginManager; 1, 4 and any other value do nothing
            // here.
            int loginSource = Integer.parseInt(getSessionPrefs().getString("LoginSource",""));

            switch (loginSource) {
                case 1:
                    break;
                case 2:
                    // Returns before the Google sign-out finishes, because that waits for a newly
                    // built client to connect.
                    disconnectGoogle();
                    break;
                case 3:
                    LoginManager.getInstance().logOut();
                    break;
                case 4:
                        break;
                default:
                    break;
            }
    }
    /**
     * There are three outcomes. The activity finishes when the root container holds an
     * EventFragment-type fragment and the back stack is empty. The task's affinity closes when
     * IS_SINGLE_EVENT (default true) is set, the event-level container holds a fragment and the
     * back stack is empty. Otherwise the default back behavior runs, followed by the fade.
     */
    @Override
    public void onBackPressed() {
        Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.frame_layout_root_container);

        // True when the root container's fragment class is EventFragment or a superclass of it and
        // nothing is under it. A new instance is created on every back press just for this check.
        if (fragmentById != null &&  fragmentById.getClass().isInstance(EventFragment.newInstance()) && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        } else if (PreferenceHelper.getBoolean("IS_SINGLE_EVENT", true) && getSupportFragmentManager().findFragmentById(R.id.event_level_main_activity_container) != null && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            this.finishAffinity();
        } else {
            super.onBackPressed();
            applyExitTransition();

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below API 24, the screen is locked to portrait and the indeterminate progress feature is
        // requested. requestWindowFeature must come before setContentView, which is why this block
        // runs first.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        }
        setContentView(getLayoutId());

        // Binding comes after setContentView so the annotated views exist.
        ButterKnife.bind(this);

        snackbarHelper = new SnackbarHelper(this, this.getWindow().getDecorView().getRootView());
        sessionPrefs = new PreferenceHelper(this);
    }

    /**
     * Each call builds a fresh sign-in configuration and client and starts connecting. The web
     * client id string serves both the ID token and the server auth code request. enableAutoManage
     * ties the client to this activity's lifecycle and routes failures to onConnectionFailed.
     */
    public void configureGoogleClient(){

        signInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestIdToken(getStringSafe(R.string.web_google_client_id))
        .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .requestScopes(new Scope("profile"))
                .requestScopes(new Scope("https://www.googleapis.com/auth/plus.login"))
        .requestProfile()
        .requestServerAuthCode(getStringSafe(R.string.web_google_client_id),false).build();

        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build();

        googleApiClient.connect();

    }



    /**
     * Every start made through this activity gets the fade, including those from openWebPage and
     * navigateToStartScreen.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        applyFadeTransition();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        applyFadeTransition();
    }
}
