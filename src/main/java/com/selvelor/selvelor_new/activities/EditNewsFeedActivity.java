/*
 * Reads the item to edit from the launching intent's extras, pre-fills the text field, and on save
 * posts the trimmed text to one of four edit endpoints chosen by Route and FLAG. While the request
 * runs, the save view is unclickable and a loading dialog is shown; both are undone on any
 * response or failure. A non-2xx status shows a toast built by ErrorUtils and keeps the screen
 * open.
 */
package com.selvelor.selvelor_new.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvelor.selvelor_new.network.response.APIError;
import com.selvelor.selvelor_new.network.service.EventNewsFeedService;
import com.selvelor.selvelor_new.network.service.NewsfeedService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits the text of a post (FLAG "FEED_FRAGMENT" or "FEED") or of a comment (FLAG "COMMENT"). Route
 * "EventLevelActivity" edits on the event feed, any other route on the white label feed. On success
 * the screen returns RESULT_OK with the new Message, NewsFeedId and POSITION.
 */
public class EditNewsFeedActivity extends BaseActivity {

    @BindView(R.id.edit_text_edit_message)
    EditText mEditTextMessage;
    @BindView(R.id.text_view_edit_save)
    TextView mTextViewSave;

    /**
     * Route and flag stay null when absent. In save, a null route takes the white label branch and
     * a null flag takes the post branch.
     */
    private String route;
    private String flag;
    /**
     * Bundle.getInt yields 0 for a missing key, so an absent NewsFeedId is sent to the server as
     * "0".
     */
    private int newsFeedId;
    private int commentId;
    private int position;

    /**
     * The returned intent carries no extras. Callers must add Route, FLAG, NewsFeedId, CommentId,
     * POSITION and Message, or onCreate leaves the defaults and an empty field.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, EditNewsFeedActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_news_feed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            route = extras.getString("Route");
            flag = extras.getString("FLAG");
            newsFeedId = extras.getInt("NewsFeedId");
            commentId = extras.getInt("CommentId");
            position = extras.getInt("POSITION");
            mEditTextMessage.setText(extras.getString("Message"));
        }
    }

    /**
     * Finishing without setResult leaves the caller with RESULT_CANCELED.
     */
    @OnClick(R.id.image_view_edit_back)
    public void backPressed(View view) {
        finish();
    }

    @OnClick(R.id.text_view_edit_save)
    public void save(View view) {
        // Trimming first means a message of only spaces fails the check below, and no request is
        // sent.
        String message = mEditTextMessage.getText().toString().trim();
        if (AppUtils.isNullOrEmpty(message)) {
            mEditTextMessage.setError("Field is mandatory");
            return;
        }
        if (isNetworkConnected(true)) {
            // Disabling the save view keeps a second tap from sending a duplicate edit while this
            // call is in flight.
            mTextViewSave.setClickable(false);
            showLoadingDialog();
            Map<String, String> params = new HashMap<>();
            params.put("UserName", getSessionPrefs().getString("USER_NAME", ""));
            params.put("Password", getSessionPrefs().getString("PASSWORD", ""));
            params.put("NewsFeedId", String.valueOf(newsFeedId));
            Call<APIError> call;
            // Example: Route "EventLevelActivity" with FLAG "COMMENT" sends UserName, Password,
            // NewsFeedId, ConferenceId, Comment and CommentId to editEventNewsFeedComment. On the
            // event feed, the text goes under Comment even for a post.
            if ("EventLevelActivity".equals(route)) {
                params.put("ConferenceId", String.valueOf(getSessionPrefs().getInt("CONFERENCE_ID", 0)));
                params.put("Comment", message);
                if ("COMMENT".equals(flag)) {
                    params.put("CommentId", String.valueOf(commentId));
                    call = EventNewsFeedService.getApi(this).editEventNewsFeedComment(params);
                } else {
                    call = EventNewsFeedService.getApi(this).editEventNewsFeed(params);
                }
            } else {
                params.put("WhiteLabelId", getString(R.string.white_labeled_id));
                // On the white label feed the key depends on the flag: comments send the text as
                // Comment with CommentId, and posts send it as Message.
                if ("COMMENT".equals(flag)) {
                    params.put("CommentId", String.valueOf(commentId));
                    params.put("Comment", message);
                    call = NewsfeedService.getApi(this).editNewsFeedComment(params);
                } else {
                    params.put("Message", message);
                    call = NewsfeedService.getApi(this).editNewsFeed(params);
                }
            }
            call.enqueue(new Callback<APIError>() {
                @Override
                public void onResponse(Call<APIError> call, Response<APIError> response) {
                    mTextViewSave.setClickable(true);
                    hideLoadingDialog();
                    // Only a 2xx status counts as success. The captured message, not the field's
                    // current text, is what goes back to the caller.
                    if (response.isSuccessful()) {
                        sendResult(message);
                    } else {
                        showToast(ErrorUtils.getErrorMessage(response, EditNewsFeedActivity.this));
                    }
                }

                @Override
                public void onFailure(Call<APIError> call, Throwable t) {
                    // A network failure only restores the save view and dialog; no message is
                    // shown, and the screen stays open for another try.
                    mTextViewSave.setClickable(true);
                    hideLoadingDialog();
                }
            });
        }
    }

    private void sendResult(String message) {
        Intent intent = new Intent();
        intent.putExtra("Message", message);
        intent.putExtra("NewsFeedId", newsFeedId);
        intent.putExtra("POSITION", position);
        intent.putExtra("Route", "EditNewsFeedActivity");
        setResult(RESULT_OK, intent);
        finish();
    }
}
