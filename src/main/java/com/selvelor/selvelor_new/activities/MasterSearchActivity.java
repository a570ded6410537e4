/*
 * Runs a live search as the user types and shows the results as one tab for each non-empty result
 * category. The launching intent picks the mode: isFromAppSearch sends the text to the white-label
 * search, otherwise the event search is used. isMeetingDirectoryListFragment narrows event results
 * to the People tab. Each reply is read twice: into a MasterSearchModel for the pager adapter, and
 * as a raw JSON object whose keys name the tabs. tabNames is shared by both populate methods and
 * the adapter; views are bound in onCreate and unbound in onDestroy.
 */
package com.selvelor.selvelor_new.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvelor.selvelor_new.adapters.MasterSearchPagerAdapter;
import com.selvelor.selvelor_new.network.response.MasterSearchModel;
import com.selvelor.selvelor_new.network.service.MasterSearchService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.KeyboardUtils;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Searches the whole app or the current event and shows the results in tabs.
 */

public class MasterSearchActivity extends BaseActivity {

    @BindView(R.id.search_bar_edit_text)
    EditText mEditTextSearch;

    @BindView(R.id.master_search_no_data_id)
    TextView mTextViewNoData;

    @BindView(R.id.tab_layout_id)
    TabLayout mTabLayout;

    @BindView(R.id.viewPager_id)
    ViewPager mViewPager;

    @BindView(R.id.toolbar_master_search)
    Toolbar mToolbar;

    private Unbinder unbinder;
    /**
     * Latest parsed reply; each successful response replaces it.
     */
    private MasterSearchModel searchResults;
    /**
     * Tab titles in display order; created in onCreate, then cleared and refilled by each populate
     * call and handed to the pager adapter.
     */
    private ArrayList<String> tabNames;

    /**
     * Mode flags from the launching intent; both are false when the extras are absent.
     */
    private boolean fromAppSearch;
    private boolean fromMeetingDirectory;

    /**
     * Adds a tab for each key whose value is a non-empty array, skipping Companies, then gives the
     * pager a new adapter. Each non-null value must be a JSON array, or getAsJsonArray throws.
     * Example: {People:[a,b], Companies:[c], Sessions:[]} yields the single tab People. With no
     * tabs the no-data text is shown.
     */
    private void populateTabs(JsonObject jsonObject, MasterSearchModel searchResults) {
        if (tabNames != null)
            tabNames.clear();

        // Gson's JsonObject keeps insertion order, so tabs appear in the order the server sent the
        // keys.
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            if (!(jsonObject.get(entry.getKey()).isJsonNull())) {
                if (jsonObject.get(entry.getKey()).getAsJsonArray().size() > 0 && !entry.getKey().equals("Companies")) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(entry.getKey()));
                    tabNames.add(entry.getKey());
                }
            }
        }
        MasterSearchPagerAdapter adapterSearch = new MasterSearchPagerAdapter(fromAppSearch, getSupportFragmentManager(), searchResults, tabNames);
        mViewPager.setAdapter(adapterSearch);
        if (tabNames.isEmpty()) showNoData();
    }

    /**
     * Same walk as populateTabs, but it keeps only the People key and builds the adapter with the
     * meeting directory flag instead of the app search flag.
     */
    private void populatePeopleTab(JsonObject jsonObject, MasterSearchModel searchResults) {
        if (tabNames != null)
            tabNames.clear();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            if (!(jsonObject.get(entry.getKey()).isJsonNull())) {
                if (jsonObject.get(entry.getKey()).getAsJsonArray().size() > 0 &&  (entry.getKey().equals("People"))) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(entry.getKey()));
                    tabNames.add(entry.getKey());
                }
            }
        }

        MasterSearchPagerAdapter adapterSearch = new MasterSearchPagerAdapter(getSupportFragmentManager(), searchResults,tabNames,fromMeetingDirectory);
        mViewPager.setAdapter(adapterSearch);
        if (tabNames.isEmpty()) showNoData();
    }

    /**
     * Searches across the white-labelled app for the session user; the white-label id comes from a
     * string resource.
     */
    private void searchWhiteLabel(String searchText) {
        WeakHashMap<String, String> whiteLabelParams = new WeakHashMap<>();
        whiteLabelParams.put("UserName", PreferenceHelper.get("USER_NAME", ""));
        whiteLabelParams.put("Password", PreferenceHelper.get("PASSWORD", ""));
        whiteLabelParams.put("WhiteLabelId", getResources().getString(R.string.white_labeled_id));
        whiteLabelParams.put("SearchText", searchText);

        MasterSearchService.getInstance(MasterSearchActivity.this).getMasterSearch(whiteLabelParams).enqueue(new Callback<JsonElement>() {


            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (isDestroyed()) return; // the screen was left and its views unbound
                if (response.isSuccessful()) {

                    JsonElement responseObj = response.body();
                    // The whole reply is mapped onto MasterSearchModel for the adapter, while the
                    // raw object below decides the tab names.
                    searchResults = new Gson().fromJson(responseObj.getAsJsonObject(), MasterSearchModel.class);
                    if (responseObj.isJsonObject()) {
                        JsonObject jsonObject = responseObj.getAsJsonObject();
                        populateTabs(jsonObject, searchResults);

                    }
                } else {

                    // A non-2xx reply hides the pager and shows the no-data text.
                    showNoData();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A network failure leaves whatever is on screen unchanged.
                t.printStackTrace();

            }
        });
    }

    /**
     * Searches within the current conference, whose id comes from the session preferences with a
     * default of 0; Sort is always sent as "1".
     */
    private void searchEvent(String searchText) {
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("UserName", PreferenceHelper.get("USER_NAME", ""));
        params.put("Password", PreferenceHelper.get("PASSWORD", ""));
        params.put("ConferenceId", String.valueOf(PreferenceHelper.get("CONFERENCE_ID", 0)));
        params.put("Sort", String.valueOf(1));
        params.put("SearchText", searchText);

        MasterSearchService.getInstance(MasterSearchActivity.this).getEventMasterSearch(params).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (isDestroyed()) return; // the screen was left and its views unbound
                if (response.isSuccessful()) {

                    JsonElement responseObj = response.body();

                    searchResults = new Gson().fromJson(responseObj.getAsJsonObject(), MasterSearchModel.class);
                    if (responseObj.isJsonObject()) {
                        JsonObject jsonObject = responseObj.getAsJsonObject();
                        // When opened from the meeting directory, only the People results are
                        // shown.
                        if (fromMeetingDirectory)
                            populatePeopleTab(jsonObject, searchResults);
                        else
                            populateTabs(jsonObject, searchResults);
                    }

                } else {
                    showNoData();
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    @OnClick({R.id.search_bar_edit_text, R.id.search_bar_hint_icon, R.id.search_bar_close_icon})
    void onClickEvents(View v) {
        // Taps on the search field and the hint icon are received but do nothing; only the close
        // icon acts.
        switch (v.getId()) {
            case R.id.search_bar_edit_text:
                break;
            case R.id.search_bar_hint_icon:
                break;
            case R.id.search_bar_close_icon:

                clearSearchOrClose();
                break;
        }
    }

    /**
     * The close icon first clears typed text and leaves the screen only when the field is empty or
     * holds only whitespace, for example "  ".
     */
    private void clearSearchOrClose() {
        if (AppUtils.isEmpty(mEditTextSearch.getText().toString().trim())) {
            onBackPressed();
        } else {
            // Clearing the text also fires onTextChanged with length 0, which shows the no-data
            // text as well.
            mEditTextSearch.getText().clear();
            showNoData();
        }
    }

    private void showNoData() {
        mViewPager.setVisibility(View.GONE);
        mTextViewNoData.setVisibility(View.VISIBLE);
    }

    private void showResults() {
        mTextViewNoData.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_master_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here, before ButterKnife.bind, which needs the views to exist.
        setContentView(R.layout.activity_master_search);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getBoolean returns false for a missing key.
            fromAppSearch = bundle.getBoolean("isFromAppSearch");
            fromMeetingDirectory = bundle.getBoolean("isMeetingDirectoryListFragment");
        }

        Log.e("searchtype",""+fromAppSearch);
        Log.e("mIsMeetingDirectoryListFragmentType",""+fromMeetingDirectory);
        unbinder = ButterKnife.bind(this);
        // Tabs follow the pager, so each new adapter set by a populate call rebuilds them from
        // that adapter.
        mTabLayout.setupWithViewPager(mViewPager);
        setSupportActionBar(mToolbar);

        mToolbar.setSelected(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Hides the soft keyboard on the toolbar's first draw, so the screen opens without the
        // keyboard; removing the listener is posted to the main thread's next loop.
        mToolbar.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                KeyboardUtils.hideKeyboard(mEditTextSearch);
                // Only as the screen first shows; a listener can't be removed while it runs.
                final ViewTreeObserver observer = mToolbar.getViewTreeObserver();
                mToolbar.post(() -> observer.removeOnDrawListener(this));
            }
        });


        // Created only once, so every adapter receives the same list instance.
        if (tabNames == null)
            tabNames = new ArrayList<>();

        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Search only from three characters on
                if (s.length() >= 3) {
                    // The results view is shown before the reply arrives. Each change that leaves
                    // three or more characters sends its own request; typing "abcd" sends one for
                    // "abc" and one for "abcd".
                    showResults();
                    mViewPager.invalidate();

                    if (fromAppSearch) {
                        searchWhiteLabel(mEditTextSearch.getText().toString());
                    } else {
                        searchEvent(mEditTextSearch.getText().toString());
                    }
                } else {
                    // Below three characters no request is sent and the no-data text is shown.
                    showNoData();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreate never reached bind.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
