/*
 * Shows one event's screen. It reads the stored login and event records from Realm and builds a
 * bottom navigation bar from the event's feature settings. Every feature id, whether it comes from
 * a bar tap or from onItemClick, goes to showFeature, which either swaps a fragment into the main
 * container or starts another activity. onCreate compares the stored Android version with the
 * installed one, hides the chat icon when feature 9 is not shown, and then calls loadData, which
 * runs setupMenu before setupNavigation. refreshEventInfo fetches the event again, replaces the
 * stored event and feature rows, and calls loadData to rebuild the bar.
 */
package com.selvelor.selvelor_new.activities;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.graphics.Palette;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.google.gson.JsonElement;
import com.selvelor.selvelor_new.listener.ItemClickListener;
import com.selvelor.selvelor_new.fragments.AddPeopleFragment;
import com.selvelor.selvelor_new.fragments.AdminEmailFragment;
import com.selvelor.selvelor_new.fragments.AdminNotificationFragment;
import com.selvelor.selvelor_new.fragments.CommonWebViewFragment;
import com.selvelor.selvelor_new.fragments.ContactFragment;
import com.selvelor.selvelor_new.fragments.EventLevelAboutFragment;
import com.selvelor.selvelor_new.fragments.EventLevelAgendaMainFragment;
import com.selvelor.selvelor_new.fragments.EventLevelDirectoryMainFragment;
import com.selvelor.selvelor_new.fragments.EventLevelExhibitorsFragment;
import com.selvelor.selvelor_new.fragments.EventLevelMeetingFragment;
import com.selvelor.selvelor_new.fragments.EventLevelMenuFragment;
import com.selvelor.selvelor_new.fragments.EventLevelNewsFeedMainFragment;
import com.selvelor.selvelor_new.fragments.EventLevelPartnersFragment;
import com.selvelor.selvelor_new.fragments.EventLevelPollsFragment;
import com.selvelor.selvelor_new.fragments.EventLevelQAFragment;
import com.selvelor.selvelor_new.fragments.EventLevelSettingsFragment;
import com.selvelor.selvelor_new.fragments.MeetingDirectoryListFragment;
import com.selvelor.selvelor_new.fragments.MeetingRequestFragment;
import com.selvelor.selvelor_new.fragments.RewardsFragment;
import com.selvelor.selvelor_new.fragments.OthersMainFragment;
import com.selvelor.selvelor_new.network.response.APIError;
import com.selvelor.selvelor_new.network.response.AppInfoModel;
import com.selvelor.selvelor_new.network.response.EventFeatureOptionsListModel;
import com.selvelor.selvelor_new.network.response.EventInfoModel;
import com.selvelor.selvelor_new.network.response.LoginModel;
import com.selvelor.selvelor_new.network.service.EventLevelService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.selvelor_new.utils.SessionHelper;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The about and menu fragments receive this activity as their listener in newInstance; onItemClick
 * sends any id they report on to showFeature.
 */
public class EventLevelActivity extends BaseActivity implements ItemClickListener {
    @BindView(R.id.bottom_navigation)
    BottomNavigationView mBottomNavigationView;
    @BindView(R.id.image_view_notification)
    ImageView mImageViewNotification;
    @BindView(R.id.image_view_chat)
    ImageView mImageViewChat;
    @BindView(R.id.text_view_refresh)
    TextView mTextViewRotate;
    @BindView(R.id.linear_layout_back_to_main_exp)
    LinearLayout mLinearLayoutBackToMainExperiance;
    private boolean initialized = false;
    /**
     * Live query over the stored event info. setupMenu reads only the first row, while the chat
     * icon handler checks the size before reading it.
     */
    private RealmResults<EventInfoModel> eventInfoResults;
    /**
     * Feature settings of the first event. setupMenu picks bar items from them, and showFragment
     * matches bar items against them by master id to choose icons.
     */
    private RealmList<EventFeatureOptionsListModel> eventFeatures;
    private RealmResults<LoginModel> loginResults;
    private EventInfoModel eventInfo;
    /**
     * Scratch holder reused by the icon loop in showFragment; it ends up pointing at the last item
     * visited.
     */
    private MenuItem selectedMenuItem;
    /**
     * True when the last fragment-producing feature had no item in the bar, so the Menu item (id
     * 100) was checked instead. The value is passed as the third argument to replaceFragment.
     */
    private boolean menuFallbackShown;
    /**
     * The bar's menu, captured by setupMenu. It is null until then, so showFeature and
     * showFragment depend on setupMenu having run.
     */
    private Menu menu;
    /**
     * Intent extras read in onCreate. setupMenu uses them to choose the first screen, and the Q&A
     * case reads session data from them.
     */
    private Bundle extras;
    private RealmResults<AppInfoModel> appInfoResults;
    private PackageInfo packageInfo;

    /**
     * Builds an intent with no extras, so setupMenu opens the first bar item.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, EventLevelActivity.class);
    }

    /**
     * Maps a feature master id to a screen. Ids that build a fragment end by checking the matching
     * bar item and calling showFragment. Ids that start an activity, use the platform fragment
     * manager, or have an empty case leave fragment null, and nothing else changes. Any id without
     * a case falls to default and opens the menu fragment, the same as id 100.
     */
    private void showFeature(int id) {
        Fragment fragment = null;
        Bundle bundle = null;
        switch (id) {
            case 1: // about
                // Clearing empties the bundle but keeps it non-null. A later setupMenu, for
                // example after a refresh, therefore reads false and 0 for every key and opens the
                // first bar item instead of repeating the routing the intent asked for.
                if (extras != null) extras.clear();
                Bundle aboutBundle = new Bundle();
                aboutBundle.putString("CONFERENCE_NAME", eventInfo.getConferenceName());
                aboutBundle.putString("CONFERENCE_BANNER", eventInfo.getConferenceBanner());
                aboutBundle.putString("START_DATE", eventInfo.getStartDate());
                aboutBundle.putString("END_DATE", eventInfo.getEndDate());
                aboutBundle.putString("START_YEAR", eventInfo.getStartYear());
                aboutBundle.putString("END_YEAR", eventInfo.getEndYear());
                aboutBundle.putString("END_DATE", eventInfo.getEndDate());
                aboutBundle.putString("START_TIME", eventInfo.getStartTime());
                aboutBundle.putString("END_TIME", eventInfo.getEndTime());
                aboutBundle.putString("ADDRESSLINE_1", eventInfo.getAddressLine1());
                aboutBundle.putString("ADDRESSLINE_2", eventInfo.getAddressLine2());
                aboutBundle.putString("CITY", eventInfo.getCity());
                aboutBundle.putString("Location", eventInfo.getLocation());
                aboutBundle.putString("DESCRIPTION", eventInfo.getDescription());
                // Besides the separate strings, the whole event model is passed as a parcelable
                // under About.
                aboutBundle.putParcelable("About", eventInfo);
                fragment = EventLevelAboutFragment.newInstance(aboutBundle, this);
                break;
            // Ids 2 and 40 share the agenda fragment; the id is passed in so the fragment receives
            // which one was chosen.
            case 2: // agenda
            case 40:
                fragment = EventLevelAgendaMainFragment.newInstance(id);
                break;
            // This uses getFragmentManager rather than the support manager that showFragment uses,
            // so the entry lands on the platform back stack that onBackPressed pops. fragment
            // stays null, so the bar selection does not change.
            case 48: // settings, shown through the platform fragment manager
                getFragmentManager().beginTransaction()
                        .replace(R.id.event_level_main_activity_container, EventLevelSettingsFragment.newInstance())
                        .addToBackStack("EventLevelSettingsFragment")
                        .commit();
                break;
            case 4: // news
                fragment = EventLevelNewsFeedMainFragment.newInstance();
                break;
            case 5: // directory
                fragment = EventLevelDirectoryMainFragment.newInstance();
                break;
            case 6: // partners
                fragment = EventLevelPartnersFragment.newInstance();
                break;
            case 7: // Q&A
                // Session date and title are forwarded only when both are non-empty. The bundle
                // then becomes the Q&A fragment's arguments at the end of the method.
                if (extras != null && !AppUtils.isNullOrEmpty(extras.getString("Session_Date")) && !AppUtils.isNullOrEmpty(extras.getString("Session_Title"))) {
                    bundle = new Bundle();
                    bundle.putString("Session_Date", extras.getString("Session_Date"));
                    bundle.putString("Session_Title", extras.getString("Session_Title"));
                }
                fragment = EventLevelQAFragment.newInstance();
                break;
            case 8:
                break;
            case 9: // chat
                // getSessionPrefs runs before the isMyEvent flag is read. When the flag is false,
                // the session helper handles restricted access instead of chat opening.
                getSessionPrefs();
                if (PreferenceHelper.getBoolean("isMyEvent", false)) {
                    startActivity(new Intent(EventLevelActivity.this, ConversationActivity.class));
                } else {
                    SessionHelper.getInstance().handleRestrictedAccess(EventLevelActivity.this);
                }
                break;
            case 10: // Meeting
                fragment = EventLevelMeetingFragment.newInstance();
                break;
            case 11:
                break;
            case 13:
                break;
            case 14: // rewards
                fragment = RewardsFragment.newInstance();
                break;
            // Ids 21, 22, 45 and 46 all open the shared web view fragment, which receives the id
            // under KeyFeatureId.
            case 21:
                bundle = new Bundle();
                bundle.putInt("KeyFeatureId", 21);
                fragment = CommonWebViewFragment.newInstance(bundle);
                break;
            case 22:
                // For one specific app name, id 22 opens the interactive map activity instead,
                // using CLEAR_TOP so an existing instance is brought back rather than stacked
                // again. Any other app name gets the web view.
                if (getStringSafe(R.string.appName).equalsIgnoreCase("Example Expo 2018")) {
                    startActivity(new Intent(EventLevelActivity.this, InteractiveMapActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
                } else {
                    bundle = new Bundle();
                    bundle.putInt("KeyFeatureId", 22);
                    fragment = CommonWebViewFragment.newInstance(bundle);
                }
                break;
            case 31: // polls
                fragment = EventLevelPollsFragment.newInstance();
                break;
            case 32:
                break;
            case 33: // exhibitors
                fragment = EventLevelExhibitorsFragment.newInstance();
                break;
            case 34:
                bundle = new Bundle();
                // Passes the feature text of the stored row with master id 34 as Type. It opens
                // the same directory fragment as id 5, but with arguments.
                bundle.putString("Type", getRealm().where(EventFeatureOptionsListModel.class).equalTo("EventFeatureMasterID", id).findFirst().getFeatureText());
                fragment = EventLevelDirectoryMainFragment.newInstance();
                break;
            case 35: // Notifications
                startActivity(new Intent(this, NotificationListActivity.class).putExtra("Route", "EventLevelActivity"));
                break;
            case 36:
                break;
            case 37:
                break;
            case 38:
                break;
            case 43: // admin notifications
                bundle = new Bundle();
                bundle.putString("Route", "EventLevelActivity");
                fragment = AdminNotificationFragment.newInstance(bundle);
                break;
            case 42: // add new user
                bundle = new Bundle();
                bundle.putString("Route", "EventLevelActivity");
                fragment = AddPeopleFragment.newInstance(bundle);
                break;
            case 44: // Send Emails
                bundle = new Bundle();
                bundle.putString("Route", "EventLevelActivity");
                fragment = AdminEmailFragment.newInstance(bundle);
                break;
            case 45:
                bundle = new Bundle();
                bundle.putInt("KeyFeatureId", 45);
                fragment = CommonWebViewFragment.newInstance(bundle);
                break;
            case 46:
                bundle = new Bundle();
                bundle.putInt("KeyFeatureId", 46);
                fragment = CommonWebViewFragment.newInstance(bundle);
                break;
            case 99:
                fragment = OthersMainFragment.newInstance();
                break;
            case 101: // contact
                fragment = ContactFragment.newInstance();
                break;
            case 100: // menu
                fragment = EventLevelMenuFragment.newInstance(this);
                break;
            default:
                fragment = EventLevelMenuFragment.newInstance(this);
                break;
        }
        // Only cases that produced a fragment get here; bundle, when set, becomes that fragment's
        // arguments.
        if (fragment != null) {
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            // If the id has its own bar item, that item is checked. Otherwise Menu (100) is
            // checked and the fallback flag is set. For example, opening polls (31) from the menu
            // fragment when 31 is not one of the bar's features highlights Menu.
            if (menu != null && menu.findItem(id) != null) {
                menu.findItem(id).setChecked(true);
                menuFallbackShown = false;
            } else {
                menu.findItem(100).setChecked(true);
                menuFallbackShown = true;
            }
            showFragment(fragment);
        }
    }

    /**
     * Recolours the bar to match the checked item, then puts the fragment into the support
     * container, subject to the rules below.
     */
    private void showFragment(Fragment fragment) {
        try {
            if (mBottomNavigationView != null && mBottomNavigationView.getMenu() != null)
                for (int i = 0; i < mBottomNavigationView.getMenu().size(); i++) {
                    selectedMenuItem = menu.getItem(i);
                    for (EventFeatureOptionsListModel featureMaster : eventFeatures) {
                        if (selectedMenuItem.getItemId() == featureMaster.getEventFeatureMasterID()) {
                            selectedMenuItem.setIcon(AppUtils.getFontIconDrawable(this, selectedMenuItem.isChecked() ? featureMaster.getFontIconActive() : featureMaster.getFeatureIcon(), 20, selectedMenuItem.isChecked() ? R.color.colorAccent : R.color.colorBottomBarIconUnSelected));
                        } else {
                            selectedMenuItem.getIcon().setColorFilter(ContextCompat.getColor(getApplicationContext(), selectedMenuItem.isChecked() ? R.color.colorAccent : R.color.colorBottomBarIconUnSelected), PorterDuff.Mode.SRC_IN);
                        }
                    }

                }
        } catch (Exception ignored) {
        }
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.event_level_main_activity_container);
        // When the container holds the agenda, web view, menu or about fragment, the new fragment
        // replaces it even if it has the same class. For example, web view id 21 followed by 45
        // loads new arguments. The third argument is menuFallbackShown.
        if (currentFragment != null && currentFragment instanceof EventLevelAgendaMainFragment || currentFragment != null && currentFragment instanceof CommonWebViewFragment || currentFragment instanceof EventLevelMenuFragment || currentFragment instanceof EventLevelAboutFragment) {
            replaceFragment(R.id.event_level_main_activity_container, fragment, menuFallbackShown);
        } else {
            // In other cases, a fragment of the class already on screen is not replaced. For an
            // empty container the third argument is false, so the first screen gets false whatever
            // the fallback flag holds.
            if (currentFragment == null || !currentFragment.getClass().isInstance(fragment)) {
                replaceFragment(R.id.event_level_main_activity_container, fragment, currentFragment != null && menuFallbackShown);
            }
        }
    }

    /**
     * Creates a new task on each call, since an AsyncTask instance can be executed only once.
     */
    private void loadBanner(String url) {
        new BannerPaletteTask().execute(url);
    }

    /**
     * Queries the login and event rows again, then rebuilds the bar. setupMenu must run first
     * because it sets menu, eventInfo and eventFeatures, which showFeature and showFragment read.
     */
    private void loadData() {
        loginResults = getRealmManager().findAll(LoginModel.class);
        eventInfoResults = getRealmManager().findAll(EventInfoModel.class);
        setupMenu();
        setupNavigation();
    }

    private void setupNavigation() {
        // Each bar tap passes the item id, a feature master id or 100, to showFeature. Returning
        // true lets the bar display the item as selected.
        mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                showFeature(item.getItemId());
                return true;
            }
        });
    }

    /**
     * Rebuilds the bar from scratch. It clears the bar, takes the first stored event (at least one
     * row must exist), starts the banner fetch, adds shown menu features in settings order,
     * appends Menu with id 100, and opens the first screen.
     */
    private void setupMenu() {
        mBottomNavigationView.getMenu().clear();
        menu = mBottomNavigationView.getMenu();
        eventInfo = eventInfoResults.get(0);
        eventFeatures = eventInfo.getEventFeatureSettings();
        loadBanner(eventInfo.getConferenceBanner());
        // counter is each item's order value. With four features added, Menu gets order 5; with
        // none, Menu gets 1.
        int counter = 1;
        for (EventFeatureOptionsListModel featureMaster : eventFeatures) {
            if (featureMaster.isIsShow() && featureMaster.isIsMenuFeature() && menu.size() != 4) {
                menu.add(Menu.NONE, featureMaster.getEventFeatureMasterID(), counter, featureMaster.getFeatureText())
                        .setIcon(AppUtils.getFontIconDrawable(this, featureMaster.getFeatureIcon(), 20, R.color.colorBottomBarIconUnSelected));
                counter++;
            }
            // Scanning stops once four feature items exist, so the bar holds at most five items
            // including Menu.
            if (menu.size() >= 4) {
                break;
            }
        }
        menu.add(Menu.NONE, 100, counter, "Menu").setIcon(AppUtils.getFontIconDrawable(this, getString(R.string.string_menu), 20, R.color.colorBottomBarIconUnSelected));
        disableShiftMode(mBottomNavigationView);
        // A notification opener whose ClassName is NewsFeedNotification opens news (4). Any other
        // ClassName opens nothing here.
        if (extras != null && extras.getBoolean("IsNotificationOpener")) {
            switch (extras.getString("ClassName")) {
                case "NewsFeedNotification":
                    showFeature(4);
                    break;
            }
        } else if (extras != null && extras.getBoolean("isMeetingRequest")) {
            Fragment fragment = new MeetingRequestFragment();
            fragment.setArguments(new Bundle(extras));
            showFeature(menu.getItem(0).getItemId());
            replaceFragment(R.id.event_level_main_activity_container, fragment, true);
        } else {
            // Otherwise KeyFeatureId picks the feature. A missing key reads as 0, which falls back
            // to the first bar item's id.
            showFeature(extras != null && extras.getInt("KeyFeatureId") != 0 ? extras.getInt("KeyFeatureId") : menu.getItem(0).getItemId());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_level;
    }

    @Override
    public void onItemClick(View v, int featureId) {
        // The clicked view is ignored; only the feature id is used.
        showFeature(featureId);
    }

    @OnClick({R.id.image_view_main_search, R.id.master_search_layout, R.id.image_view_chat, R.id.image_view_notification})
    public void clickSearch(View view) {
        switch (view.getId()) {
            case R.id.image_view_main_search:
                // same as the master search layout
            case R.id.master_search_layout:
                // Both search views open master search and tell it whether the meeting directory
                // list is currently in the container.
                Intent intent = new Intent(EventLevelActivity.this, MasterSearchActivity.class);
                intent.putExtra("isFromAppSearch", false);
                intent.putExtra("isMeetingDirectoryListFragment", getCurrentFragment() instanceof MeetingDirectoryListFragment);
                startActivity(intent);
                break;
            case R.id.image_view_notification:
                startActivity(new Intent(EventLevelActivity.this, NotificationListActivity.class).putExtra("Route", "EventLevelActivity"));
                break;
            case R.id.image_view_chat:
                // Chat opens only when a stored event exists and is flagged as the user's own
                // event or community; in every other case the session helper handles restricted
                // access.
                if (eventInfoResults.size() > 0 && eventInfoResults.get(0).isIsMyEventOrCommunity()) {
                    openChat();
                    return;
                }
                SessionHelper.getInstance().handleRestrictedAccess(EventLevelActivity.this);
                break;
        }
    }

    private void openChat() {
        // Chat starts only when the IS_RESTRICTED preference is false; otherwise the tap does
        // nothing.
        if (!PreferenceHelper.getBoolean("IS_RESTRICTED", false))
            startActivity(new Intent(EventLevelActivity.this, ConversationActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Pops only the platform back stack, which holds the settings screen added for id 48. When
        // that stack is empty, the call goes to super.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.image_view_back_button, R.id.text_view_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_view_back_button:
                // The back arrow pops the support back stack first. Only when that stack is empty
                // does it fall through to onBackPressed and its platform-stack handling.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.text_view_refresh:
                refreshEventInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are saved first because setupMenu, reached through loadData at the end of
        // onCreate, reads them.
        extras = getIntent().getExtras();
        if (extras != null) {
            extras.getBoolean("isMeetingRequest");
            extras.getParcelable("PersonDetails");
        }

        // The back-to-main layout stays hidden; the banner task only sets its background colour.
        mLinearLayoutBackToMainExperiance.setVisibility(View.GONE);
        appInfoResults = getRealmManager().findAll(AppInfoModel.class);
        if (appInfoResults.size() > 0) {
            try {
                packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Prompts when the stored Android version, parsed as a number, is higher than the
            // installed versionName. For example, stored 2.1 against installed 2.0 prompts, while
            // 2.0 against 2.0 does not.
            if (appInfoResults.get(0).getAndroidVersion() != null && Double.parseDouble(appInfoResults.get(0).getAndroidVersion()) > Double.parseDouble(packageInfo.versionName)) {
                showUpdateDialog();
            }
        }
        // When the first stored row for feature 9 (chat) is not shown, the chat icon is hidden and
        // the notification icon's margins are set to zero.
        if (!getEventFeatureOptions(9).get(0).isIsShow()) {
            mImageViewChat.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mImageViewNotification.getLayoutParams();
            marginLayoutParams.setMargins(0, 0, 0, 0);
            mImageViewNotification.setLayoutParams(marginLayoutParams);
        }
        loadData();
    }

    /**
     * Shows a dialog that cannot be dismissed by touch. Yes opens this package's store details
     * page through a market URI; Cancel only closes the dialog. The prompt comes back on every
     * onCreate while the stored version stays higher.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                        startActivity(intent);
                    }
                }).setCancelable(false)
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
        builder.setMessage(getStringSafe(R.string.app_update_msg));
        builder.create().show();
    }

    /**
     * Starts the refresh icon spinning and posts the stored user name, password and conference id
     * (0 when none is stored) to the event info endpoint. A JSON object response replaces the
     * stored event and feature rows.
     */
    public void refreshEventInfo() {
        final ObjectAnimator refreshAnimator = AppUtils.startRotateAnimation(mTextViewRotate);
        showToast("Refreshing please wait...");
        WeakHashMap<String, String> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("UserName", PreferenceHelper.getString("USER_NAME", ""));
        weakHashMap.put("Password", PreferenceHelper.getString("PASSWORD", ""));
        weakHashMap.put("ConferenceId", String.valueOf(PreferenceHelper.getInt("CONFERENCE_ID", 0)));
        EventLevelService.getApi(getApplicationContext()).getEventInfo(weakHashMap).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    JsonElement jsonElement = response.body();
                    // Only a JSON object body is stored; any other body shape is skipped.
                    if (jsonElement.isJsonObject()) {
                        try {
                            final JSONObject object = new JSONObject(jsonElement.toString());
                            // The deletes and inserts run as one async Realm transaction, so
                            // readers see either the old rows or the new ones, never an empty gap.
                            // The EventFeatureSettings array is also stored as its own feature
                            // rows.
                            getRealm().executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.delete(EventInfoModel.class);
                                    realm.delete(EventFeatureOptionsListModel.class);
                                    realm.createOrUpdateObjectFromJson(EventInfoModel.class, object.toString());
                                    try {
                                        realm.createOrUpdateAllFromJson(EventFeatureOptionsListModel.class, object.getJSONArray("EventFeatureSettings").toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    // Realm delivers this callback on the thread that started the
                                    // transaction. loadData then rebuilds the bar and reopens the
                                    // first screen from the current extras.
                                    loadData();
                                    refreshAnimator.pause();
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable error) {
                                    refreshAnimator.pause();
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A non-successful HTTP response stops the spin and shows the message parsed
                    // from the error body.
                    refreshAnimator.pause();
                    APIError apiError = ErrorUtils.parseError(response);
                    showToast(apiError.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                // Network or conversion failures stop the spin without telling the user.
                t.printStackTrace();
                refreshAnimator.pause();
            }
        });

    }

    public Fragment getCurrentFragment() {
        // The same container lookup showFragment uses; it returns null when the container is
        // empty.
        return getSupportFragmentManager().findFragmentById(R.id.event_level_main_activity_container);
    }

    /**
     * Downloads the banner bitmap on a background thread, then generates a palette from it
     * asynchronously on the main thread.
     */
    private class BannerPaletteTask extends AsyncTask<String, Void, Bitmap> {
        protected Bitmap doInBackground(String... urls) {
            return AppUtils.getBitmapFromUrl(urls[0]);
        }

        // onPostExecute displays the results of the AsyncTask.
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A null or recycled bitmap leaves the layout's background unchanged.
            if (result != null && !result.isRecycled()) {
                Palette.from(result).generate(new Palette.PaletteAsyncListener() {
                    public void onGenerated(Palette palette) {
                        // getMutedColor returns the default 0 when the palette has no muted
                        // swatch, and 0 selects colorPrimary; otherwise the muted colour is used.
                        mLinearLayoutBackToMainExperiance.setBackgroundColor(palette.getMutedColor(0) == 0 ? ContextCompat.getColor(EventLevelActivity.this, R.color.colorPrimary) : palette.getMutedColor(0));
                    }
                });
            }
        }
    }
}
