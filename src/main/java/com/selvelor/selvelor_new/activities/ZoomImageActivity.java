/*
 * Loads an image URL from the start intent into a PhotoView, which supplies pinch zoom, and the
 * close icon finishes the screen. When there is no URL, no request is made and the placeholder is
 * set directly.
 */
package com.selvelor.selvelor_new.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;
import com.squareup.picasso.Picasso;

/**
 * Shows the image at the "WebURL" extra full screen, zoomable.
 */
public class ZoomImageActivity extends BaseActivity {

    @BindView(R.id.image_view_zoom_image)
    PhotoView mPhotoView;

    /**
     * Returns a bare intent. The caller must add the "WebURL" extra that onCreate reads.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, ZoomImageActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zoom_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String imageUrl = getIntent().getStringExtra("WebURL");
        if (!AppUtils.isNullOrEmpty(imageUrl)) {
            // Picasso shows the placeholder while loading and the same drawable if the download
            // fails, so the view does not stay empty.
            Picasso.with(this).load(imageUrl)
                    .placeholder(R.drawable.ic_placeholder_24dp)
                    .error(R.drawable.ic_placeholder_24dp)
                    .into(mPhotoView);
        } else {
            mPhotoView.setImageResource(R.drawable.ic_placeholder_24dp);
        }
    }

    @OnClick(R.id.image_view_zoom_close)
    public void close(View view) {
        finish();
    }
}
