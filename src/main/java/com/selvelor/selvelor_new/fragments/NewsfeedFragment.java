/*
 * Shows a paged news feed stored in Realm. When online it clears the stored posts and fetches page
 * 0; when offline it shows what is stored. Each fetched page is written as NewsFeedListModel rows,
 * then populateList builds the adapter over a fresh query of those rows. Scrolling near the end
 * fetches the next page, and pull-to-refresh repeats the clear-and-fetch. The compose, full-screen
 * and edit screens answer through onActivityResult with request codes 100, 200 and 300. Their
 * results update or delete the stored row, then notify the adapter at the reported position.
 * onStop drops the cached query, so each handler queries the rows again before indexing them by
 * position.
 */
package com.selvelor.selvelor_new.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvelor.selvelor_new.activities.ComposeNewsActivity;
import com.selvelor.selvelor_new.activities.EditNewsFeedActivity;
import com.selvelor.selvelor_new.activities.FullScreenNewsFeedActivity;
import com.selvelor.selvelor_new.adapters.NewsfeedAdapter;
import com.selvelor.selvelor_new.listener.ConfirmListener;
import com.selvelor.selvelor_new.listener.ItemClickListener;
import com.selvelor.selvelor_new.network.response.APIError;
import com.selvelor.selvelor_new.network.response.LoginModel;
import com.selvelor.selvelor_new.network.response.NewsFeedListModel;
import com.selvelor.selvelor_new.network.response.NewsfeedModel;
import com.selvelor.selvelor_new.network.service.NewsfeedService;
import com.selvelor.selvelor_new.utils.AppConstants;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.EndlessScrollListener;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Listens to three sources: app bar offsets (to show or hide the move-to-top label), swipe
 * refresh, and clicks that the adapter forwards from feed rows.
 */
public class NewsfeedFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener,SwipeRefreshLayout.OnRefreshListener ,ItemClickListener {
    //Bind the view IDs
    @BindView(R.id.recycler_view_news_feed)
    RecyclerView mRecyclerViewNewsFeed;
    @BindView(R.id.swipe_refresh_news_feed)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.card_view_your_mind)
    CardView mCardViewYourMind;
    @BindView(R.id.image_view_news_feed_profile_pic)
    ImageView mImageViewProfilePic;

    @BindView(R.id.news_feed_progressbar_id)
    ContentLoadingProgressBar mContentLoadingProgressBar;
    @BindView(R.id.textView_NoData_id)
    TextView mTextViewNoData;
    @BindView(R.id.text_view_move_to_top)
    TextView mTextViewMoveToTop;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;

    //Local variables
    private AppBarLayout appBarLayout;
    /**
     * Created once in setupRecyclerView and shared with the endless scroll listener, which uses it
     * to decide when to ask for another page.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Stays null until populateList first finds stored posts; every notify call checks it first.
     */
    private NewsfeedAdapter adapter;
    /**
     * Query over all stored posts, indexed by adapter position. It is reassigned before each use
     * and set to null in onStop.
     */
    private RealmResults<NewsFeedListModel >newsFeeds;
    /**
     * Read once when the view is created; element 0 supplies the admin and restricted flags
     * checked on clicks.
     */
    private RealmResults<LoginModel> loginModels;
    /**
     * Holds the last fetched page so the async Realm transaction can read it off the callback
     * thread.
     */
    private JsonArray newsFeedJson;

    /**
     * Takes no arguments, so the bundle is empty.
     */
    public static NewsfeedFragment newInstance(){
        Bundle args =new Bundle();
        NewsfeedFragment fragment =new NewsfeedFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_feed;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Initiate the object
        appBarLayout = getBaseActivity().findViewById(R.id.appBar);
        //Listen for any changes to happen
        appBarLayout.addOnOffsetChangedListener(this);
        //Get data from tables
        loginModels = getDataManager().findAll(LoginModel.class);
        //Set the arrow icon on the move-to-top view
        mTextViewMoveToTop.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getFontIconDrawable(getBaseActivity(),getString(R.string.string_top_arrow), 20, R.color.colorWhite), null, null, null);
        // Must run after the bound views exist, since it configures the list and may start the
        // first load.
        setupRecyclerView();
    }

    /**
     * Asks the server to delete the post with the given key, sending the stored user name,
     * password and white label id. Only after a successful response does it delete the local row
     * at position and tell the adapter.
     */
    private void deleteNewsFeed(final int position, int pKNewsFeedId) {
        NewsfeedService.NewsfeedAPI newsfeedService = NewsfeedService.getApi(getBaseActivity());
        Call<APIError>call = newsfeedService.deleteNewsFeed(getPreferences().getString("USER_NAME",""),getPreferences().getString("PASSWORD",""),getString(R.string.white_labeled_id),pKNewsFeedId);
        call.enqueue(new Callback<APIError>() {
            @Override
            public void onResponse(Call<APIError> call, Response<APIError> response) {
                if(response.isSuccessful()){
                    // Queried again, as onStop drops newsFeeds when the user leaves meanwhile.
                    newsFeeds = getDataManager().findAll(NewsFeedListModel.class);
                    // The row is taken by position from the re-queried results. It is removed and
                    // the adapter told inside the same synchronous transaction.
                    getRealm().executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            newsFeeds.get(position).deleteFromRealm();
                            if(adapter!=null){
                                adapter.notifyItemRemoved(position);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<APIError> call, Throwable t) {
                if (getBaseActivity() != null)
                    getBaseActivity().hideLoadingDialog();

            }
        });
    }

    /**
     * Fetches one page. The last two arguments are PAGE_SIZE*page and PAGE_SIZE*(page+1). With a
     * PAGE_SIZE of 10, page 0 sends 0 and 10, and page 2 sends 20 and 30.
     */
    private void loadNewsfeed(int pageNumber){

        NewsfeedService.NewsfeedAPI newsfeedService = NewsfeedService.getApi(getBaseActivity());
        Call<JsonElement >call = newsfeedService.getNewsfeed(getPreferences().getInt("PERSON_ID", 0),
                getString(R.string.white_labeled_id), pageNumber != 0 ? (AppConstants.PAGE_SIZE * pageNumber) : 0, (AppConstants.PAGE_SIZE *  (pageNumber + 1)));
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    JsonElement jsonElement=response.body();
                    // A body that is not a JSON object is ignored, and the refresh spinner is left
                    // as it is.
                    if (jsonElement.isJsonObject())
                    {
                        JsonObject jsonResponse=jsonElement.getAsJsonObject();
                        newsFeedJson =jsonResponse.getAsJsonArray("ServiceAppNewsFeedDetails");
                        // Creates or updates rows from the page's array on a background thread;
                        // populateList runs only once the write has succeeded.
                        getRealm().executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                 realm.createOrUpdateAllFromJson(NewsFeedListModel.class, String.valueOf(newsFeedJson));
                            }
                        }, new Realm.Transaction.OnSuccess() {
                            @Override
                            public void onSuccess() {
                                populateList();
                            }
                        });

                    }
                } else if (isAdded()) {
                    // Errors are reported only while the fragment is attached, because the toast
                    // and spinner need it.
                    APIError error =ErrorUtils.parseError(response);
                    showToast(error.message());
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // The views are released once the user has left the feed.
                if (!isAdded())
                    return;
                mSwipeRefreshLayout.setRefreshing(false);
                getBaseActivity().hideLoadingDialog();


            }
        });

    }
    /**
     * Used when no posts are stored, both online and offline.
     */
    private void showNoDataMessage(String message){
        mTextViewNoData.setVisibility(View.GONE);
        mTextViewNoData.setVisibility(View.VISIBLE);
        mTextViewNoData.setText(message);

    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false);
        // Lets the list measure its full content height.
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerViewNewsFeed.setLayoutManager(layoutManager);
        mRecyclerViewNewsFeed.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewNewsFeed.setNestedScrollingEnabled(false);
        // The page number from the scroll listener goes straight to loadNewsfeed, and each new
        // page adds rows to the stored table.
        mRecyclerViewNewsFeed.addOnScrollListener(new EndlessScrollListener(layoutManager){
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadNewsfeed(page);

            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorAccent));

        // Online: drop stored posts and their model rows, then fetch from the first page. Offline:
        // show whatever is already stored.
        if (isNetworkEnabled(true)) {
            clearCachedFeeds();
            loadNewsfeed(0);
        } else {
            populateList();
        }
    }

    /**
     * Returns at once when detached, because it touches views and resources. The adapter is built
     * only the first time posts exist; later calls reuse it, update the empty message and stop the
     * spinner and progress bar.
     */
    private void populateList() {
        if (!isAdded())
            return;
        newsFeeds = getDataManager().findAll(NewsFeedListModel.class);
        if(newsFeeds!=null && newsFeeds.size()>0) {
            mTextViewNoData.setVisibility(View.GONE);
            if(adapter==null) {
                adapter = new NewsfeedAdapter(getBaseActivity(), newsFeeds, true, true);
                adapter.setOnMenuClickListener(this);
                mRecyclerViewNewsFeed.setAdapter(adapter);
            }
        }
        else
        {
            showNoDataMessage(getSafeString(R.string.no_feeds_message));
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mContentLoadingProgressBar.hide();
    }

    /**
     * Deletes both NewsfeedModel and NewsFeedListModel rows on a background thread, so a refresh
     * starts from an empty table.
     */
    private void clearCachedFeeds() {

            getRealm().executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.delete(NewsfeedModel.class);
                    realm.delete(NewsFeedListModel.class);
                }
            });
    }

    @Override
    public void onItemClick(View view, final int position) {
        // Re-queried because onStop may have cleared the field.
        newsFeeds = getDataManager().findAll(NewsFeedListModel.class);
        switch (view.getId()) {
            case R.id.image_view_menu_list:
                PopupMenu popupMenu = new PopupMenu(getBaseActivity(),view);
                popupMenu.getMenuInflater().inflate(R.menu.news_feed_popup_menu, popupMenu.getMenu());
                // For an admin viewing someone else's post, the edit entry is hidden, but only if
                // it is the first menu item.
                if(loginModels.get(0).isIsAdmin()){
                    if(newsFeeds.get(position).getPersonId()!=getPreferences().getInt("PERSON_ID", 0)) {
                        if (popupMenu.getMenu().getItem(0).getItemId() == R.id.action_edit)
                            popupMenu.getMenu().getItem(0).setVisible(false);
                    }
                }
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            // Opens the editor with request code 300, passing the post key,
                            // message and position back for onActivityResult.
                            case R.id.action_edit:
                                startActivityForResult(EditNewsFeedActivity.getStartIntent(getBaseActivity()).putExtra("NewsFeedId", newsFeeds.get(position).getPKWhiteLabelNewsFeedId())
                                        .putExtra("Message", newsFeeds.get(position).getMessage())
                                        .putExtra("POSITION",position).
                                                putExtra("Route","NewsfeedFragment").putExtra("FLAG","FEED_FRAGMENT"), 300);

                                break;
                            case R.id.action_delete:
                                // The server delete starts only after the user confirms; declining
                                // does nothing.
                                showDialog("Are you sure to delete", new ConfirmListener() {
                                    @Override
                                    public void onPositive(String s) {
                                        deleteNewsFeed(position,newsFeeds.get(position).getPKWhiteLabelNewsFeedId());
                                    }

                                    @Override
                                    public void onNegative(String s) {

                                    }
                                });

                                break;
                        }
                        // Returning false leaves the click open to other handling.
                        return false;
                    }
                });

                popupMenu.show();
                break;

            // Any of these row parts opens the full-screen post. This needs a network connection,
            // an unrestricted user and at least one stored post; the screen answers with request
            // code 200.
            case R.id.image_view_comment_icon:
                case R.id.text_view_feed_comment:
                case R.id.text_view_feed_message:
                case R.id.linear_layout_news_feed:
                case R.id.text_view_comments_count:
                if(isNetworkEnabled(true)) {
                    if (!loginModels.get(0).isIsRestricted()) {
                        if (newsFeeds.size() > 0) {
                            NewsFeedListModel newsfeedModel = newsFeeds.get(position);

                            startActivityForResult(FullScreenNewsFeedActivity.getStartIntent(getBaseActivity()).putExtra("PARCELABLE_OBJECT", newsfeedModel).putExtra("Route", "NewsfeedFragment").putExtra("POSITION", position), 200);
                        }

                    } else {
                        showMessage(getSafeString(R.string.restrction_message));

                    }
                }
                break;
            case R.id.text_view_feed_share:
                // Restricted users get a message instead of the share sheet.
                if (!loginModels.get(0).isIsRestricted()) {
                    // The share text is built from the app name, the poster's name, the message
                    // and a store link made from the package name.
                    String shareString=getString(R.string.string_share_feed
                            ,getString(R.string.app_name)
                    ,newsFeeds.get(position).getPersonName(),newsFeeds.get(position).getMessage()
                            ,getString(R.string.string_app_link,getActivity().getPackageName()));

                    AppUtils.shareText(getString(R.string.string_share_intent_title),shareString,getContext());
                }
                else {
                    showMessage(getSafeString(R.string.restrction_message));

                }
                break;

        }

    }

    /**
     * Opens the compose screen with request code 100 only when a login is stored and it is not
     * restricted.
     */
    @OnClick(R.id.card_view_your_mind)
    public void clickEvents(View view){
        if (loginModels.size()>0 && !loginModels.get(0).isIsRestricted()) {

            startActivityForResult(ComposeNewsActivity.createIntent(getBaseActivity()).putExtra("Route","NewsfeedFragment"), 100);
        } else {
            getBaseActivity().showSnackbar(getBaseActivity().getStringSafe(R.string.restrction_message));
        }
    }

    /**
     * Scrolls the outer scroll view to the top and expands the app bar again, so the header is
     * visible as well.
     */
    @OnClick(R.id.text_view_move_to_top)
    public void moveToTop() {
        mNestedScrollView.scrollTo(0,0);
        appBarLayout.setExpanded(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new post was made: reload from page 0 so it shows up.
        if(requestCode==100 && resultCode==Activity.RESULT_OK) {
            clearCachedFeeds();
            loadNewsfeed(0);
        }else if(requestCode==200 && resultCode==Activity.RESULT_OK)
        {
            final String message=data.getExtras().getString("Message");
            final int commentCount=data.getExtras().getInt("COMMENT_COUNT");
            final int likeCount=data.getExtras().getInt("LIKE_COUNT");
            final int newsFeedId=data.getExtras().getInt("NewsFeedId");
            final int position=data.getExtras().getInt("POSITION");
            final boolean isFeedLiked=data.getExtras().getBoolean("IS_FEED_LIKE");
            final boolean isFeedDeleted=data.getExtras().getBoolean("IS_FEED_DELETE");
            // Finds the stored row by its key, not by position. If no row matches, nothing is
            // written, but the adapter is still notified.
            getRealm().executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    NewsFeedListModel newsFeedsModel = realm.where(NewsFeedListModel.class).equalTo("PKWhiteLabelNewsFeedId",newsFeedId).findFirst();
                    if (newsFeedsModel!=null) {
                        if (isFeedDeleted){
                            newsFeedsModel.deleteFromRealm();
                        }else {
                            newsFeedsModel.setMessage(message);
                            newsFeedsModel.setIsFeedCommented(!newsFeedsModel.isIsFeedCommented());
                            newsFeedsModel.setCommentCount(commentCount);
                            newsFeedsModel.setLikesCount(likeCount);
                            newsFeedsModel.setIsFeedLiked(isFeedLiked);
                            realm.copyToRealmOrUpdate(newsFeedsModel);
                        }

                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    // If the adapter does not exist yet, populateList creates it before the notify
                    // calls; with no stored posts, or detached, it creates none and there is
                    // nothing to notify.
                    if (adapter != null) {
                        // Example: a deleted post at position 4 gives notifyItemRemoved(4). An
                        // edited one gives notifyItemChanged(4).
                        if (isFeedDeleted){
                            adapter.notifyItemRemoved(position);
                            return;
                        }
                    } else {
                        populateList();
                        if (adapter == null)
                            return;
                        if (isFeedDeleted){
                            adapter.notifyItemRemoved(position);
                            return;
                        }
                    }
                    adapter.notifyItemChanged(position);
                }
            });

            }

        else if(requestCode==300 && resultCode==Activity.RESULT_OK)
        {
            getRealm().executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    NewsFeedListModel newsFeedsModel = realm.where(NewsFeedListModel.class).equalTo("PKWhiteLabelNewsFeedId",data.getExtras().getInt("NewsFeedId")).findFirst();
                    if (newsFeedsModel!=null) {
                           newsFeedsModel.setMessage(data.getExtras().getString("Message"));
                            realm.copyToRealmOrUpdate(newsFeedsModel);
                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    if (adapter == null) {
                        populateList();
                    }
                    if (adapter != null)
                        adapter.notifyItemChanged(data.getExtras().getInt("POSITION"));
                    
                }
            });

        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offsets can arrive after the fragment has left its activity.
        if (!isAdded() || getActivity() == null)
            return;

        // Shows the label when the bar is fully collapsed and the page is scrolled more than 3000
        // pixels, for example offset -200 with range 200 and scroll 3500. Any scroll of 3000 or
        // less slides it up by its height plus small padding. Scroll above 3000 with the bar still
        // partly open shows it too.
        if (Math.abs(verticalOffset) >= (appBarLayout.getTotalScrollRange()) && mNestedScrollView.getScrollY() > 3000) {

                mTextViewMoveToTop.setVisibility(View.VISIBLE);
                mTextViewMoveToTop.animate().translationY(0.0f).setInterpolator(new DecelerateInterpolator(2.0f));
            } else if (!(mNestedScrollView.getScrollY() > 3000)) {
                mTextViewMoveToTop.animate().translationY(-(mTextViewMoveToTop.getHeight() +
                        (getResources().getDimension(R.dimen.small_padding)))).setInterpolator(new AccelerateInterpolator(2.0f));
            } else if (mNestedScrollView.getScrollY() > 3000) {
                mTextViewMoveToTop.setVisibility(View.VISIBLE);
                mTextViewMoveToTop.animate().translationY(0.0f).setInterpolator(new DecelerateInterpolator(2.0f));
            }



    }

    /**
     * Repeats the startup choice between fetching afresh and showing stored posts.
     */
    @Override
    public void onRefresh() {
        if (isNetworkEnabled(true)) {
            clearCachedFeeds();
            loadNewsfeed(0);
        } else {
            populateList();
        }
    }

    /**
     * Refreshes the profile avatar only while the fragment is visible to the user. An empty photo
     * path falls back to the placeholder resource id, written as a string.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisibleHint()) {
            return;
        }

        String avatarURL = AppUtils.getImageUrl(getPreferences().getString("PHOTO_PATH", ""));
        if (AppUtils.isEmpty(avatarURL))
            avatarURL = String.valueOf(R.mipmap.ic_user_placeholder);
        Picasso.with(getBaseActivity()).load(avatarURL)
                .placeholder(R.mipmap.ic_user_placeholder)
                .error(R.mipmap.ic_user_placeholder)
                .into(mImageViewProfilePic);

    }

    /**
     * Inside a pager, onResume is not called again when a page comes into view, so this calls it
     * by hand when the fragment is already resumed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    /**
     * Drops the results query; every later handler runs a new one.
     */
    @Override
    public void onStop()
    {
        super.onStop();

        newsFeeds=null;

        Log.d("Feed","onStop");


    }
}
