/*
 * Shows one image from a URL in a zoomable PhotoView inside a dialog, and widens the dialog to
 * full screen width on resume. The URL comes from the "imageZoom" argument; without it no image is
 * loaded. The view bindings are created in onCreateView and released in onDestroyView.
 */
package com.selvelor.selvelor_new.fragments;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.github.chrisbanes.photoview.PhotoView;
import com.selvelor.smartcityexpo.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class ZoomableImageDialogFragment extends DialogFragment {


    @BindView(R.id.image_view_zoomable)
    PhotoView photoView;
    /**
     * Held from onCreateView until onDestroyView.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_zoomable_image, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Requires the caller to set an arguments bundle; "imageZoom" may be absent, which gives
        // null.
        String imageUrl = getArguments().getString("imageZoom");

        // Created through VectorDrawableCompat so the vector placeholder also works on older
        // Android versions. It stays visible while the image loads.
        Drawable drawable = VectorDrawableCompat.create(getActivity().getResources(), R.drawable.ic_placeholder_24dp, null);
        // With a null URL no request starts, and the PhotoView stays empty.
        if (imageUrl != null) {
            // Load without memory or network caching
            Picasso.with(getContext())
                    .load(Uri.parse(imageUrl))
                    .placeholder(drawable)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                    .into(photoView);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the PhotoView binding after the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume because the dialog window exists by then. The width fills the screen
        // and the height wraps the image.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
