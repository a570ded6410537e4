/*
 * Lets the signed-in user write a text, image or YouTube-video post and sends it to one of two
 * feeds, chosen by the Route extra read in onCreate. A Route of NewsfeedFragment always allows
 * posting, while EventNewsFeedFragment checks the feed settings of the parcelled model before
 * allowing messages, photos or videos. The attachment and video click handlers, together with
 * onActivityResult, set mediaType, and createPost switches on it to call submitTextPost,
 * submitImagePost or submitVideoPost. Each submit method builds a string map of stored credentials
 * and content, queues it on the matching Retrofit service, and on success returns RESULT_OK and
 * closes the screen. The message field also animates its text size down at 100 characters and back
 * up at 99.
 */
package com.selvelor.selvelor_new.activities;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.selvelor.selvelor_new.network.response.APIError;
import com.selvelor.selvelor_new.network.response.EventLevelNewsFeedModel;
import com.selvelor.selvelor_new.network.service.EventNewsFeedService;
import com.selvelor.selvelor_new.network.service.NewsfeedService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.Logger;
import com.selvelor.selvelor_new.utils.image.ImagePicker;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class ComposeNewsActivity extends BaseActivity {
    @BindView(R.id.editTextComposeMessage)
    EditText mEditTextComposeMessage;
    @BindView(R.id.editTextComposeVideoUrl)
    EditText mEditTextComposeVideoUrl;
    @BindView(R.id.imageViewComposeAttachments)
    ImageView mImageViewComposeAttachment;
    @BindView(R.id.imageViewComposeVideoBg)
    ImageView mImageViewComposeVideo;
    @BindView(R.id.imageViewComposeImages)
    ImageView mImageViewComposeImage;
    @BindView(R.id.imageViewYouTubeIcon)
    MaterialIconView mImageViewYoutubeIcon;
    @BindView(R.id.imageViewComposeProfilePic)
    ImageView mImageViewProfilePic;
    @BindView(R.id.textViewComposeName)
    TextView mTextViewName;
    @BindView(R.id.textViewCancel)
    TextView mTextViewCancel;
    @BindView(R.id.textViewCreatePost)
    TextView mTextViewCreatePost;



    /**
     * JPEG bytes of the last picked image, filled in onActivityResult and Base64-encoded by
     * submitImagePost; null until a picker result yields a bitmap.
     */
    private byte[] imageBytes = null;
    /**
     * One of "Text", "Image" or "Video"; createPost switches on it, so a value outside these three
     * makes the post button do nothing.
     */
    private String mediaType = "Text";
    /**
     * Either NewsfeedFragment or EventNewsFeedFragment as read from the launching intent; every
     * permission check and each submit method branches on it, and any other value sends no
     * request.
     */
    private String route;
    private Bundle extras;
    /**
     * Supplies the per-event feed settings (message, photo and video flags) that gate input when
     * the route is EventNewsFeedFragment.
     */
    private EventLevelNewsFeedModel feedModel;
    /**
     * Result handed back to the caller on most successful posts; onCreate tags it with a Route
     * extra so the caller can tell which screen finished.
     */
    private Intent resultIntent = new Intent();
    /**
     * Tracks whether the message text is currently at the small size, so each threshold fires its
     * animation once; being static, it is shared by every instance of this activity in the
     * process.
     */
    private static boolean isTextShrunk;



    /**
     * Builds a plain launch intent with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the
     * task has the activities above it cleared. It adds no extras; onCreate reads Route and
     * ClassName, which the caller must put on the intent itself.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ComposeNewsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_compose_news;
    }

    @OnClick({R.id.imageViewBackArrow, R.id.textViewCancel})
    public void backPressed(View view) {
        finish();
    }

    /**
     * On click attachment: pick an image to post
     */
    @OnClick(R.id.imageViewComposeAttachments)
    public void clickAttachment(View view) {
        // Photos are always allowed from the main newsfeed; for an event feed the settings must
        // exist and permit photo upload. The picker result arrives later in onActivityResult,
        // which decides mediaType.
        if (route.equals("NewsfeedFragment") || (route.equals("EventNewsFeedFragment") && feedModel.getFeedsSettings()!=null &&feedModel.getFeedsSettings().isCanUploadPhoto())) {
            ImagePicker.pickImage(this);
        }else {
            showToast(getString(R.string.news_feed_restriction_message));
            return;
        }
        // Hides the video URL field, the preview image and the YouTube icon, so an earlier video
        // choice disappears while the picked image is pending.
        mEditTextComposeVideoUrl.setVisibility(View.GONE);
        mImageViewComposeImage.setVisibility(View.GONE);
        mImageViewYoutubeIcon.setVisibility(View.GONE);
    }

    /**
     * On click video: show the video URL field
     */
    @OnClick(R.id.imageViewComposeVideoBg)
    public void clickVideo(View view) {
        // Same permission pattern as clickAttachment, but checking the video flag of the event
        // feed settings.
        if (route.equals("NewsfeedFragment") || (route.equals("EventNewsFeedFragment") && feedModel.getFeedsSettings()!=null &&feedModel.getFeedsSettings().isCanUploadVideo())) {
            mEditTextComposeVideoUrl.setVisibility(View.VISIBLE);
            mEditTextComposeVideoUrl.requestFocus();
            mImageViewComposeImage.setVisibility(View.GONE);
            // A new watcher is attached on each permitted click; the URL text decides when the
            // preview and mediaType switch to video.
            mEditTextComposeVideoUrl.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Once the URL looks complete, show the YouTube thumbnail of its last path segment
                    if (s.length() >= 25) {
                        mediaType = "Video";
                        mImageViewComposeImage.setVisibility(View.VISIBLE);
                        String[] textArray = mEditTextComposeVideoUrl.getText().toString().trim().split("/");
                        mImageViewYoutubeIcon.setVisibility(View.VISIBLE);
                        Picasso.with(getApplicationContext())
                                .load("https://img.youtube.com/vi/" + textArray[textArray.length - 1] + "/0.jpg")
                                .into(mImageViewComposeImage);
                    }
                }
            });
        }else {
            showToast(getString(R.string.news_feed_restriction_message));
        }
    }

    /**
     * Click post button
     */
    @OnClick(R.id.textViewCreatePost)
    public void createPost(View view) {
        // Text posts need a non-empty trimmed message, video posts need a non-empty trimmed URL,
        // and image posts need neither, since the image itself is the content. Every branch first
        // requires isNetworkConnected(true) to pass.
        switch (mediaType)
        {
            case "Text":
                if (isNetworkConnected(true)) {
                    if (AppUtils.isNullOrEmpty(mEditTextComposeMessage.getText().toString().trim())) {
                        mEditTextComposeMessage.setError("Field is mandatory");
                        return;
                    }
                    submitTextPost();
                }

                break;

            case "Image":
                if (isNetworkConnected(true)) {
                    submitImagePost();
                }

                break;

            case "Video":
                if (isNetworkConnected(true)) {
                    if (AppUtils.isNullOrEmpty(mEditTextComposeVideoUrl.getText().toString().trim())) {
                        mEditTextComposeVideoUrl.setError("Field is mandatory");
                        return;
                    }
                    submitVideoPost();
                }
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // ImagePicker turns the returned data into a bitmap; a null result, as after a cancelled
        // pick or an unrelated request, switches the post back to plain text.
        Bitmap bitmap = ImagePicker.getImageFromResult(this, requestCode, resultCode, data);
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Re-encodes the bitmap as JPEG at quality 100 into memory, so submitImagePost can
            // send it later without reading the source again.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            imageBytes = stream.toByteArray();
            mediaType = "Image";
            mImageViewComposeImage.setVisibility(View.VISIBLE);
            mImageViewComposeImage.setImageBitmap(bitmap);
        } else {
            mediaType = "Text";
        }
        // The superclass is still called for every request code, after this activity has handled
        // any picked image.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Route and feedModel stay null when the intent has no extras; the permission checks and
        // submit methods all read route.
        extras = getIntent().getExtras();
        if (extras != null) {
            route = extras.getString("Route");
            feedModel = extras.getParcelable("ClassName");
        }

        // Sets the picker's minimum quality to 600 by 600 before any pick starts, so the setting
        // holds for every later pick on this screen.
        ImagePicker.setMinQuality(600, 600);

        mEditTextComposeMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {

                    // Each keystroke checks permission again; when messaging is not allowed, the
                    // typed text is cleared and a restriction toast is shown.
                    if (route.equals("NewsfeedFragment") || (route.equals("EventNewsFeedFragment") && feedModel.getFeedsSettings()!=null&&feedModel.getFeedsSettings().isCanMessage())) {

                        // Shrink the text once the message reaches 100 characters, grow it back below that
                        if (s.length() == 100 && !isTextShrunk) {
                            shrinkText();
                            isTextShrunk =true;
                        } else if(s.length()==99 && isTextShrunk){
                            enlargeText();
                            isTextShrunk = false;
                        }
                    }else {
                        mEditTextComposeMessage.getText().clear();
                        showToast(getString(R.string.news_feed_restriction_message));
                        return;
                    }
                } catch (Exception e) {
                    // Any exception thrown during the check is only printed, so typing continues
                    // without the size change.
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Added once here so every success callback that passes resultIntent hands the same Route
        // tag back to the caller.
        resultIntent.putExtra("Route","ComposeNewsActivity");
        populateProfile();
    }

    private void submitTextPost() {
        // The post button stays unclickable while the request is in flight, which blocks duplicate
        // submissions; both callbacks turn it back on.
        mTextViewCreatePost.setClickable(false);
        showLoadingDialog();
        Map<String, String> jsonParams = new HashMap<>();
        // Credentials come from preferences, with empty strings as defaults when nothing is
        // stored.
        jsonParams.put("UserName", getPreferenceHelper().getString("USER_NAME", ""));
        jsonParams.put("Password", getPreferenceHelper().getString("PASSWORD", ""));
        // The main newsfeed takes the white-label id and a Message field, while the event feed
        // takes the stored conference id (0 if unset) and a Comment field.
        if (route.equals("NewsfeedFragment")) {
            jsonParams.put("WhiteLabelId", getString(R.string.white_labeled_id));
            jsonParams.put("Message", mEditTextComposeMessage.getText().toString().trim());
            NewsfeedService.getApi(getApplicationContext())
                    .postNewsFeedStatus(jsonParams).enqueue(new Callback<APIError>() {
                @Override
                public void onResponse(Call<APIError> call, Response<APIError> response) {
                    // On success the field is cleared, RESULT_OK is set and the screen closes; a
                    // non-success response only ends the loading state, so the user can edit and
                    // retry.
                    if (response.isSuccessful()) {
                        mEditTextComposeMessage.setText("");
                        setResult(RESULT_OK,resultIntent);
                        onBackPressed();
                    }
                    mTextViewCreatePost.setClickable(true);
                    hideLoadingDialog();
                }

                @Override
                public void onFailure(Call<APIError> call, Throwable t) {
                    mTextViewCreatePost.setClickable(true);
                    hideLoadingDialog();
                }
            });
        } else if (route.equals("EventNewsFeedFragment")) {
            jsonParams.put("ConferenceId", String.valueOf(getPreferenceHelper().getInt("CONFERENCE_ID", 0)));
            jsonParams.put("Comment", mEditTextComposeMessage.getText().toString().trim());
            EventNewsFeedService.getApi(getApplicationContext())
                    .postEventNewsFeedStatus(jsonParams).enqueue(new Callback<APIError>() {
                @Override
                public void onResponse(Call<APIError> call, Response<APIError> response) {
                    if (response.isSuccessful()) {
                        mEditTextComposeMessage.setText("");
                        setResult(RESULT_OK,resultIntent);
                        onBackPressed();
                    }
                    mTextViewCreatePost.setClickable(true);
                    hideLoadingDialog();
                }

                @Override
                public void onFailure(Call<APIError> call, Throwable t) {
                    mTextViewCreatePost.setClickable(true);
                    hideLoadingDialog();
                }
            });
        }
    }

    /**
     * Builds the image request; an empty message is sent as a single space, and the JPEG bytes
     * travel Base64-encoded under FileStream with a fixed file name.
     */
    private void submitImagePost() {
        mTextViewCreatePost.setClickable(false);
        showLoadingDialog();
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("UserName", getPreferenceHelper().getString("USER_NAME", ""));
        jsonParams.put("Password", getPreferenceHelper().getString("PASSWORD", ""));
        if (route.equals("NewsfeedFragment")) {
            jsonParams.put("WhiteLabelId", getString(R.string.white_labeled_id));
            jsonParams.put("Message", AppUtils.isNullOrEmpty(mEditTextComposeMessage.getText().toString().trim()) ? " " : mEditTextComposeMessage.getText().toString().trim());
            jsonParams.put("FileName", "temp.jpg");
            // Base64.DEFAULT inserts line breaks into long output, so the server receives a
            // wrapped string.
            jsonParams.put("FileStream", Base64.encodeToString(imageBytes, Base64.DEFAULT));
            NewsfeedService.getApi(getApplicationContext())
                    .postNewsFeedImage(jsonParams).enqueue(new Callback<APIError>() {
                @Override
                public void onResponse(Call<APIError> call, Response<APIError> response) {
                    if (response.isSuccessful()) {
                        mEditTextComposeMessage.setText("");
                        setResult(RESULT_OK);
                        onBackPressed();
                    } else
                        Logger.error("", "Fail");
                    mTextViewCreatePost.setClickable(true);
                    hideLoadingDialog();
                }

                @Override
                public void onFailure(Call<APIError> call, Throwable t) {
                    mTextViewCreatePost.setClickable(true);
                    hideLoadingDialog();
                }
            });
        } else if (route.equals("EventNewsFeedFragment")) {

            // The event branch checks for image bytes before building its fields; with none, it
            // dismisses the dialog and asks for an image instead of sending.
            if (imageBytes == null) {
                hideLoadingDialog();
                showToast("Please select image");
                return;
            }
            jsonParams.put("ConferenceId", String.valueOf(getPreferenceHelper().getInt("CONFERENCE_ID", 0)));
            // Unlike the main feed, the event upload also sends the stored person id (0 if unset)
            // and names the text field description.
            jsonParams.put("PersonId",String.valueOf(getPreferenceHelper().getInt("PERSON_ID", 0)));
            jsonParams.put("description", AppUtils.isNullOrEmpty(mEditTextComposeMessage.getText().toString().trim()) ? " " : mEditTextComposeMessage.getText().toString().trim());
            jsonParams.put("FileName", "temp.jpg");
            jsonParams.put("FileStream", Base64.encodeToString(imageBytes, Base64.DEFAULT));
            EventNewsFeedService.getApi(getApplicationContext())
                    .postEventNewsFeedImage(jsonParams).enqueue(new Callback<APIError>() {
                @Override
                public void onResponse(Call<APIError> call, Response<APIError> response) {
                    if (response.isSuccessful()) {
                        mEditTextComposeMessage.setText("");
                        setResult(RESULT_OK,resultIntent);
                        onBackPressed();
                    } else
                        Logger.error("", "Fail");
                    mTextViewCreatePost.setClickable(true);
                    hideLoadingDialog();
                }

                @Override
                public void onFailure(Call<APIError> call, Throwable t) {
                    mTextViewCreatePost.setClickable(true);
                    hideLoadingDialog();
                }
            });
        }
    }

    /**
     * Sends the trimmed YouTube URL as typed, not the extracted id; an empty message again becomes
     * a single space.
     */
    private void submitVideoPost() {
        mTextViewCreatePost.setClickable(false);
        showLoadingDialog();
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("UserName", getPreferenceHelper().getString("USER_NAME", ""));
        jsonParams.put("Password", getPreferenceHelper().getString("PASSWORD", ""));
        if (route.equals("NewsfeedFragment")) {
            jsonParams.put("WhiteLabelId", getString(R.string.white_labeled_id));
            jsonParams.put("Message", AppUtils.isNullOrEmpty(mEditTextComposeMessage.getText().toString().trim()) ? " " : mEditTextComposeMessage.getText().toString().trim());
            jsonParams.put("YouTubeUrl", mEditTextComposeVideoUrl.getText().toString().trim());
            NewsfeedService.getApi(getApplicationContext())
                    .postNewsFeedVideo(jsonParams).enqueue(new Callback<APIError>() {
                @Override
                public void onResponse(Call<APIError> call, Response<APIError> response) {
                    if (response.isSuccessful()) {
                        mEditTextComposeMessage.setText("");
                        // Both fields are cleared on success before the screen closes.
                        mEditTextComposeVideoUrl.setText("");
                        setResult(RESULT_OK);
                        onBackPressed();
                    }
                    mTextViewCreatePost.setClickable(true);
                    hideLoadingDialog();
                }

                @Override
                public void onFailure(Call<APIError> call, Throwable t) {
                    mTextViewCreatePost.setClickable(true);
                    hideLoadingDialog();
                }
            });
        } else if (route.equals("EventNewsFeedFragment")) {
            // The event video post sends the conference id and a description field in place of the
            // white-label id and Message.
            jsonParams.put("ConferenceId", String.valueOf(getPreferenceHelper().getInt("CONFERENCE_ID", 0)));
            jsonParams.put("description", AppUtils.isNullOrEmpty(mEditTextComposeMessage.getText().toString().trim()) ? " " : mEditTextComposeMessage.getText().toString().trim());
            jsonParams.put("YouTubeUrl", mEditTextComposeVideoUrl.getText().toString().trim());
            EventNewsFeedService.getApi(getApplicationContext())
                    .postEventNewsFeedVideo(jsonParams).enqueue(new Callback<APIError>() {
                @Override
                public void onResponse(Call<APIError> call, Response<APIError> response) {
                    if (response.isSuccessful()) {
                        mEditTextComposeMessage.setText("");
                        mEditTextComposeVideoUrl.setText("");
                        setResult(RESULT_OK,resultIntent);
                        onBackPressed();
                    }
                    mTextViewCreatePost.setClickable(true);
                    hideLoadingDialog();
                }

                @Override
                public void onFailure(Call<APIError> call, Throwable t) {
                    mTextViewCreatePost.setClickable(true);
                    hideLoadingDialog();
                }
            });
        }
    }

    /**
     * Animates the message text size from 26 to 16 over 600 ms; setTextSize with a bare float uses
     * scaled pixels, so each frame applies the interpolated sp value.
     */
    private void shrinkText() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(26, 16);
        valueAnimator.setDuration(600);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                mEditTextComposeMessage.setTextSize(animatedValue);
            }
        });
        valueAnimator.start();
    }

    /**
     * The reverse animation, from 16 back to 26 over the same 600 ms, run when the message drops
     * back to 99 characters.
     */
    private void enlargeText() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(16, 26);
        valueAnimator.setDuration(600);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                mEditTextComposeMessage.setTextSize(animatedValue);
            }
        });
        valueAnimator.start();
    }

    @OnClick(R.id.imageViewYouTubeIcon)
    public void showPreview(View view) {
        // Only while mediaType holds "Video" does tapping the icon open the player, passing the
        // last "/" segment of the URL as the video id, the same segment used for the thumbnail.
        if (mediaType == "Video") {
            String[] textArray = mEditTextComposeVideoUrl.getText().toString().trim().split("/");
            startActivity(new Intent
                    (this, YoutubePlayerActivity.class)
                    .putExtra("VideoURL", textArray[textArray.length - 1]));
        }
    }

    private void populateProfile() {
        // Uses the stored photo path when AppUtils.getImageUrl yields a non-empty URL; otherwise
        // it loads the placeholder, which also covers loading and error states.
        Picasso.with(getApplicationContext())
                .load(AppUtils.isNullOrEmpty(AppUtils.getImageUrl(getPreferenceHelper().getString("PHOTO_PATH", ""))) ?
                        String.valueOf(R.mipmap.ic_user_placeholder) : AppUtils.getImageUrl(getPreferenceHelper().getString("PHOTO_PATH", "")))
                .placeholder(R.mipmap.ic_user_placeholder)
                .error(R.mipmap.ic_user_placeholder)
                .into(mImageViewProfilePic);
        // Shows the stored first and last names through the string_full_name format, with empty
        // strings when none are saved.
        mTextViewName.setText(getString(R.string.string_full_name, getPreferenceHelper().getString("FIRST_NAME", ""), getPreferenceHelper().getString("LAST_NAME", "")));
    }
}
