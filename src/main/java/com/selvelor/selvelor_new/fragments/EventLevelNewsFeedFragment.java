/*
 * Shows a conference's news feed as a paged, swipe-to-refresh list, loading each page over
 * Retrofit with the user name, password and conference id from preferences. onViewCreated
 * registers with the activity's app bar, reads the event info records, loads the avatar and calls
 * setupRecyclerView, which requests page 0. Each response goes to showFeeds, which builds the
 * adapter on the first page and appends to it after that. The feeds list is shared with the
 * adapter, and a null adapter means the next response starts a new list. Results from the compose
 * (100), full-screen (200) and edit (300) screens come back through onActivityResult and update or
 * reload that list.
 */
package com.selvelor.selvelor_new.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.selvelor.selvelor_new.activities.ComposeNewsActivity;
import com.selvelor.selvelor_new.activities.EditNewsFeedActivity;
import com.selvelor.selvelor_new.activities.FullScreenNewsFeedActivity;
import com.selvelor.selvelor_new.adapters.EventLevelNewsFeedAdapter;
import com.selvelor.selvelor_new.listener.ConfirmListener;
import com.selvelor.selvelor_new.listener.ItemClickListener;
import com.selvelor.selvelor_new.network.response.APIError;
import com.selvelor.selvelor_new.network.response.EventInfoModel;
import com.selvelor.selvelor_new.network.response.EventLevelNewsFeedModel;
import com.selvelor.selvelor_new.network.service.EventNewsFeedService;
import com.selvelor.selvelor_new.utils.AppConstants;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.EndlessScrollListener;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.selvelor_new.utils.SessionHelper;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.RealmResults;

import java.util.List;

public class EventLevelNewsFeedFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener, ItemClickListener {

    @BindView(R.id.textView_NoData_id)
    TextView mTextViewNoData;
    @BindView(R.id.news_feed_progressbar_id)
    ContentLoadingProgressBar mContentLoadingProgressBar;
    @BindView(R.id.on_loading_progress_bar)
    ContentLoadingProgressBar mProgressBarPagination;
    @BindView(R.id.recycler_view_news_feed)
    RecyclerView mRecyclerViewNewsFeed;
    @BindView(R.id.swipe_refresh_news_feed)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.card_view_your_mind)
    CardView mCardViewYourMind;
    @BindView(R.id.image_view_news_feed_profile_pic)
    ImageView mImageViewProfilePic;
    @BindView(R.id.fab_move_to_top)
    FloatingActionButton mFloatingActionButtonMoveTop;
    @BindView(R.id.text_view_move_to_top)
    TextView mTextViewMoveToTop;

    private boolean isLoading = false;
    private LinearLayoutManager layoutManager;
    private EventLevelNewsFeedAdapter adapter;
    private EndlessScrollListener scrollListener;
    /**
     * The same list instance is given to the adapter, so every change made here must be followed
     * by a matching notify call on the adapter.
     */
    private List<EventLevelNewsFeedModel.ServiceFeedsBean> feeds;
    /**
     * The last page response received. It is passed to the compose screen as an extra.
     */
    private EventLevelNewsFeedModel newsFeedModel;
    private AppBarLayout appBar;
    /**
     * Access checks read only element 0 of this result: the membership flag and the admin flag.
     */
    private RealmResults<EventInfoModel> eventInfoList;

    public EventLevelNewsFeedFragment() {

    }

    public static EventLevelNewsFeedFragment newInstance() {
        Bundle args = new Bundle();

        EventLevelNewsFeedFragment fragment = new EventLevelNewsFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event_level_news_feed;
    }

    /**
     * To show or hide the floating button based on AppBar layout scroll offset change
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // The app bar belongs to the activity and can report offsets while this fragment is
        // detached, so the bound views are touched only while it is attached.
        if (isAdded() && getActivity() != null) {
            // The offset is 0 when the bar is fully expanded and negative as it collapses. With a
            // total range of 300, an offset of -300 shows the button. An offset of -150 matches
            // neither branch, so the button keeps its current state.
            int currentScroll = Math.abs(offset);

            if (currentScroll == 0) {
                mFloatingActionButtonMoveTop.hide();
            } else if (currentScroll >= appBarLayout.getTotalScrollRange()) {
                mFloatingActionButtonMoveTop.show();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The app bar is looked up in the activity, not in this fragment's layout.
        appBar = getBaseActivity().findViewById(R.id.appbarEvent);
        appBar.addOnOffsetChangedListener(this);
        eventInfoList = getDataManager().findAll(EventInfoModel.class);

        mTextViewMoveToTop.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getIconDrawable(getBaseActivity(), getString(R.string.string_top_arrow), 20, R.color.colorWhite), null, null, null);

        // The stored photo path is used when it resolves to a non-empty URL; otherwise the
        // placeholder's resource id is passed as text. The placeholder and error images are both
        // the user placeholder, so a missing or failing photo still shows it.
        Picasso.with(getBaseActivity()).load(!AppUtils.isEmpty(AppUtils.getImageUrl(getPreferences().getString("PHOTO_PATH", "")))
                ? AppUtils.getImageUrl(getPreferences().getString("PHOTO_PATH", "")) : String.valueOf(R.mipmap.ic_user_placeholder))
                .placeholder(R.mipmap.ic_user_placeholder).error(R.mipmap.ic_user_placeholder).into(mImageViewProfilePic);
        setupRecyclerView();
    }

    /**
     * To setup RecyclerView and load the user feeds
     */
    private void setupRecyclerView() {
        if (isAdded()) {
            layoutManager = new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false);
            mRecyclerViewNewsFeed.setLayoutManager(layoutManager);
            mRecyclerViewNewsFeed.setItemAnimator(new DefaultItemAnimator());

            // Only the first page depends on the network check. The scroll and refresh listeners
            // below are installed either way, so a later swipe can retry.
            if (isNetworkEnabled(true)) {
                loadFeeds(0);
            } else {
                showEmptyMessage(getSafeString(R.string.internet_connection_not_available));
            }
            scrollListener = new EndlessScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // The pagination bar's visibility doubles as an in-flight flag. While it is
                    // shown, more scrolling requests no further page.
                    if (!mProgressBarPagination.isShown()) {
                        setPaginationLoading(true);
                        loadFeeds(page);
                    }
                }
            };
            mRecyclerViewNewsFeed.addOnScrollListener(scrollListener);

            //Set up swipe-to-refresh for the feed list
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorAccent));
        }
    }

    /**
     * To load the user feeds using the service
     */
    private void loadFeeds(int page) {
        EventNewsFeedService.EventNewsFeedAPI service = EventNewsFeedService.getApi(getBaseActivity());
        // The offset is page × PAGE_SIZE, and page 0 gives 0. If PAGE_SIZE were 10, page 3 would
        // ask for 10 items starting at 30. Missing preferences fall back to empty strings and 0.
        Call<EventLevelNewsFeedModel> call = service.getEventNewsFeed(getPreferences().getString("USER_NAME", ""), getPreferences().getString("PASSWORD", ""),
                getPreferences().getInt("CONFERENCE_ID", 0), page == 0 ? 0 : (page * AppConstants.PAGE_SIZE), AppConstants.PAGE_SIZE);
        call.enqueue(new Callback<EventLevelNewsFeedModel>() {
            @Override
            public void onResponse(Call<EventLevelNewsFeedModel> call, Response<EventLevelNewsFeedModel> response) {
                if (response.isSuccessful()) {
                    newsFeedModel = response.body();
                    // Rows are appended before the pagination bar hides, so onLoadMore stays
                    // blocked until the new rows are in the adapter.
                    showFeeds(newsFeedModel);
                    setPaginationLoading(false);
                } else {
                    setPaginationLoading(false);
                    stopLoading();
                    // On a non-success status the error body is parsed into an APIError and its
                    // message is shown as a toast. The list is left unchanged.
                    APIError error = ErrorUtils.parseError(response);
                    showToast(error.message());
                }
            }

            @Override
            public void onFailure(Call<EventLevelNewsFeedModel> call, Throwable t) {
                // The activity's loading dialog is hidden only while attached, because
                // getBaseActivity needs the host activity.
                if (isAdded()) {
                    getBaseActivity().hideLoadingDialog();
                }
                setPaginationLoading(false);
                stopLoading();
                showToast(getSafeString(R.string.please_try_again));
            }
        });
    }

    /**
     * Deletes a post on the server and then removes it from the shared list at the position
     * captured when the menu opened. A failed status or a transport failure leaves the list
     * unchanged.
     */
    private void deleteFeed(final int position, int feedId) {
        EventNewsFeedService.EventNewsFeedAPI service = EventNewsFeedService.getApi(getBaseActivity());
        Call<APIError> call = service.deleteEventNewsFeed(
                getPreferences().getString("USER_NAME", ""),
                getPreferences().getString("PASSWORD", ""), getPreferences().getInt("CONFERENCE_ID", 0),
                feedId);
        call.enqueue(new Callback<APIError>() {
            @Override
            public void onResponse(Call<APIError> call, Response<APIError> response) {
                if (response.isSuccessful()) {
                    if (adapter != null) {
                        feeds.remove(position);
                        adapter.notifyItemRemoved(position);
                        // Removing the last remaining post switches the screen to the empty-feed
                        // message.
                        if (feeds == null || feeds.size() == 0) {
                            showEmptyMessage(getSafeString(R.string.no_feeds_message));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<APIError> call, Throwable t) {
                getBaseActivity().hideLoadingDialog();
            }
        });
    }

    /**
     * To show the loaded feeds
     */
    private void showFeeds(EventLevelNewsFeedModel feedsData) {
        if (isAdded()) {
            // A null adapter means this is the first page or the list was reset, so the response's
            // own list becomes the shared list.
            if (adapter == null) {
                feeds = feedsData.getServiceFeeds();
                adapter = new EventLevelNewsFeedAdapter(getBaseActivity(), feeds);
                adapter.setMenuClickListener(this);
                mRecyclerViewNewsFeed.setAdapter(adapter);
            } else {
                // Appends the new page after the current rows. With 20 rows and a page of 10, it
                // notifies an insert of 10 items starting at 20.
                int insertCount = feeds.size();
                feeds.addAll(feedsData.getServiceFeeds());
                adapter.notifyItemRangeInserted(insertCount, feedsData.getServiceFeeds().size());
            }
            // Both loaders and the no-data text are hidden on every response. The text comes back
            // only if the list ended up empty.
            mTextViewNoData.setVisibility(View.GONE);
            mContentLoadingProgressBar.hide();
            mSwipeRefreshLayout.setRefreshing(false);
            if (feeds == null || feeds.size() == 0) {
                showEmptyMessage(getSafeString(R.string.no_feeds_message));
            }
        }
    }

    /**
     * To show or hide the loader based on API call
     */
    private void setPaginationLoading(boolean loading) {
        if (isAdded()) {
            if (loading) {
                // ContentLoadingProgressBar.show may delay its appearance, so visibility is also
                // set directly. This makes isShown true at once for the check in onLoadMore.
                mProgressBarPagination.show();
                mProgressBarPagination.setVisibility(View.VISIBLE);
            } else {
                mProgressBarPagination.hide();
                mProgressBarPagination.setVisibility(View.GONE);
            }
        }
    }

    /**
     * To stop the content and refresh loaders after a failed API call
     */
    private void stopLoading() {
        if (isAdded()) {
            mContentLoadingProgressBar.hide();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * To show empty/error messages on screen
     */
    private void showEmptyMessage(String message) {
        mTextViewNoData.setVisibility(View.VISIBLE);
        // A null or empty message falls back to the try-again text, so the no-data view is never
        // shown blank.
        if (AppUtils.isEmpty(message)) {
            mTextViewNoData.setText(getSafeString(R.string.please_try_again));
        } else {
            mTextViewNoData.setText(message);
        }
    }

    /**
     * Receives clicks from the adapter's rows. The position is the adapter position of the row
     * that was clicked.
     */
    @Override
    public void onItemClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.image_view_comment_icon:
            case R.id.text_view_comments_count:
            case R.id.linear_layout_news_feed:
            case R.id.text_view_feed_comment:
            case R.id.text_view_feed_message:
                // Clicks on the body of a post open it full screen with request code 200, passing
                // the item and its position. The result is then matched back to that same row.
                // Users whose first event record does not mark them as members go to the
                // restricted-access handler instead.
                if (isNetworkEnabled(true)) {
                    if (eventInfoList.get(0).isIsMyEventOrCommunity()) {
                        if (feeds.size() > 0) {
                            EventLevelNewsFeedModel.ServiceFeedsBean newsFeedItem = feeds.get(position);
                            startActivityForResult(FullScreenNewsFeedActivity.getStartIntent(getBaseActivity())
                                    .putExtra("PARCELABLE_OBJECT", newsFeedItem)
                                    .putExtra("Route", "EventLevelActivity")
                                    .putExtra("POSITION", position)
                                    , 200);
                        }
                    } else {
                        SessionHelper.getInstance().handleRestrictedAccess(getBaseActivity());
                    }
                }
                break;
            case R.id.image_view_menu_list:
                PopupMenu popupMenu = new PopupMenu(getBaseActivity(), view);
                popupMenu.getMenuInflater().inflate(R.menu.news_feed_popup_menu, popupMenu.getMenu());
                // Admins viewing someone else's post lose the Edit entry, but only when Edit is
                // the first menu item. Delete stays available to them.
                if (eventInfoList.get(0).isIsAdmin()) {
                    if (feeds.get(position).getPersonId() != getPreferences().getInt("PERSON_ID", 0)) {
                        if (popupMenu.getMenu().getItem(0).getItemId() == R.id.action_edit) {
                            popupMenu.getMenu().getItem(0).setVisible(false);
                        }
                    }
                }
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.action_edit:
                                startActivityForResult(EditNewsFeedActivity.getStartIntent(getBaseActivity())
                                        .putExtra("NewsFeedId", feeds.get(position).getStatusId())
                                        .putExtra("Message", feeds.get(position).getMessage())
                                        .putExtra("POSITION", position)
                                        .putExtra("Route", "EventLevelActivity")
                                        .putExtra("FLAG", "FEED_FRAGMENT"), 300);
                                break;
                            case R.id.action_delete:
                                // Deletion runs only after confirmation, using the position and
                                // status id of the row whose menu was opened.
                                showDialog("Are you sure to delete", new ConfirmListener() {
                                    @Override
                                    public void onPositive(String text) {
                                        deleteFeed(position, feeds.get(position).getStatusId());
                                    }

                                    @Override
                                    public void onNegative(String text) {

                                    }
                                });
                                break;
                        }

                        return false;
                    }
                });
                popupMenu.show();
                break;
            case R.id.text_view_feed_share:
                if (eventInfoList.get(0).isIsMyEventOrCommunity()) {
                    // The share text is built from the app name, the author, the message and a
                    // store link derived from the package name. It has the same membership gate as
                    // opening a post.
                    AppUtils.shareText(getString(R.string.string_share_intent_title),
                            getString(R.string.string_share_feed, getString(R.string.app_name),
                                    feeds.get(position).getFullName(),
                                    feeds.get(position).getMessage(),
                                    getString(R.string.string_app_link, getActivity().getPackageName())), getContext());
                } else {
                    SessionHelper.getInstance().handleRestrictedAccess(getBaseActivity());
                }
                break;
        }
    }

    @OnClick(R.id.card_view_your_mind)
    public void clickEvents(View view) {
        // Unlike the row clicks, this check also guards against an empty event-info result before
        // reading element 0.
        if (eventInfoList.size() > 0 && eventInfoList.get(0).isIsMyEventOrCommunity()) {
            startActivityForResult(ComposeNewsActivity.createIntent(getBaseActivity())
                    .putExtra("Route", "EventNewsFeedFragment").putExtra("ClassName", newsFeedModel), 100);
        } else {
            SessionHelper.getInstance().handleRestrictedAccess(getBaseActivity());
        }
    }

    @OnClick(R.id.fab_move_to_top)
    public void moveToTop(View view) {
        // SNAP_TO_START aligns item 0 with the top of the list instead of stopping as soon as it
        // becomes visible.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(0);
        layoutManager.startSmoothScroll(smoothScroller);
        // Expanding the app bar brings the offset back to 0, so onOffsetChanged then hides this
        // button.
        appBar.setExpanded(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // After a new post, the list is cleared and the adapter dropped, so the next showFeeds
            // builds a fresh adapter around the reloaded page 0.
            if (feeds != null && adapter != null) {
                feeds.clear();
                adapter = null;
            }
            mContentLoadingProgressBar.show();
            loadFeeds(0);
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            String updatedFeedMessage = data.getExtras().getString("Message");
            int commentCount = data.getExtras().getInt("COMMENT_COUNT");
            int likeCount = data.getExtras().getInt("LIKE_COUNT");
            int newsFeedId = data.getExtras().getInt("NewsFeedId");
            int position = data.getExtras().getInt("POSITION");
            boolean isLiked = data.getExtras().getBoolean("IS_FEED_LIKE");
            boolean isFeedDeleted = data.getExtras().getBoolean("IS_FEED_DELETE");

            if (feeds != null) {
                if (isFeedDeleted) {
                    feeds.remove(position);
                } else {
                    feeds.get(position).setMessage(updatedFeedMessage);
                    // The commented flag is flipped relative to its current value rather than read
                    // from the result extras.
                    feeds.get(position).setIsFeedCommented(!feeds.get(position).isIsFeedCommented());
                    feeds.get(position).setCommentsCount(commentCount);
                    feeds.get(position).setLikesCount(likeCount);
                    feeds.get(position).setIsFeedLiked(isLiked);
                }
                // A deletion reported by the full-screen screen removes the row; any other result
                // redraws it in place.
                if (isFeedDeleted) adapter.notifyItemRemoved(position); else adapter.notifyItemChanged(position);
            }
        } else if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            int position = data.getExtras().getInt("POSITION");
            String message = data.getExtras().getString("Message");
            feeds.get(position).setMessage(message);
            adapter.notifyItemChanged(position);
        }
        // Any OK result whose Route extra names neither the full-screen nor the edit screen shows
        // the reward toast. Its points come from the first entry of the leader-board settings
        // looked up with 3.
        if (resultCode == Activity.RESULT_OK && (!data.getExtras().getString("Route").equals("FullScreenNewsFeedActivity")
                && !data.getExtras().getString("Route").equals("EditNewsFeedActivity"))) {
            showCustomToast(getString(R.string.string_reward_points_message,
                    getBaseActivity().getLeaderBoardSettings(3).get(0).getPoints()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        if (isNetworkEnabled(true)) {
            // The recycled view pool is cleared and the adapter notified before it is dropped, so
            // no holder bound to the old rows is reused. Page 0 then rebuilds the list.
            if (feeds != null && adapter != null) {
                feeds.clear();
                mRecyclerViewNewsFeed.getRecycledViewPool().clear();
                adapter.notifyDataSetChanged();
                adapter = null;
            }
            loadFeeds(0);
        } else {
            showEmptyMessage(getSafeString(R.string.internet_connection_not_available));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
