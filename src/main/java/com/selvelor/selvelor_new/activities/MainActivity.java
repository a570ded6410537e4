/*
 * Sets up the app's main screen: a four-page pager driven by a bottom navigation bar, plus toolbar
 * icons that open search, notifications and chat. onCreate uses the views bound to the fields
 * below. It loads the stored login records that gate chat, registers the device's push player id
 * with the backend and builds the pager. A news feed notification extra then moves the pager to
 * the feed page. Every page change, from the bar or from code, passes through pageChangeListener,
 * which moves the check mark to the item at the new position. The home and others tabs also put a
 * fresh fragment into nested containers through showFragment, and fetchRewardPoints refreshes the
 * cached leaderboard points from the server into Realm.
 */
package com.selvelor.selvelor_new.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.google.gson.JsonElement;
import com.selvelor.selvelor_new.adapters.FragmentListPagerAdapter;
import com.selvelor.selvelor_new.fragments.DirectoryFragment;
import com.selvelor.selvelor_new.fragments.FeedFragment;
import com.selvelor.selvelor_new.fragments.HomeFragment;
import com.selvelor.selvelor_new.fragments.OthersFragment;
import com.selvelor.selvelor_new.fragments.OthersMainFragment;
import com.selvelor.selvelor_new.fragments.RootFragment;
import com.selvelor.selvelor_new.network.response.AppInfoModel;
import com.selvelor.selvelor_new.network.response.LeaderboardIndividualPointsModel;
import com.selvelor.selvelor_new.network.response.LoginModel;
import com.selvelor.selvelor_new.network.service.EventLevelService;
import com.selvelor.selvelor_new.network.service.OneSignalRegistrationService;
import com.selvelor.selvelor_new.utils.Logger;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.selvelor_new.viewpager.NonSwipeableViewPager;
import com.selvelor.smartcityexpo.R;
import com.onesignal.OneSignal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;

/**
 * <h>MainActivity</h>
 * <p>
 * Root activity giving access to the features of the application.
 * </p>
 *
 */
public class MainActivity extends BaseActivity {

    /**
     * Bound views; each id must exist in activity_main, because binding looks every one of them up
     * as required.
     */
    @BindView(R.id.coordinator_layout_container)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.appBar)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.app_bar)
    Toolbar mToolbar;

    @BindView(R.id.bottom_sheet)
    View mBottomSheet;

    @BindView(R.id.bottom_navigation)
    BottomNavigationView mBottomNavigationViewNew;

    @BindView(R.id.view_pager)
    NonSwipeableViewPager mViewPager;

    @BindView(R.id.master_search_layout)
    LinearLayout mLinearLayout;

    /**
     * Reused by showFragment and reset to null at the start of each call, so it only ever holds
     * the transaction of the latest call.
     */
    private FragmentTransaction fragmentTransaction;
    private FragmentListPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    /**
     * Controls the bottom sheet, which onCreate collapses with a zero peek height so it stays out
     * of view.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Menu item checked for the current page; null until the first page change, when item 0 is
     * taken to be the checked one.
     */
    private MenuItem selectedMenuItem;

    private PackageInfo packageInfo;

    /**
     * Launch extras read once in onCreate; null when the activity was started without extras.
     */
    private Bundle intentExtras;

    private String pendingValue = null;

    /**
     * Login records queried in onCreate; the chat icon opens chat only if the first record is not
     * restricted.
     */
    private RealmResults<LoginModel> loginModels;

    private RealmResults<AppInfoModel> appInfoModels;


    /**
     * Maps each bottom-bar item to a pager page: home 0, feed 1, directory 2, others 3, and the
     * false flag jumps without a smooth scroll. Returning true lets the bar mark the item as
     * selected; an unknown id returns false and leaves the selection as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_home:
                    mViewPager.setCurrentItem(0, false);
                    // Home and others also load a new fragment into their nested containers;
                    // showFragment skips this when the container already holds a fragment of that
                    // type.
                    showFragment(HomeFragment.newInstance(), false);
                    return true;
                case R.id.action_feed:
                    mViewPager.setCurrentItem(1, false);
                    return true;
                case R.id.action_directory:
                    mViewPager.setCurrentItem(2, false);
                    return true;
                case R.id.action_other:
                    mViewPager.setCurrentItem(3, false);
                    showFragment(OthersFragment.newInstance(), false);
                    return true;

            }
            return false;
        }
    };

    /**
     * Keeps the bottom bar's check mark in step with the pager, including page changes made in
     * code such as the notification jump in onCreate. It indexes the menu by page position, so
     * menu order must match the order pages are added in setupViewPager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            MenuItem item;
            if (selectedMenuItem != null)
                item = selectedMenuItem;
            else
                item = mBottomNavigationViewNew.getMenu().getItem(0);

            // Example: moving from feed to directory unchecks item 1, checks item 2 and stores
            // item 2 for the next change.
            item.setChecked(false);
            mBottomNavigationViewNew.getMenu().getItem(position).setChecked(true);
            selectedMenuItem = mBottomNavigationViewNew.getMenu().getItem(position);

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Return Activity Intent
     * @return Intent
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * show fragment
     * @param fragment to replace in the container
     * @param addToBackStack not used
     */
    public void showFragment(Fragment fragment, final boolean addToBackStack) {
        // Cleared first so that a call which commits nothing leaves no earlier transaction behind.
        fragmentTransaction = null;
        // Does no work at all while others_main_container already hosts an OthersFragment;
        // findFragmentById returns null for an empty container, which fails instanceof and lets
        // the call go on.
        if (fragment != null && !(getSupportFragmentManager().findFragmentById(R.id.others_main_container) instanceof OthersFragment)) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Fade animations for enter and exit, and the matching pop-enter and pop-exit.
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);

            // A fragment replaces a container's content only when the container doesn't already
            // hold one of the same type, so repeated taps on a tab don't rebuild it.
            if (fragment instanceof HomeFragment && (!(getSupportFragmentManager().findFragmentById(R.id.frame_layout_root_container) instanceof HomeFragment))) {
                fragmentTransaction.replace(R.id.frame_layout_root_container, fragment);

            } else if (fragment instanceof OthersFragment && (!(getSupportFragmentManager().findFragmentById(R.id.others_main_container) instanceof OthersFragment))) {
                fragmentTransaction.replace(R.id.others_main_container, fragment);

            } else {
                // Every other case, including a fragment of any other type, is set to null so the
                // transaction begun above is never committed.
                fragment = null;
            }

            if(fragment != null) {
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * One handler for four toolbar views; the binding class forwards each of their clicks here.
     */
    @OnClick({R.id.image_view_chat, R.id.master_search_layout, R.id.image_view_main_search, R.id.image_view_notification})
    public void clickSearch(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.image_view_notification:
                // The Route extra tells the notification screen that it was opened from here.
                intent = new Intent(this, NotificationListActivity.class).putExtra("Route", "MainActivity");
                startActivity(intent);
                break;
            case R.id.master_search_layout:
            case R.id.image_view_main_search:
                intent = new Intent(this, MasterSearchActivity.class);
                // MasterSearchActivity reads this flag to search the whole app instead of the
                // current event.
                intent.putExtra("isFromAppSearch", true);
                startActivity(intent);
                break;
            case R.id.image_view_chat:

                // Chat opens only when a login record exists, the first one is not restricted and
                // the IS_RESTRICTED preference is false; otherwise the tap is ignored.
                if (loginModels.size() > 0 && !loginModels.get(0).isIsRestricted() && !PreferenceHelper.get("IS_RESTRICTED", false))
                    openConversation();
                break;
        }
    }

    private void openConversation() {
        startActivity(new Intent(this, ConversationActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears this app's push notifications from the tray as the main screen opens.
        OneSignal.clearOneSignalNotifications();


        // Getting Intent extras
        intentExtras = getIntent().getExtras();

        // Translucent window format
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Creating instances
        fragmentManager = getSupportFragmentManager();
        // BottomSheetBehavior.from needs mBottomSheet to be a child of the CoordinatorLayout with
        // a bottom sheet behavior set; collapsed with a zero peek height, the sheet is fully
        // hidden.
        bottomSheetBehavior = BottomSheetBehavior.from(mBottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setPeekHeight(0);

        // Set Navigation Tab listener
        mBottomNavigationViewNew.setOnNavigationItemSelectedListener(navigationListener);

        disableShiftMode(mBottomNavigationViewNew);

        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        appInfoModels = getRealmManager().findAll(AppInfoModel.class);
        if (appInfoModels.size() > 0 && appInfoModels.get(0).getAndroidVersion() != null) {
            double realmVersion = Double.parseDouble(appInfoModels.get(0).getAndroidVersion());
            double localVersion = Double.parseDouble(packageInfo.versionName);
        }

        // Queried once here and kept for the chat check in clickSearch.
        loginModels = getRealmManager().findAll(LoginModel.class);

        // Registration is asynchronous; the request goes out only when the push library reports
        // its ids.
        registerPlayer();

        // The pager needs its adapter before the notification check below can select a page.
        setupViewPager();

        // Open the feed tab when launched from a news feed notification
        if (intentExtras != null && intentExtras.getBoolean("IsNotificationOpener") && intentExtras.getString("ClassName").equals("NewsFeedNotification")) {
            // Selecting page 1 fires pageChangeListener, which checks the feed item in the bottom
            // bar.
            mViewPager.setCurrentItem(1);
        }

        // Both bars are hidden after setup, while their listeners stay attached.
        mAppBarLayout.setVisibility(View.GONE);
        mBottomNavigationViewNew.setVisibility(View.GONE);
    }


    /**
     * Pages are added in the order the bottom bar indexes them: root (home) 0, feed 1, directory
     * 2, others 3.
     */
    private void setupViewPager() {
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(RootFragment.newInstance());
        pagerAdapter.addFragment(FeedFragment.newInstance());
        pagerAdapter.addFragment(DirectoryFragment.newInstance());
        pagerAdapter.addFragment(OthersMainFragment.newInstance());
        // With four pages the limit is 3, so every page stays created while another one is shown;
        // a single page still gets the minimum of 1.
        int limit = (pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1);
        mViewPager.setOffscreenPageLimit(limit);
        mViewPager.setSwipeLocked(true);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mViewPager.setAdapter(pagerAdapter);
    }


    /**
     * Sends this device's push player id to the backend registration service, together with the
     * session user name and email and the push app credentials taken from string resources.
     */
    private void registerPlayer() {
        // Runs once the push library has its ids; userId is the player id sent below.
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                HashMap<String, String> params = new HashMap<>();
                params.put("UserName", getSessionPrefs().get("USER_NAME", ""));
                params.put("Email", getSessionPrefs().get("EMAIL", ""));
                // Booleans are sent as the strings "true" and "false".
                params.put("IsAndroid", true+"");
                params.put("IsiOS", false +"");
                params.put("DeviceInfo", "");
                params.put("PlayerId", userId);
                params.put("RestAPI", getString(R.string.one_signal_rest_api_key));
                params.put("AppId", getString(R.string.one_signal_id));

                // The REST API key is kept out of the log
                HashMap<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("RestAPI");
                Logger.log("one signal params %s", loggedParams.toString());

                // The response is only logged and onFailure does nothing, so a failed registration
                // is not retried here.
                OneSignalRegistrationService.getInstance(MainActivity.this).registerOneSignal(params)
                        .enqueue(new Callback<JsonElement>() {
                            @Override
                            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                Logger.log("onesignal response %s", response.isSuccessful() ? "done" : "failed");
                            }

                            @Override
                            public void onFailure(Call<JsonElement> call, Throwable t) {
                                // Registration failure is ignored
                            }
                        });
            }
        });
    }




    @Override
    protected void onResume() {
        super.onResume();
        // Re-expands the app bar each time the screen returns to the foreground.
        mAppBarLayout.setExpanded(true);
    }


    /**
     * Refreshes the cached leaderboard points: clears the cache, asks the server for the event's
     * reward points for the session user and conference, and stores the reply in Realm. Does
     * nothing without a network connection.
     */
    public void fetchRewardPoints() {
        if (isNetworkConnected(false)) {

            // The old rows are removed before the request, so the cache stays empty until a
            // successful reply is written.
            getRealmManager().deleteAll(LeaderboardIndividualPointsModel.class);
            HashMap<String, String> params = new HashMap<>();
            params.put("UserName", getSessionPrefs().get("USER_NAME", ""));
            params.put("Password", getSessionPrefs().get("PASSWORD", ""));
            // The conference id comes from the session preferences, defaults to 0 and is sent as a
            // string.
            params.put("ConferenceId", String.valueOf(getSessionPrefs().get("CONFERENCE_ID", 0)));

            EventLevelService.getApi(this).getEventLevelRewardPoints(params)
                    .enqueue(new Callback<LeaderboardIndividualPointsModel>() {
                        @Override
                        public void onResponse(Call<LeaderboardIndividualPointsModel> call, final Response<LeaderboardIndividualPointsModel> response) {
                            if (response.isSuccessful()) {

                                // The write runs on a Realm background thread; response is final
                                // so that the transaction can read it.
                                getRealm().executeTransactionAsync(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // copyToRealmOrUpdate overwrites any stored object with
                                        // the same primary key instead of adding a second copy.
                                        realm.copyToRealmOrUpdate(response.body());

                                    }
                                }, new Realm.Transaction.OnSuccess() {
                                    @Override
                                    public void onSuccess() {
                                        // Runs back on the calling thread after the write commits,
                                        // so this query sees the new rows.
                                        RealmResults<LeaderboardIndividualPointsModel> results = getRealmManager().findAll(LeaderboardIndividualPointsModel.class);


                                        Logger.log("Leaderboard Point Success: %s, Size %s", response.code(),
                                                results.get(0).getLeaderBoardSettings().size());
                                    }
                                }, new Realm.Transaction.OnError() {
                                    @Override
                                    public void onError(Throwable error) {
                                        Logger.log("Leaderboard Point Error: %s", "" + response.code());
                                    }
                                });
                            } else {

                                // Non-2xx replies are only logged, and the cache stays empty after
                                // the earlier delete.
                                Logger.log("Leaderboard Point Else Part: %s", response.code());
                            }

                        }

                        @Override
                        public void onFailure(Call<LeaderboardIndividualPointsModel> call, Throwable t) {
                            // Network and conversion failures are only logged.
                            Logger.log("Leaderboard Point onFailure: %s", t.toString());
                        }
                    });
        }
    }
}
