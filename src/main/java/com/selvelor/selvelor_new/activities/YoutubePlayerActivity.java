/*
 * Shows a video id taken from the start intent. Play builds a watch URL from that id and hands it
 * to whichever app handles ACTION_VIEW, and the back icon finishes the screen.
 */
package com.selvelor.selvelor_new.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvelor.smartcityexpo.R;

/**
 * Shows the video id passed in the "VideoURL" extra; Play opens the video at R.string.video_watch_url.
 */
public class YoutubePlayerActivity extends BaseActivity {

    @BindView(R.id.text_view_video_id)
    TextView mTextViewVideoId;

    private String videoId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_youtube_player;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read once here and reused by play, so the id shown and the id opened are
        // always the same.
        videoId = getIntent().getStringExtra("VideoURL");
        mTextViewVideoId.setText(videoId);
    }

    @OnClick(R.id.text_view_play_video)
    public void play(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.video_watch_url, videoId))));
    }

    @OnClick(R.id.image_view_video_back)
    public void backPressed(View view) {
        finish();
    }
}
