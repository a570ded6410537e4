/*
 * Shows a Twitter feed in a RecyclerView with pull-to-refresh. On view creation it reads the
 * stored AppInfoModel records through the DataManager. If the network check passes, it loads a
 * timeline: a user timeline when the first record has a Twitter id, otherwise a search timeline on
 * its Twitter URL, otherwise nothing. The adapter is attached only after the first page request
 * succeeds while the fragment is still added. A swipe runs the same loading path again.
 */
package com.selvelor.selvelor_new.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selvelor.selvelor_new.network.response.AppInfoModel;
import com.selvelor.selvelor_new.utils.Logger;
import com.selvelor.smartcityexpo.R;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.tweetui.TimelineResult;
import com.twitter.sdk.android.tweetui.TweetTimelineRecyclerViewAdapter;
import com.twitter.sdk.android.tweetui.UserTimeline;
import com.twitter.sdk.android.tweetui.SearchTimeline;

import io.realm.RealmResults;

public class TwitterFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view_twitter_feed)
    RecyclerView mRecyclerViewTwitter;
    @BindView(R.id.swipe_refresh_twitter_feed)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.twitter_feed_progressbar_id)
    ContentLoadingProgressBar mContentLoadingProgressBar;
    @BindView(R.id.textview_empty_msg)
    TextView mTextViewNoData;
    private LinearLayoutManager layoutManager;
    private TweetTimelineRecyclerViewAdapter timelineAdapter;

    /**
     * Read in onViewCreated; only the first record is consulted.
     */
    private RealmResults<AppInfoModel> appInfos;

    /**
     * Both timelines are fields so the success callbacks can give the same timeline object to the
     * adapter.
     */
    private UserTimeline idTimeline;
    private SearchTimeline urlTimeline;

    public static TwitterFragment newInstance() {
        final Bundle bundle = new Bundle();
        final TwitterFragment fragment = new TwitterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_twitter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initViews, because loadTimeline reads appInfos.
        appInfos = getDataManager().findAll(AppInfoModel.class);
        initViews();
    }

    private void initViews() {
        layoutManager = new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerViewTwitter.setLayoutManager(layoutManager);
        mRecyclerViewTwitter.setNestedScrollingEnabled(true);
        mRecyclerViewTwitter.setItemAnimator(new DefaultItemAnimator());

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Progress colours for the swipe indicator, taken from the app's primary and accent
        // colours.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorAccent));

        // Passes true to the host's network check. Without a connection nothing loads here until
        // the user swipes to refresh.
        if (isNetworkEnabled(true)) {
            loadTimeline();
        }
    }

    private void loadTimeline() {
        // Shows the progress bar first; each branch below, or the request callback, hides it
        // again.
        showLoading();
        try {
            // Prefer the account timeline; fall back to the URL-based timeline
            if (appInfos != null && appInfos.size() > 0 && appInfos.get(0).getTwitterId() != null && !appInfos.get(0).getTwitterId().isEmpty()) {
                // Both branches need a non-empty list and a non-null, non-empty value. For
                // example, an empty Twitter id with a set URL takes the search branch.
                idTimeline = new UserTimeline.Builder()
                        .screenName(appInfos.get(0).getTwitterId())
                        .includeRetweets(true)
                        .includeReplies(true)
                        .build();
                // Asks for the newest page with a null cursor. The result itself is not read:
                // success only triggers building the adapter, which pages through idTimeline on
                // its own.
                idTimeline.previous(null, new Callback<TimelineResult<Tweet>>() {

                    @Override
                    public void success(com.twitter.sdk.android.core.Result<TimelineResult<Tweet>> result) {
                        // Skips the UI work if the fragment is no longer added, because
                        // getBaseActivity would return null after onDetach.
                        if (isAdded()) {
                            timelineAdapter = new TweetTimelineRecyclerViewAdapter.Builder(getBaseActivity())
                                    .setTimeline(idTimeline)
                                    .setViewStyle(R.style.tw__TweetLightWithActionsStyle)
                                    .build();
                            mRecyclerViewTwitter.setAdapter(timelineAdapter);
                            hideLoading();
                        }
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        // Only hides the progress bar. No adapter is set, so the list keeps
                        // whatever it showed before.
                        hideLoading();
                    }
                });

                // Runs right after the request is sent, not when it completes, so the swipe
                // indicator stops before the data arrives. Only this branch also asks the host to
                // hide its loading dialog.
                mSwipeRefreshLayout.setRefreshing(false);
                getBaseActivity().hideLoadingDialog();
            } else if (appInfos != null && appInfos.size() > 0 && appInfos.get(0).getTwitterUrl() != null && !appInfos.get(0).getTwitterUrl().isEmpty()) {
                // Each search page asks for at most 10 tweets.
                urlTimeline = new SearchTimeline.Builder()
                        .query(appInfos.get(0).getTwitterUrl())
                        .maxItemsPerRequest(10)
                        .build();
                urlTimeline.previous(null, new Callback<TimelineResult<Tweet>>() {

                    @Override
                    public void success(com.twitter.sdk.android.core.Result<TimelineResult<Tweet>> result) {
                        if (isAdded()) {
                            timelineAdapter = new TweetTimelineRecyclerViewAdapter.Builder(getBaseActivity())
                                    .setTimeline(urlTimeline)
                                    .setViewStyle(R.style.tw__TweetLightWithActionsStyle)
                                    .build();
                            mRecyclerViewTwitter.setAdapter(timelineAdapter);
                            hideLoading();
                        }
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        hideLoading();
                    }
                });
                mSwipeRefreshLayout.setRefreshing(false);

            } else {
                // No account and no search: there is nothing to load.
                hideLoading();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        } catch (NullPointerException e) {
            // A NullPointerException in any branch is caught and only logged. The progress bar and
            // the swipe indicator are not reset in that case.
            Logger.error("NullPointerException");
        }

    }

    /**
     * The empty-message text is hidden here and in hideLoading, and this class never shows it.
     */
    private void showLoading() {
        mTextViewNoData.setVisibility(View.GONE);
        mContentLoadingProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mTextViewNoData.setVisibility(View.GONE);
        mContentLoadingProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        loadTimeline();
    }
}
