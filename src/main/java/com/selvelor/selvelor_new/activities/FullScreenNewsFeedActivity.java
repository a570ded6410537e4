/*
 * Shows one news feed post full screen with its comments and likes, and lets the user like,
 * comment, share, edit or delete it. The Route extra read in onCreate picks one of two backends:
 * "NewsfeedFragment" and "MainActivity" use the white-labelled NewsfeedService with newsFeed,
 * newsFeedComments and newsFeedLikes, while "EventLevelActivity" uses EventNewsFeedService with
 * eventFeed, eventComments and eventLikes, and most handlers branch on route in that same way. The
 * post is either passed in as a parcelable or fetched by id, then bound to the views before its
 * comments and likes are fetched asynchronously through Retrofit. Each comment or like response
 * replaces its list and redraws the counts through setUpAdapter or updateCounts. On back,
 * sendResult packs the counts and the like and delete state into the result intent for the caller.
 */
package com.selvelor.selvelor_new.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvelor.selvelor_new.adapters.CommentAdapter;
import com.selvelor.selvelor_new.fragments.LikesBottomSheetDialogFragment;
import com.selvelor.selvelor_new.fragments.ProfileBottomSheetDialogFragment;
import com.selvelor.selvelor_new.listener.ConfirmListener;
import com.selvelor.selvelor_new.listener.ItemClickListener;
import com.selvelor.selvelor_new.network.response.APIError;
import com.selvelor.selvelor_new.network.response.CommonModel;
import com.selvelor.selvelor_new.network.response.EventInfoModel;
import com.selvelor.selvelor_new.network.response.EventLevelNewsFeedModel;
import com.selvelor.selvelor_new.network.response.EventNewsFeedCommentsDetailModel;
import com.selvelor.selvelor_new.network.response.EventNewsFeedLikesDetailModel;
import com.selvelor.selvelor_new.network.response.LeaderBoardSettingsBean;
import com.selvelor.selvelor_new.network.response.LoginModel;
import com.selvelor.selvelor_new.network.response.NewsFeedCommentsModel;
import com.selvelor.selvelor_new.network.response.NewsFeedLikeDetailsModel;
import com.selvelor.selvelor_new.network.response.NewsFeedListModel;
import com.selvelor.selvelor_new.network.service.EventNewsFeedService;
import com.selvelor.selvelor_new.network.service.NewsfeedService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.Logger;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.RealmResults;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * Activity class to handle full screen feed view.
 */

public class FullScreenNewsFeedActivity extends BaseActivity implements ItemClickListener {

    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;
    @BindView(R.id.linear_layout_container)
    LinearLayout linearLayoutContainer;
    @BindView(R.id.linear_layout_container_back)
    LinearLayout mLinearLayoutBack;
    /**
     * Empty-list label. setUpAdapter shows it when the loaded comment list is empty, and both it
     * and updateCounts hide it once comments exist.
     */
    @BindView(R.id.text_view_no_comment)
    TextView mTextViewNoComment;
    @BindView(R.id.recycler_view_comments)
    RecyclerView mRecyclerViewComments;
    /**
     * Input for new comments. The send handler posts its trimmed text, and a successful post
     * clears it.
     */
    @BindView(R.id.edit_text_write_comment)
    EditText mEditTextWriteComment;
    /**
     * Send button. onClick makes it unclickable before a post starts, and the post callbacks or
     * the empty-text branch make it clickable again.
     */
    @BindView(R.id.image_view_send_message_button)
    ImageView mImageViewSendMessageButton;
    /**
     * Main content view. showNoData hides it and shows mLinearLayoutNoData in its place when a
     * feed fetched by id cannot be shown.
     */
    @BindView(R.id.implicit_status_view)
    View mViewContent;
    @BindView(R.id.text_view_no_feed)
    TextView mTextViewNoFeed;
    @BindView(R.id.linear_layout_no_data)
    LinearLayout mLinearLayoutNoData;
    /**
     * Row shared by the like and comment counts. It is visible when either count is above zero;
     * only the like branches hide it.
     */
    @BindView(R.id.linear_layout_count)
    LinearLayout mLinearLayoutCount;
    /**
     * Play icon over the photo. It is visible only when the feed is a video with a non-empty URL,
     * and clicking it opens the video player like the photo does.
     */
    @BindView(R.id.image_view_youtube_icon)
    MaterialIconView mImageViewYoutubeIcon;
    @BindView(R.id.linear_layout_feed)
    LinearLayout linearLayoutFeed;
    @BindView(R.id.linear_layout_action)
    LinearLayout linearLayoutAction;
    /**
     * Container for the bound post. The bind methods make it visible as their last step, after
     * every view inside has been filled.
     */
    @BindView(R.id.linear_layout_single_feed_container)
    LinearLayout linearLayoutSingleFeedContainer;
    /**
     * Container that the bind methods pass to AppUtils.addProgressBar while they fill the post
     * views.
     */
    @BindView(R.id.linear_layout_single_feed_main_container)
    LinearLayout linearLayoutSingleFeedMainContainer;
    /**
     * Overflow menu for the post itself. The bind methods hide it unless the session person wrote
     * the post or the stored login or event record marks them as admin.
     */
    @BindView(R.id.image_view_menu_list)
    ImageView imageViewMenuList;
    /**
     * Shows the post picture or, for videos, the thumbnail. Clicking it opens either the zoom
     * screen or the video player.
     */
    @BindView(R.id.image_view_photo)
    ImageView imageViewPhoto;
    @BindView(R.id.image_view_profile_photo)
    ImageView imageViewProfilePhoto;
    @BindView(R.id.text_view_comment)
    TextView textViewComment;
    @BindView(R.id.text_view_share)
    TextView textViewShare;
    /**
     * The like icon and the like count below both open the likes sheet when clicked.
     */
    @BindView(R.id.image_view_like_icon)
    ImageView imageViewLikeIcon;
    @BindView(R.id.text_view_likes_count)
    TextView textViewLikesCount;
    @BindView(R.id.text_view_comments_count)
    TextView textViewCommentsCount;
    @BindView(R.id.image_view_comment_icon)
    ImageView imageViewCommentIcon;
    @BindView(R.id.text_view_time)
    TextView textViewTime;
    @BindView(R.id.text_view_message)
    TextView textViewMessage;
    @BindView(R.id.text_view_name)
    TextView textViewName;
    /**
     * Like action. Its left drawable and tint show whether the post is liked: the bind methods use
     * the post's own flag and updateCounts uses feedLiked.
     */
    @BindView(R.id.text_view_like)
    TextView textViewLike;
    /**
     * Feed id from the NewsFeedId extra. Only the fetch-by-id paths, loadSingleNewsFeed and
     * loadSingleEventFeed, use it.
     */
    private int newsFeedId;
    /**
     * White-labelled post, set from the parcelable or from a fetch on the "NewsfeedFragment" and
     * "MainActivity" routes. It stays null on the event route.
     */
    private NewsFeedListModel newsFeed;
    /**
     * Comments of the white-labelled post. A load resets this to an empty list and the response
     * body replaces it, so sendResult reports the size of the last loaded list.
     */
    private List<NewsFeedCommentsModel> newsFeedComments;
    /**
     * Comments of the event post, handled the same way as newsFeedComments but by the event
     * loaders.
     */
    private List<EventNewsFeedCommentsDetailModel> eventComments;
    /**
     * Likes of the white-labelled post, reloaded after each successful like toggle. updateCounts
     * shows its size.
     */
    private List<NewsFeedLikeDetailsModel> newsFeedLikes;
    private List<EventNewsFeedLikesDetailModel> eventLikes;
    /**
     * Event post for the "EventLevelActivity" route or a home page launch, set from the parcelable
     * or from the first ServiceFeeds element of a fetch.
     */
    private EventLevelNewsFeedModel.ServiceFeedsBean eventFeed;
    /**
     * Realm results for LoginModel. Element 0 supplies the admin and restricted flags on the
     * white-labelled routes, so the calls that read it need at least one stored row.
     */
    private RealmResults<LoginModel> loginModels;
    /**
     * Realm results for EventInfoModel. Element 0 supplies the admin and my-event-or-community
     * flags on the event route, and the click checks reach it after a white-labelled check fails.
     */
    private RealmResults<EventInfoModel> eventInfos;
    /**
     * feedLiked starts from the post's own liked flag and flips after each successful like call.
     * feedDeleted becomes true only after a successful post delete. sendResult reports both.
     */
    private boolean feedLiked, feedDeleted;
    /**
     * Launch source from the Route extra. Every branch calls equals on it, so callers must supply
     * it whenever extras are present.
     */
    private String route;
    /**
     * Launch extras, kept so sendResult can read the launch flags when the screen closes.
     */
    private Bundle extras;
    /**
     * Comment adapter, rebuilt by every setUpAdapter call with this activity as its item click
     * listener. onActivityResult notifies it after a comment edit.
     */
    private CommentAdapter commentAdapter;
    /**
     * Index of this post in the caller's list, read from POSITION on parcelable launches and sent
     * back by sendResult so the caller knows which row changed.
     */
    private int position;

    public FullScreenNewsFeedActivity() {
    }

    /**
     * Method to delete news feed from white labelled app.
     */
    private void deleteNewsFeed() {
        // Sends the session preference credentials, the white-labelled id resource and the post's
        // primary key. No loading dialog is shown here.
        NewsfeedService.NewsfeedAPI newsfeedAPI = NewsfeedService.getApi(this);
        Call<APIError> deleteNewsFeed = newsfeedAPI.deleteNewsFeed(getSessionPrefs().getString("USER_NAME",
                ""), getSessionPrefs().getString("PASSWORD", ""), getString(R.string.white_labeled_id),
                newsFeed.getPKWhiteLabelNewsFeedId());
        // On success, marks the post deleted and leaves through onBackPressed, so sendResult hands
        // IS_FEED_DELETE true to the caller. An error response leaves the screen open with nothing
        // changed.
        deleteNewsFeed.enqueue(new Callback<APIError>() {
            @Override
            public void onResponse(Call<APIError> call, Response<APIError> response) {
                if (response.isSuccessful()) {
                    feedDeleted = true;
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<APIError> call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Method to delete news feed from event based app.
     */
    private void deleteEventNewsFeed() {
        // Event variant: the post is identified by CONFERENCE_ID from the session preferences and
        // the event post's status id, instead of the white-labelled id.
        EventNewsFeedService.EventNewsFeedAPI eventNewsFeedAPI = EventNewsFeedService.getApi(this);
        Call<APIError> deleteNewsFeed = eventNewsFeedAPI.deleteEventNewsFeed(getSessionPrefs().getString("USER_NAME",
                ""), getSessionPrefs().getString("PASSWORD", ""), getSessionPrefs().getInt("CONFERENCE_ID",
                0), eventFeed.getStatusId());
        // Success follows the same path as deleteNewsFeed: set feedDeleted, then call
        // onBackPressed so the result reports the delete.
        deleteNewsFeed.enqueue(new Callback<APIError>() {
            @Override
            public void onResponse(Call<APIError> call, Response<APIError> response) {
                if (response.isSuccessful()) {
                    feedDeleted = true;
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<APIError> call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Method to set result while finishing activity.
     */
    private void sendResult() {
        // No result is set only when isNotificationLaunch and isEventHomePageLaunch are both true.
        // For example, a parcelable launch has both false, so the test is !(false && false), which
        // is true, and a result is sent.
        if (!((extras.getBoolean("isNotificationLaunch") == true) && (extras.getBoolean("isEventHomePageLaunch") == true))) {
            Intent intent = new Intent();
            // Data extras are filled only for the two routes that pass a parcelable, and only if
            // that route's post is non-null. On "MainActivity" the intent carries just Route.
            if (route.equals("NewsfeedFragment") && newsFeed != null) {
                intent.putExtra("Message", newsFeed.getMessage());
                // Counts come from the loaded lists, not the post's server counts, so they include
                // comments and likes added or removed on this screen.
                intent.putExtra("COMMENT_COUNT", newsFeedComments.size());
                intent.putExtra("LIKE_COUNT", newsFeedLikes.size());
                intent.putExtra("NewsFeedId", newsFeed.getPKWhiteLabelNewsFeedId());
                intent.putExtra("IS_FEED_LIKE", feedLiked);
                intent.putExtra("IS_FEED_DELETE", feedDeleted);
                intent.putExtra("POSITION", position);
            } else if (route.equals("EventLevelActivity") && eventFeed != null) {
                intent.putExtra("Message", eventFeed.getMessage());
                intent.putExtra("COMMENT_COUNT", eventComments.size());
                intent.putExtra("LIKE_COUNT", eventLikes.size());
                intent.putExtra("NewsFeedId", eventFeed.getStatusId());
                intent.putExtra("IS_FEED_LIKE", feedLiked);
                intent.putExtra("IS_FEED_DELETE", feedDeleted);
                intent.putExtra("POSITION", position);
            }
            // Route names this activity in every result set here, so the caller can tell where the
            // result came from.
            intent.putExtra("Route", "FullScreenNewsFeedActivity");
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * Method to update comment and like count.
     */
    private void updateCounts() {
        // The like part uses the size of the active route's like list. For example, three likes
        // loaded on "MainActivity" show "3" with the like icon. The list must be non-null, which
        // the loaders ensure by assigning an empty list before each request.
        if ((route.equals("NewsfeedFragment") || route.equals("MainActivity")) && newsFeedLikes.size() > 0) {
            mLinearLayoutCount.setVisibility(View.VISIBLE);
            textViewLikesCount.setVisibility(View.VISIBLE);
            imageViewLikeIcon.setVisibility(View.VISIBLE);
            textViewLikesCount.setText(String.valueOf(newsFeedLikes.size()));
        } else if (route.equals("EventLevelActivity") && eventLikes.size() > 0) {
            mLinearLayoutCount.setVisibility(View.VISIBLE);
            textViewLikesCount.setVisibility(View.VISIBLE);
            imageViewLikeIcon.setVisibility(View.VISIBLE);
            textViewLikesCount.setText(String.valueOf(eventLikes.size()));
        } else {
            // With no likes, the shared count row is hidden here. The comment check below runs
            // afterwards and shows the row again if comments exist, so swapping the two checks
            // would hide a row that has comments.
            mLinearLayoutCount.setVisibility(View.GONE);
            textViewLikesCount.setVisibility(View.GONE);
            imageViewLikeIcon.setVisibility(View.GONE);
        }
        if ((route.equals("NewsfeedFragment") || route.equals("MainActivity")) && newsFeedComments.size() > 0) {
            mTextViewNoComment.setVisibility(View.GONE);
            textViewCommentsCount.setVisibility(View.VISIBLE);
            mLinearLayoutCount.setVisibility(View.VISIBLE);
            imageViewCommentIcon.setVisibility(View.VISIBLE);
            textViewCommentsCount.setText(String.valueOf(newsFeedComments.size()));
        } else if (route.equals("EventLevelActivity") && eventComments.size() > 0) {
            mTextViewNoComment.setVisibility(View.GONE);
            textViewCommentsCount.setVisibility(View.VISIBLE);
            mLinearLayoutCount.setVisibility(View.VISIBLE);
            imageViewCommentIcon.setVisibility(View.VISIBLE);
            textViewCommentsCount.setText(String.valueOf(eventComments.size()));
        } else {
            imageViewCommentIcon.setVisibility(View.GONE);
            textViewCommentsCount.setVisibility(View.GONE);
        }
        // Redraws the like action from the local feedLiked, which can differ from the post's own
        // flag after a toggle on this screen.
        if (feedLiked) {
            textViewLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_selected, 0, 0, 0);
            AppUtils.setTextViewDrawableColor(textViewLike, R.color.colorFacebook, this);
        } else {
            textViewLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
            AppUtils.setTextViewDrawableColor(textViewLike, R.color.icon_unselected_Color, this);
        }
    }

    /**
     * Method to show no data layout.
     */
    private void showNoData() {
        // Swaps the content view for the no-data layout. The fetch-by-id paths call it on an error
        // response, a network failure or an empty feed.
        mLinearLayoutNoData.setVisibility(View.VISIBLE);
        mViewContent.setVisibility(View.GONE);
    }

    /**
     * Builds a bare explicit intent. onCreate expects callers to add Route, plus either the launch
     * flags with NewsFeedId or PARCELABLE_OBJECT with POSITION.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, FullScreenNewsFeedActivity.class);
    }

    /**
     * Method to delete news feed comment from event based app.
     */
    private void deleteEventComment(int pkInnerStatusId) {
        // Identifies the comment by its inner status id within the session conference. On success
        // the event comments reload, which rebuilds the adapter and the counts.
        EventNewsFeedService.EventNewsFeedAPI eventNewsFeedAPI = EventNewsFeedService.getApi(this);
        Call<APIError> deleteNewsFeedComment = eventNewsFeedAPI.deleteEventNewsFeedComment(getSessionPrefs().getString("USER_NAME",
                ""), getSessionPrefs().getString("PASSWORD", ""), getSessionPrefs().getInt("CONFERENCE_ID",
                0), pkInnerStatusId);
        deleteNewsFeedComment.enqueue(new Callback<APIError>() {
            @Override
            public void onResponse(Call<APIError> call, Response<APIError> response) {
                if (response.isSuccessful())
                    loadEventComments();
            }

            @Override
            public void onFailure(Call<APIError> call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Method to delete news feed comment from white labelled app.
     */
    private void deleteNewsFeedComment(int newsFeedId, int newsFeedCommentId) {
        // Needs both the post's primary key and the comment id. On success the white-labelled
        // comments reload and the count and list refresh.
        NewsfeedService.NewsfeedAPI newsfeedAPI = NewsfeedService.getApi(this);
        Call<APIError> deleteNewsFeedComment = newsfeedAPI.deleteNewsFeedComment(getSessionPrefs().getString("USER_NAME",
                ""), getSessionPrefs().getString("PASSWORD", ""), getString(R.string.white_labeled_id),
                newsFeedId, newsFeedCommentId);
        deleteNewsFeedComment.enqueue(new Callback<APIError>() {
            @Override
            public void onResponse(Call<APIError> call, Response<APIError> response) {
                if (response.isSuccessful())
                    loadNewsFeedComments();
            }

            @Override
            public void onFailure(Call<APIError> call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Method to set up adapter and display comments on recycler view.
     */
    private void setUpAdapter(List<?> list) {
        // Accepts either comment model list. CommentAdapter also receives route, which tells it
        // which model the list holds. Each call creates a new adapter that replaces the previous
        // one.
        if (list.size() > 0) {
            mRecyclerViewComments.setVisibility(View.VISIBLE);
            mTextViewNoComment.setVisibility(View.GONE);
            commentAdapter = new CommentAdapter(this, list, route);
            mRecyclerViewComments.setAdapter(commentAdapter);
            // With this activity as listener, the profile and menu clicks inside rows reach
            // onItemClick along with the row position.
            commentAdapter.setListener(FullScreenNewsFeedActivity.this);
            commentAdapter.notifyDataSetChanged();
            // Both branches end in updateCounts so the comment count follows the newest list. For
            // example, deleting the only comment reloads an empty list, which shows the empty
            // label and hides the count.
            updateCounts();
            Log.d("getLikeDetails", "setUpAdapter :");
        } else {
            mRecyclerViewComments.setVisibility(View.GONE);
            mTextViewNoComment.setVisibility(View.VISIBLE);
            updateCounts();
        }
    }

    /**
     * Method to post comment from white labelled app.
     */
    private void postNewsFeedComment(String comment) {
        // Shows the loading dialog that both callbacks hide. Uses the alternate API and
        // PreferenceHelper credentials, while the delete calls use getSessionPrefs.
        showLoadingDialog();
        NewsfeedService.NewsfeedAPI newsfeedAPI = NewsfeedService.getAlternateApi(this);
        Call<APIError> postNewsFeedComment = newsfeedAPI.postNewsfeedComment(PreferenceHelper.getString("USER_NAME",
                ""), PreferenceHelper.getString("PASSWORD", ""), getString(R.string.white_labeled_id),
                newsFeed.getPKWhiteLabelNewsFeedId(), comment);
        postNewsFeedComment.enqueue(new Callback<APIError>() {
            @Override
            public void onResponse(Call<APIError> call, Response<APIError> response) {
                // On success, re-enables send, clears the input and reloads the comments. On an
                // error response it only re-enables send, so the typed text stays for a retry.
                if (response.isSuccessful()) {
                    mImageViewSendMessageButton.setClickable(true);
                    mEditTextWriteComment.setText("");
                    loadNewsFeedComments();
                } else mImageViewSendMessageButton.setClickable(true);
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<APIError> call, Throwable t) {
                mImageViewSendMessageButton.setClickable(true);
                hideLoadingDialog();
            }
        });
    }

    /**
     * Method to post comment from event based app.
     */
    private void postEventComment(String comment) {
        showLoadingDialog();
        // The event endpoint takes form fields in a map, so the numbers become strings. For
        // example, conference 7 and status 42 are sent as "7" and "42".
        HashMap<String, String> params = new HashMap<>();
        params.put("UserName", PreferenceHelper.getString("USER_NAME", ""));
        params.put("Password", PreferenceHelper.getString("PASSWORD", ""));
        params.put("ConferenceId", String.valueOf(PreferenceHelper.getInt("CONFERENCE_ID", 0)));
        params.put("NewsFeedId", String.valueOf(eventFeed.getStatusId()));
        params.put("Comment", comment);
        EventNewsFeedService.EventNewsFeedAPI eventNewsFeedAPI = EventNewsFeedService.getApi(this);
        Call<APIError> postComment = eventNewsFeedAPI.postNewsfeedComment(params);
        postComment.enqueue(new Callback<APIError>() {
            @Override
            public void onResponse(Call<APIError> call, Response<APIError> response) {
                if (response.isSuccessful()) {
                    mImageViewSendMessageButton.setClickable(true);
                    mEditTextWriteComment.setText("");
                    loadEventComments();
                    // After a successful comment, shows a toast with the points of the first entry
                    // that getLeaderBoardSettings(5) returns. That list needs at least one entry.
                    List<LeaderBoardSettingsBean> leaderboardSettingsList = getLeaderBoardSettings(5);
                    showCustomToast(getString(R.string.string_reward_points_message,
                            leaderboardSettingsList.get(0).getPoints()));
                } else mImageViewSendMessageButton.setClickable(true);
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<APIError> call, Throwable t) {
                // A network failure re-enables send and hides the dialog, keeping the typed
                // comment.
                mImageViewSendMessageButton.setClickable(true);
                hideLoadingDialog();
            }
        });
    }

    /**
     * Method to load news feed from white labelled app to display in case of notification click.
     */
    private void loadSingleNewsFeed() {
        // Fetch by id, used for notification launches on the "MainActivity" route. It sends the
        // white-labelled id, the session PERSON_ID and newsFeedId.
        NewsfeedService.NewsfeedAPI newsfeedAPI = NewsfeedService.getApi(this);
        Call<NewsFeedListModel> getSingleNewsFeed = newsfeedAPI.getSingleNewsFeed(getString(R.string.white_labeled_id),
                getSessionPrefs().getInt("PERSON_ID", 0), newsFeedId);
        getSingleNewsFeed.enqueue(new Callback<NewsFeedListModel>() {
            @Override
            public void onResponse(Call<NewsFeedListModel> call, Response<NewsFeedListModel> response) {
                // newsFeed and feedLiked are set before bindNewsFeed and both loads, which all
                // read them. An error response or a failure shows the no-data layout instead.
                if (response.isSuccessful()) {
                    newsFeed = response.body();
                    feedLiked = newsFeed.isIsFeedLiked();
                    bindNewsFeed();
                    loadNewsFeedComments();
                    loadNewsFeedLikes();
                } else showNoData();
            }

            @Override
            public void onFailure(Call<NewsFeedListModel> call, Throwable t) {
                showNoData();
            }
        });
    }

    /**
     * Method to load news feed from event based app to display in case of notification click.
     */
    private void loadSingleEventFeed() {
        EventNewsFeedService.EventNewsFeedAPI eventNewsFeedAPI = EventNewsFeedService.getApi(this);
        // The response is taken as raw JSON rather than a model, so a missing or empty feed can be
        // detected before mapping.
        Call<JsonElement> getSingleNewsFeed = eventNewsFeedAPI.getSingleNewsFeed(PreferenceHelper.getString("USER_NAME", ""), PreferenceHelper.getString("PASSWORD", ""), PreferenceHelper.getInt("CONFERENCE_ID", 0), newsFeedId);
        getSingleNewsFeed.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    JsonElement jsonElement = response.body();
                    // A body that is not a JSON object is ignored and the screen is left as it is.
                    if (jsonElement.isJsonObject()) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        // The instanceof check runs first because a missing or non-array
                        // ServiceFeeds would make getAsJsonArray fail. Both that case and an empty
                        // array go to showNoData.
                        if (!(jsonObject.get("ServiceFeeds") instanceof JsonArray) || jsonObject.getAsJsonArray("ServiceFeeds").size() == 0) {
                            showNoData(); // the feed was deleted since
                            return;
                        }
                        JsonArray jsonArray = jsonObject.getAsJsonArray("ServiceFeeds");
                        Gson gson = new Gson();
                        // Only the first array element is used. Gson maps it into the same bean
                        // type that a parcelable launch receives, so the bind and load code works
                        // the same for both.
                        eventFeed = gson.fromJson(jsonArray.get(0).getAsJsonObject(), EventLevelNewsFeedModel.ServiceFeedsBean.class);
                        feedLiked = eventFeed.isIsFeedLiked();
                        bindEventFeed();
                        loadEventComments();
                        loadEventLikes();
                    }
                } else showNoData();
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                showNoData();
            }
        });
    }

    /**
     * Method to bind news feeds for white labelled app.
     */
    private void bindNewsFeed() {
        // Adds a progress bar to the main container through AppUtils while the views are filled.
        // The last steps hide it and reveal the post container.
        ProgressBar progressBar = AppUtils.addProgressBar(getBaseContext(), linearLayoutSingleFeedMainContainer
                , 1);
        // The menu icon stays visible only for the post's author or an admin. loginModels must
        // hold a first row.
        if (newsFeed.getPersonId() != getSessionPrefs().getInt("PERSON_ID", 0) && !loginModels.get(0).isIsAdmin())
            imageViewMenuList.setVisibility(View.GONE);
        else imageViewMenuList.setVisibility(View.VISIBLE);
        // Picasso loads the profile logo and uses the placeholder both while loading and on error.
        // A null or empty path sets the placeholder directly without a request.
        if (newsFeed.getPersonLogo() != null && !newsFeed.getPersonLogo().isEmpty() && !newsFeed.getPersonLogo().equals(null))
            Picasso.with(this).load(AppUtils.getImageUrl(newsFeed.getPersonLogo())).placeholder(R.mipmap.ic_user_placeholder).error(R.mipmap.ic_user_placeholder).into(imageViewProfilePhoto);
        else imageViewProfilePhoto.setImageResource(R.mipmap.ic_user_placeholder);
        textViewName.setText(newsFeed.getPersonName());
        try {
            // The posted date goes through AppUtils.formatDate with the pattern shown. On
            // ParseException the time text keeps its previous value and binding continues.
            textViewTime.setText(AppUtils.formatDate(newsFeed.getPostedDate(), "dd-MM-yyyy hh:mm:ss SSS a",
                    Locale.ENGLISH));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A text post hides the photo first, and the picture and video checks below may show it
        // again. getMessage must not return null here.
        if (!newsFeed.getMessage().isEmpty()) {
            textViewMessage.setVisibility(View.VISIBLE);
            imageViewPhoto.setVisibility(View.GONE);
            // Only the first <br/> is removed before HTML parsing. For example,
            // "<br/>Hi<br/>there" becomes "Hi<br/>there". API 24 and above uses the two-argument
            // fromHtml with the legacy mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                textViewMessage.setText(Html.fromHtml(newsFeed.getMessage().replaceFirst("<br/>",
                        ""), Html.FROM_HTML_MODE_LEGACY));
            else
                textViewMessage.setText(Html.fromHtml(newsFeed.getMessage().replaceFirst("<br/>",
                        "")));
        } else textViewMessage.setVisibility(View.GONE);
        // The picture shows only when the path is non-empty and isIsPicture is true. It is fitted
        // and centre-cropped into the view.
        if (!AppUtils.isNullOrEmpty(newsFeed.getPhotoPath()) && newsFeed.isIsPicture()) {
            imageViewPhoto.setVisibility(View.VISIBLE);
            Picasso.with(this).load(AppUtils.getImageUrl(newsFeed.getPhotoPath())).fit().centerCrop().into(imageViewPhoto);
        } else imageViewPhoto.setVisibility(View.GONE);
        if (newsFeed.getVideoUrl() != null && !newsFeed.getVideoUrl().isEmpty() && newsFeed.isIsVideo()) {
            imageViewPhoto.setVisibility(View.VISIBLE);
            // The video id is the last path segment. For example, "a/b/xyz" splits on "/" into a,
            // b and xyz, so the YouTube thumbnail for xyz is loaded into the photo view.
            String[] url = newsFeed.getVideoUrl().split("/");
            mImageViewYoutubeIcon.setVisibility(View.VISIBLE);
            Picasso.with(this).load("https://img.youtube.com/vi/" + url[url.length - 1] + "/0.jpg").into(imageViewPhoto);
        } else mImageViewYoutubeIcon.setVisibility(View.GONE);
        // The initial like drawable follows the post's own flag. updateCounts later redraws it
        // from feedLiked.
        if (newsFeed.isIsFeedLiked()) {
            textViewLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_selected, 0, 0, 0);
            AppUtils.setTextViewDrawableColor(textViewLike, R.color.colorFacebook, this);
        } else {
            textViewLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
            AppUtils.setTextViewDrawableColor(textViewLike, R.color.icon_unselected_Color, this);
        }
        if (newsFeed.isIsFeedCommented())
            AppUtils.setTextViewDrawableColor(textViewComment, R.color.icon_unselected_Color, this);
        else AppUtils.setTextViewDrawableColor(textViewComment, R.color.icon_unselected_Color, this);
        // These are the server totals carried in the post. updateCounts overwrites them with the
        // list sizes once the like and comment lists load.
        if (newsFeed.getLikesCount() > 0) {
            mLinearLayoutCount.setVisibility(View.VISIBLE);
            textViewLikesCount.setVisibility(View.VISIBLE);
            imageViewLikeIcon.setVisibility(View.VISIBLE);
            textViewLikesCount.setText(String.valueOf(newsFeed.getLikesCount()));
        } else {
            mLinearLayoutCount.setVisibility(View.GONE);
            textViewLikesCount.setVisibility(View.GONE);
            imageViewLikeIcon.setVisibility(View.GONE);
        }
        if (newsFeed.getCommentCount() > 0) {
            textViewCommentsCount.setVisibility(View.VISIBLE);
            mLinearLayoutCount.setVisibility(View.VISIBLE);
            imageViewCommentIcon.setVisibility(View.VISIBLE);
            textViewCommentsCount.setText(String.valueOf(newsFeed.getCommentCount()));
        } else {
            imageViewCommentIcon.setVisibility(View.GONE);
            textViewCommentsCount.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.GONE);
        linearLayoutSingleFeedContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Method to bind news feeds from event based app.
     */
    private void bindEventFeed() {
        ProgressBar progressBar = AppUtils.addProgressBar(getBaseContext(), linearLayoutSingleFeedMainContainer
                , 1);
        // Same author-or-admin rule as bindNewsFeed, with the admin flag taken from eventInfos
        // element 0.
        if (eventFeed.getPersonId() != getSessionPrefs().getInt("PERSON_ID", 0) && !eventInfos.get(0).isIsAdmin())
            imageViewMenuList.setVisibility(View.GONE);
        else imageViewMenuList.setVisibility(View.VISIBLE);
        // Same profile image handling as bindNewsFeed, using the event post's person photo path.
        if (eventFeed.getPersonPhotoPath() != null && !eventFeed.getPersonPhotoPath().isEmpty() && !eventFeed.getPersonPhotoPath().equals(null))
            Picasso.with(this).load(AppUtils.getImageUrl(eventFeed.getPersonPhotoPath())).placeholder(R.mipmap.ic_user_placeholder).error(R.mipmap.ic_user_placeholder).into(imageViewProfilePhoto);
        else imageViewProfilePhoto.setImageResource(R.mipmap.ic_user_placeholder);
        textViewName.setText(eventFeed.getFullName());
        try {
            // The date pattern depends on route. "EventLevelActivity" uses "dd-MM-yyyy hh:mm:ss
            // SSS a". An event home page launch with another route uses "M/dd/yyyy hh:mm:ss a".
            textViewTime.setText(AppUtils.formatDate(eventFeed.getDate(), route.equals("EventLevelActivity") ? "dd-MM-yyyy hh:mm:ss SSS a" : "M/dd/yyyy hh:mm:ss a",
                    Locale.ENGLISH));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (!eventFeed.getMessage().isEmpty()) {
            textViewMessage.setVisibility(View.VISIBLE);
            imageViewPhoto.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                textViewMessage.setText(Html.fromHtml(eventFeed.getMessage().replaceFirst("<br/>",
                        ""), Html.FROM_HTML_MODE_LEGACY));
            else
                textViewMessage.setText(Html.fromHtml(eventFeed.getMessage().replaceFirst("<br/>",
                        "")));
        } else textViewMessage.setVisibility(View.GONE);
        // Event posts use isIsPhotoUpdate and isIsVideoUpdate where white-labelled posts use
        // isIsPicture and isIsVideo.
        if (!AppUtils.isNullOrEmpty(eventFeed.getPhotoPath()) && eventFeed.isIsPhotoUpdate()) {
            imageViewPhoto.setVisibility(View.VISIBLE);
            Picasso.with(this).load(AppUtils.getImageUrl(eventFeed.getPhotoPath())).fit()
                    .centerCrop().into(imageViewPhoto);
        } else imageViewPhoto.setVisibility(View.GONE);
        if (eventFeed.getYouTubeUrl() != null && !eventFeed.getYouTubeUrl().isEmpty() && eventFeed.isIsVideoUpdate()) {
            imageViewPhoto.setVisibility(View.VISIBLE);
            // As in bindNewsFeed, the last "/" segment of the URL is used as the video id for the
            // thumbnail.
            String youTubeUrl[] = eventFeed.getYouTubeUrl().split("/");
            mImageViewYoutubeIcon.setVisibility(View.VISIBLE);
            Picasso.with(this).load("https://img.youtube.com/vi/" + youTubeUrl[youTubeUrl.length - 1] + "/0.jpg").into(imageViewPhoto);
        } else mImageViewYoutubeIcon.setVisibility(View.GONE);
        if (eventFeed.isIsFeedLiked()) {
            textViewLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_selected, 0, 0, 0);
            AppUtils.setTextViewDrawableColor(textViewLike, R.color.colorFacebook, this);
        } else {
            textViewLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
            AppUtils.setTextViewDrawableColor(textViewLike, R.color.icon_unselected_Color, this);
        }
        if (eventFeed.isIsFeedCommented())
            AppUtils.setTextViewDrawableColor(textViewComment, R.color.icon_unselected_Color, this);
        else AppUtils.setTextViewDrawableColor(textViewComment, R.color.icon_unselected_Color, this);
        // These server totals from the event post are replaced by the list sizes once
        // loadEventLikes and loadEventComments return.
        if (eventFeed.getLikesCount() > 0) {
            mLinearLayoutCount.setVisibility(View.VISIBLE);
            textViewLikesCount.setVisibility(View.VISIBLE);
            imageViewLikeIcon.setVisibility(View.VISIBLE);
            textViewLikesCount.setText(String.valueOf(eventFeed.getLikesCount()));
        } else {
            mLinearLayoutCount.setVisibility(View.GONE);
            textViewLikesCount.setVisibility(View.GONE);
            imageViewLikeIcon.setVisibility(View.GONE);
        }
        if (eventFeed.getCommentsCount() > 0) {
            textViewCommentsCount.setVisibility(View.VISIBLE);
            mLinearLayoutCount.setVisibility(View.VISIBLE);
            imageViewCommentIcon.setVisibility(View.VISIBLE);
            textViewCommentsCount.setText(String.valueOf(eventFeed.getCommentsCount()));
        } else {
            imageViewCommentIcon.setVisibility(View.GONE);
            textViewCommentsCount.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.GONE);
        linearLayoutSingleFeedContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Method to load news feed comments from white labelled app.
     */
    private void loadNewsFeedComments() {
        // Resets to an empty list before the request, so updateCounts, sendResult and onItemClick
        // don't meet null while it is pending. The response body then replaces the list.
        newsFeedComments = new ArrayList<>();
        // The layout manager and animator are set again on each load, and nested scrolling is
        // turned off for the comment list.
        mRecyclerViewComments.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewComments.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewComments.setNestedScrollingEnabled(false);
        NewsfeedService.NewsfeedAPI newsfeedAPI = NewsfeedService.getApi(this);
        // Sends the post's primary key and the fixed values 0 and 100 along with the credentials.
        Call<List<NewsFeedCommentsModel>> getComments = newsfeedAPI.getNewsfeedComments(PreferenceHelper.getString("USER_NAME", ""),
                PreferenceHelper.getString("PASSWORD", ""), getString(R.string.white_labeled_id), newsFeed.getPKWhiteLabelNewsFeedId(), 0, 100);
        getComments.enqueue(new Callback<List<NewsFeedCommentsModel>>() {
            @Override
            public void onResponse(Call<List<NewsFeedCommentsModel>> call, Response<List<NewsFeedCommentsModel>> response) {
                // Error responses and failures are ignored, which keeps the empty list and the
                // current display.
                if (response.isSuccessful()) {
                    newsFeedComments = response.body();
                    setUpAdapter(newsFeedComments);
                }
            }

            @Override
            public void onFailure(Call<List<NewsFeedCommentsModel>> call, Throwable t) {
            }
        });
    }

    /**
     * Method to load news feed comments from event based app.
     */
    private void loadEventComments() {
        eventComments = new ArrayList<>();
        mRecyclerViewComments.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewComments.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewComments.setNestedScrollingEnabled(false);
        EventNewsFeedService.EventNewsFeedAPI eventNewsFeedAPI = EventNewsFeedService.getApi(this);
        // Event comments are requested by conference id and status id, with no fixed extra
        // arguments.
        Call<List<EventNewsFeedCommentsDetailModel>> getComments = eventNewsFeedAPI.getNewsfeedComments(PreferenceHelper.getString("USER_NAME", ""), PreferenceHelper.getString("PASSWORD", ""), PreferenceHelper.getInt("CONFERENCE_ID", 0), eventFeed.getStatusId());
        getComments.enqueue(new Callback<List<EventNewsFeedCommentsDetailModel>>() {
            @Override
            public void onResponse(Call<List<EventNewsFeedCommentsDetailModel>> call, Response<List<EventNewsFeedCommentsDetailModel>> response) {
                if (response.isSuccessful()) {
                    eventComments = response.body();
                    setUpAdapter(eventComments);
                }
            }

            @Override
            public void onFailure(Call<List<EventNewsFeedCommentsDetailModel>> call, Throwable t) {
            }
        });
    }

    /**
     * Method to load news feed likes from white labelled app.
     */
    private void loadNewsFeedLikes() {
        // Likes are fetched only so they can be counted. The response replaces the list and
        // updateCounts redraws the count and the like drawable.
        newsFeedLikes = new ArrayList<>();
        NewsfeedService.NewsfeedAPI newsfeedAPI = NewsfeedService.getApi(this);
        Call<List<NewsFeedLikeDetailsModel>> getlikedetails = newsfeedAPI.getLikesDetails(PreferenceHelper.getString("USER_NAME", ""),
                PreferenceHelper.getString("PASSWORD", ""), getResources().getString(R.string.white_labeled_id), newsFeed.getPKWhiteLabelNewsFeedId(), 0, 100);
        getlikedetails.enqueue(new Callback<List<NewsFeedLikeDetailsModel>>() {
            @Override
            public void onResponse(Call<List<NewsFeedLikeDetailsModel>> call, Response<List<NewsFeedLikeDetailsModel>> response) {
                if (response.isSuccessful()) {
                    newsFeedLikes = response.body();
                    updateCounts();
                }

            }

            @Override
            public void onFailure(Call<List<NewsFeedLikeDetailsModel>> call, Throwable t) {
            }
        });
    }

    /**
     * Method to load news feed likes from event based app.
     */
    private void loadEventLikes() {
        // Event counterpart of loadNewsFeedLikes. It resets to an empty list first, then
        // updateCounts shows the returned size.
        eventLikes = new ArrayList<>();
        EventNewsFeedService.EventNewsFeedAPI eventNewsFeedAPI = EventNewsFeedService.getApi(this);
        Call<List<EventNewsFeedLikesDetailModel>> getEventLikeDetails = eventNewsFeedAPI.getLikesDetail(PreferenceHelper.getString("USER_NAME", ""), PreferenceHelper.getString("PASSWORD", ""), PreferenceHelper.getInt("CONFERENCE_ID", 0), eventFeed.getStatusId());
        getEventLikeDetails.enqueue(new Callback<List<EventNewsFeedLikesDetailModel>>() {
            @Override
            public void onResponse(Call<List<EventNewsFeedLikesDetailModel>> call, Response<List<EventNewsFeedLikesDetailModel>> response) {
                if (response.isSuccessful()) {
                    eventLikes = response.body();
                    updateCounts();
                }
            }

            @Override
            public void onFailure(Call<List<EventNewsFeedLikesDetailModel>> call, Throwable t) {
            }
        });
    }

    /**
     * Method to like and unlike post on white labelled app.
     */
    private void likeUnlikeNewsFeed() {
        try {
            // The same call is made for both like and unlike. feedLiked flips only when the call
            // succeeds, so a failed request leaves the drawable unchanged.
            final int newsfeedId = newsFeed.getPKWhiteLabelNewsFeedId();
            Log.e("LikeUnlike Resp1", "Resp: " + newsfeedId);
            NewsfeedService.NewsfeedAPI newsfeedAPI = NewsfeedService.getAlternateApi(this);
            Call<CommonModel> likeUnlike = newsfeedAPI.likeUnlike(PreferenceHelper.getString("USER_NAME", ""),
                    PreferenceHelper.getString("PASSWORD", ""), getResources().getString(R.string.white_labeled_id), newsfeedId);
            likeUnlike.enqueue(new Callback<CommonModel>() {
                @Override
                public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                    Log.e("LikeUnlike Resp1", "" + response.toString());
                    if (response.isSuccessful()) {
                        // Flips the flag, for example from true to false, then reloads the likes
                        // so updateCounts redraws both the drawable and the count.
                        feedLiked = feedLiked ? false : true;
                        loadNewsFeedLikes();
                    }
                }

                @Override
                public void onFailure(Call<CommonModel> call, Throwable t) {

                }
            });
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.error("ArrayIndexOutOfBoundsException");
        }
    }

    /**
     * Method to like and unlike post on event based app.
     */
    private void likeUnlikeEventFeed() {
        try {
            int newsfeedId = eventFeed.getStatusId();
            // Builds form fields like postEventComment, but without Comment, and sends them
            // through the alternate event API.
            HashMap<String, String> params = new HashMap<>();
            params.put("UserName", PreferenceHelper.getString("USER_NAME", ""));
            params.put("Password", PreferenceHelper.getString("PASSWORD", ""));
            params.put("ConferenceId", String.valueOf(PreferenceHelper.getInt("CONFERENCE_ID", 0)));
            params.put("NewsFeedId", String.valueOf(newsfeedId));
            EventNewsFeedService.EventNewsFeedAPI eventNewsFeedAPI = EventNewsFeedService.getAlternateApi(this);
            Call<CommonModel> likeUnlike = eventNewsFeedAPI.likeUnlike(params);
            likeUnlike.enqueue(new Callback<CommonModel>() {
                @Override
                public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                    Log.e("LikeUnlike Resppp", "" + response.toString());
                    if (response.isSuccessful()) {
                        // An unlike clears the flag with no message. A like sets it and shows a
                        // toast with the points of the first entry from getLeaderBoardSettings(4).
                        // Either way, the likes reload.
                        if (feedLiked)
                            feedLiked = false;
                        else {
                            feedLiked = true;
                            List<LeaderBoardSettingsBean> leaderboardSettingsList = getLeaderBoardSettings(4);
                            showCustomToast(getString(R.string.string_reward_points_message, leaderboardSettingsList.get(0).getPoints()));
                        }
                        loadEventLikes();
                    }
                }

                @Override
                public void onFailure(Call<CommonModel> call, Throwable t) {

                }
            });
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.error("ArrayIndexOutOfBoundsException");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_full_screen_news_feed;
    }

    @Override
    public void onItemClick(final View v, final int position) {
        // Handles row clicks from CommentAdapter. position indexes the active route's comment
        // list, so it must match the list the adapter was built from.
        switch (v.getId()) {
            case R.id.linear_layout_received_message_profile_section: {
                Bundle bundle = new Bundle();
                // The profile sheet receives the commenter's PersonId. If the route matches
                // neither branch, the bundle goes out empty.
                if (route.equals("NewsfeedFragment") || route.equals("MainActivity")) {
                    bundle.putInt("PersonId", newsFeedComments.get(position).getPersonId());
                } else if (route.equals("EventLevelActivity")) {
                    bundle.putInt("PersonId", eventComments.get(position).getPersonId());
                }
                ProfileBottomSheetDialogFragment bottomSheetDialogFragment = new ProfileBottomSheetDialogFragment();
                bottomSheetDialogFragment.setArguments(bundle);
                bottomSheetDialogFragment.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                break;
            }
            // The comment row menu: edit and delete act on the comment at position, not on the
            // post.
            case R.id.image_view_menu_list: {
                PopupMenu popupMenu = new PopupMenu(this, v);
                popupMenu.getMenuInflater().inflate(R.menu.news_feed_popup_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(
                        new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                switch (item.getItemId()) {
                                    case R.id.action_edit: {
                                        // The ids stay 0 and the message stays null if the route
                                        // matches neither branch.
                                        int newsFeedId = 0, newsCommentId = 0;
                                        String message = null;
                                        if (route.equals("NewsfeedFragment") || route.equals("MainActivity")) {
                                            newsFeedId = newsFeed.getPKWhiteLabelNewsFeedId();
                                            newsCommentId = newsFeedComments.get(position).getPKNewsFeedCommentId();
                                            message = newsFeedComments.get(position).getComment();
                                        } else if (route.equals("EventLevelActivity")) {
                                            newsFeedId = eventFeed.getStatusId();
                                            newsCommentId = eventComments.get(position).getPKInnerStatusId();
                                            message = eventComments.get(position).getMessage();
                                        }
                                        // Request code 400 marks a comment edit so
                                        // onActivityResult reloads the comments. FLAG "COMMENT"
                                        // and CommentId tell the editor which comment is being
                                        // changed.
                                        startActivityForResult(EditNewsFeedActivity.getStartIntent(getApplicationContext())
                                                .putExtra("NewsFeedId", newsFeedId)
                                                .putExtra("CommentId", newsCommentId)
                                                .putExtra("Message", message)
                                                .putExtra("Route", route)
                                                .putExtra("POSITION", position)
                                                .putExtra("FLAG", "COMMENT"), 400);
                                        break;
                                    }
                                    case R.id.action_delete: {
                                        // The delete runs only from the dialog's positive action.
                                        // The negative action does nothing.
                                        showCustomDialog("Are you sure to delete", new ConfirmListener() {
                                            @Override
                                            public void onPositive(String value) {
                                                if (route.equals("NewsfeedFragment") || route.equals("MainActivity"))
                                                    deleteNewsFeedComment(newsFeed.getPKWhiteLabelNewsFeedId(),
                                                            newsFeedComments.get(position).getPKNewsFeedCommentId());
                                                else if (route.equals("EventLevelActivity")) {
                                                    deleteEventComment(eventComments.get(position).getPKInnerStatusId());
                                                }
                                            }

                                            @Override
                                            public void onNegative(String value) {

                                            }
                                        });
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                // Returns false for every item, after the chosen action has been
                                // started.
                                return false;
                            }
                        });
                popupMenu.show();
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 300 is a post edit. The returned Message is stored in the active route's post and
        // rendered at once, with the same first-<br/> removal as binding and no refetch.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            if (route.equals("NewsfeedFragment") || route.equals("MainActivity")) {
                newsFeed.setMessage(data.getExtras().getString("Message"));
            } else if (route.equals("EventLevelActivity")) {
                eventFeed.setMessage(data.getExtras().getString("Message"));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                textViewMessage.setText(Html.fromHtml(data.getExtras().getString("Message").replaceFirst("<br/>",
                        ""), Html.FROM_HTML_MODE_LEGACY));
            else
                textViewMessage.setText(Html.fromHtml(data.getExtras().getString("Message").replaceFirst("<br/>",
                        "")));
        } else if (requestCode == 400 && resultCode == RESULT_OK) {
            // Code 400 is a comment edit. The comments reload, and the adapter is notified at the
            // POSITION the editor returned, which was the row passed to it.
            if (route.equals("NewsfeedFragment") || route.equals("MainActivity")) {
                loadNewsFeedComments();
            } else if (route.equals("EventLevelActivity")) {
                loadEventComments();
            }
            commentAdapter.notifyItemChanged(data.getExtras().getInt("POSITION"));
        }

    }

    @Override
    public void onBackPressed() {
        // sendResult runs before super finishes the activity, so the caller receives the result
        // extras.
        sendResult();
        super.onBackPressed();
    }

    /**
     * ButterKnife sends clicks from every listed view here. Here the menu icon acts on the post,
     * while onItemClick handles menus inside comment rows.
     */
    @OnClick({R.id.text_view_like, R.id.image_view_photo, R.id.image_view_youtube_icon,
            R.id.linear_layout_container_back, R.id.image_view_send_message_button, R.id.image_view_like_icon, R.id.text_view_likes_count, R.id.image_view_menu_list, R.id.text_view_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_view_photo:
            case R.id.image_view_youtube_icon: {
                // Videos open the player with the last URL segment as the id, as in binding. Other
                // posts open the zoom screen with the full image URL.
                if (route.equals("NewsfeedFragment") || route.equals("MainActivity")) {
                    if (newsFeed.isIsVideo()) {
                        String youTubeUrl[] = newsFeed.getVideoUrl().split("/");
                        startActivity(new Intent(this, YoutubePlayerActivity.class).putExtra("VideoURL", youTubeUrl[youTubeUrl.length - 1]));
                    } else {
                        startActivity(ZoomImageActivity.getStartIntent(this).putExtra("WebURL", AppUtils.getImageUrl(newsFeed.getPhotoPath())));
                    }
                } else if (route.equals("EventLevelActivity")) {
                    if (eventFeed.isIsVideoUpdate()) {
                        String youTubeUrl[] = eventFeed.getYouTubeUrl().split("/");
                        startActivity(new Intent(this, YoutubePlayerActivity.class).putExtra("VideoURL", youTubeUrl[youTubeUrl.length - 1]));
                    } else {
                        startActivity(ZoomImageActivity.getStartIntent(this).putExtra("WebURL", AppUtils.getImageUrl(eventFeed.getPhotoPath())));
                    }
                }
                break;
            }
            case R.id.image_view_like_icon:
            case R.id.text_view_likes_count: {
                // Network actions first check isNetworkConnected(true) and do nothing more when it
                // returns false.
                if (isNetworkConnected(true)) {
                    // The likes sheet opens for a white-labelled post only on the
                    // "NewsfeedFragment" route when the user is not restricted. On the event route
                    // it needs the my-event-or-community flag. Any other case shows the
                    // restriction message.
                    if (!loginModels.get(0).isIsRestricted() && route.equals("NewsfeedFragment")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("SelectedFeedId", newsFeed.getPKWhiteLabelNewsFeedId());
                        bundle.putString("Route", route);
                        LikesBottomSheetDialogFragment likeBottomSheetDialogFragment = new LikesBottomSheetDialogFragment();
                        likeBottomSheetDialogFragment.setArguments(bundle);
                        likeBottomSheetDialogFragment.show(getSupportFragmentManager(), "Likes Bottom Sheet Dialog Fragment");
                    } else if (eventInfos.get(0).isIsMyEventOrCommunity() && route.equals("EventLevelActivity")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("SelectedFeedId", eventFeed.getStatusId());
                        bundle.putString("Route", route);
                        LikesBottomSheetDialogFragment likeBottomSheetDialogFragment = new LikesBottomSheetDialogFragment();
                        likeBottomSheetDialogFragment.setArguments(bundle);
                        likeBottomSheetDialogFragment.show(getSupportFragmentManager(), "Likes Bottom Sheet Dialog Fragment");
                    } else {
                        showSnackbar(getStringSafe(R.string.restrction_message));
                    }
                }
                break;
            }
            case R.id.text_view_like: {
                if (isNetworkConnected(true)) {
                    // Like toggling follows the same permission split as the likes sheet but also
                    // accepts the "MainActivity" route.
                    if (!loginModels.get(0).isIsRestricted() && (route.equals("NewsfeedFragment") || route.equals("MainActivity"))) {
                        likeUnlikeNewsFeed();
                    } else if (eventInfos.get(0).isIsMyEventOrCommunity() && route.equals("EventLevelActivity")) {
                        likeUnlikeEventFeed();
                    } else {
                        showSnackbar(getStringSafe(R.string.restrction_message));
                    }
                }
                break;
            }
            case R.id.text_view_share: {
                // The ternaries pick the permission flag and the shared fields for the route. For
                // example, on "EventLevelActivity" the event's full name and message go into the
                // share text with the app name and app link.
                boolean isEventFeed = route.equals("EventLevelActivity");
                if (isEventFeed ? eventInfos.get(0).isIsMyEventOrCommunity() : !loginModels.get(0).isIsRestricted()) {
                    AppUtils.shareText(getString(R.string.string_share_intent_title), getString(R.string.string_share_feed,
                            getString(R.string.app_name), isEventFeed ? eventFeed.getFullName() : newsFeed.getPersonName(),
                            isEventFeed ? eventFeed.getMessage() : newsFeed.getMessage(), getString(R.string.string_app_link, getPackageName())), this);
                } else {
                    showSnackbar(getStringSafe(R.string.restrction_message));
                }
                break;
            }
            case R.id.image_view_send_message_button: {
                if (isNetworkConnected(true)) {
                    // Send is disabled before validation so a second tap cannot start another
                    // post. The empty-text branch and the post callbacks enable it again.
                    mImageViewSendMessageButton.setClickable(false);
                    if (!loginModels.get(0).isIsRestricted() && (route.equals("NewsfeedFragment") || route.equals("MainActivity"))) {
                        // Text is trimmed before both the check and the post, so input with only
                        // spaces gets the field error instead of being sent.
                        if (!AppUtils.isNullOrEmpty(mEditTextWriteComment.getText().toString().trim())) {
                            postNewsFeedComment(mEditTextWriteComment.getText().toString().trim());
                        } else {
                            mImageViewSendMessageButton.setClickable(true);
                            mEditTextWriteComment.setError("Field is mandatory");
                        }
                    } else if (eventInfos.get(0).isIsMyEventOrCommunity() && route.equals("EventLevelActivity")) {
                        if (!AppUtils.isNullOrEmpty(mEditTextWriteComment.getText().toString().trim())) {
                            postEventComment(mEditTextWriteComment.getText().toString().trim());
                        } else {
                            mImageViewSendMessageButton.setClickable(true);
                            mEditTextWriteComment.setError("Field is mandatory");
                        }
                    } else
                        showSnackbar(getStringSafe(R.string.restrction_message));
                }
                break;
            }
            case R.id.image_view_menu_list: {
                // The post menu uses the same layout as the comment menu, but its actions apply to
                // the post itself.
                PopupMenu popupMenu = new PopupMenu(this, v);
                popupMenu.getMenuInflater().inflate(R.menu.news_feed_popup_menu, popupMenu.getMenu());
                // Admins may delete other people's feeds but not edit them
                if (route.equals("EventLevelActivity") ? eventInfos.get(0).isIsAdmin() && eventFeed.getPersonId() != getSessionPrefs().getInt("PERSON_ID", 0)
                        : loginModels.get(0).isIsAdmin() && newsFeed.getPersonId() != getSessionPrefs().getInt("PERSON_ID", 0)) {
                    // Hides item 0 only after confirming its id is the edit action, so delete is
                    // not hidden if the menu order differs.
                    if (popupMenu.getMenu().getItem(0).getItemId() == R.id.action_edit) {
                        popupMenu.getMenu().getItem(0).setVisible(false);
                    }
                }
                popupMenu.setOnMenuItemClickListener(
                        new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                switch (item.getItemId()) {
                                    case R.id.action_edit: {
                                        int newsFeedId = 0;
                                        String message = null;
                                        if (route.equals("NewsfeedFragment") || route.equals("MainActivity")) {
                                            newsFeedId = newsFeed.getPKWhiteLabelNewsFeedId();
                                            message = newsFeed.getMessage();
                                        } else if (route.equals("EventLevelActivity")) {
                                            newsFeedId = eventFeed.getStatusId();
                                            message = eventFeed.getMessage();
                                        }
                                        // Request code 300 marks a post edit. FLAG "FEED" is sent
                                        // with no CommentId, and onActivityResult updates the
                                        // message locally.
                                        startActivityForResult(EditNewsFeedActivity.getStartIntent(getApplicationContext())
                                                .putExtra("NewsFeedId", newsFeedId)
                                                .putExtra("Message", message)
                                                .putExtra("Route", route)
                                                .putExtra("FLAG", "FEED"), 300);
                                        break;
                                    }
                                    case R.id.action_delete: {
                                        showCustomDialog("Are you sure to delete", new ConfirmListener() {
                                            @Override
                                            public void onPositive(String value) {
                                                // A confirmed delete calls the route's post delete
                                                // method, which closes the screen on success with
                                                // IS_FEED_DELETE set.
                                                if (route.equals("NewsfeedFragment") || route.equals("MainActivity"))
                                                    deleteNewsFeed();
                                                else if (route.equals("EventLevelActivity")) {
                                                    deleteEventNewsFeed();
                                                }
                                            }

                                            @Override
                                            public void onNegative(String value) {

                                            }
                                        });
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                return false;
                            }
                        });
                popupMenu.show();
                break;
            }
            case R.id.linear_layout_container_back: {
                onBackPressed();
                break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Extras hold the launch mode. Without extras nothing loads, and route stays null.
        extras = getIntent().getExtras();
        // The Realm results are read before any bind or load, because the bind methods and click
        // handlers read element 0.
        loginModels = getRealmManager().findAll(LoginModel.class);
        eventInfos = getRealmManager().findAll(EventInfoModel.class);
        if (extras != null) {
            route = extras.getString("Route");
            // Three launch modes. A notification fetches the post by id with the backend chosen by
            // route. An event home page launch always fetches an event post by id. Otherwise the
            // post arrives as a parcelable with its list POSITION.
            if (extras.getBoolean("isNotificationLaunch")) {
                newsFeedId = extras.getInt("NewsFeedId");
                if (route.equals("MainActivity")) {
                    loadSingleNewsFeed();
                } else if (route.equals("EventLevelActivity")) {
                    loadSingleEventFeed();
                }
            } else if (extras.getBoolean("isEventHomePageLaunch")) {
                newsFeedId = extras.getInt("NewsFeedId");
                loadSingleEventFeed();
            } else {
                // The parcelable path binds at once and then starts the comment and like loads.
                // Routes other than these two load nothing here.
                if (route.equals("NewsfeedFragment")) {
                    newsFeed = extras.getParcelable("PARCELABLE_OBJECT");
                    // feedLiked is seeded from the post before any toggle, so the first like tap
                    // flips the server's state.
                    feedLiked = newsFeed.isIsFeedLiked();
                    position = extras.getInt("POSITION");
                    bindNewsFeed();
                    loadNewsFeedComments();
                    loadNewsFeedLikes();
                } else if (route.equals("EventLevelActivity")) {
                    eventFeed = extras.getParcelable("PARCELABLE_OBJECT");
                    feedLiked = eventFeed.isIsFeedLiked();
                    position = extras.getInt("POSITION");
                    bindEventFeed();
                    loadEventComments();
                    loadEventLikes();
                }
            }
        }
    }

}
