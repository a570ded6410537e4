/*
 * Lists event directory people as RecyclerView rows, used to pick someone for a meeting request.
 * Rows are inflated from directory_content_layout. onBindViewHolder fills each row with a Picasso
 * photo or a letter drawable and the full name, and hides the job title and company through the
 * VisibilitySetter lambda when they are empty. When online, a tap pops the fragment back stack and
 * replaces the event-level container with MeetingRequestFragment, carrying the whole person as a
 * parcelable. When offline, a tap shows a snackbar about the missing connection.
 */
package com.selvelor.selvelor_new.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvelor.selvelor_new.activities.BaseActivity;
import com.selvelor.selvelor_new.fragments.MeetingRequestFragment;
import com.selvelor.selvelor_new.network.response.EventLevelDirectoryModel;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * This will show the list of persons from the event level meeting directory module.
 */

public class MeetingDirectoryAdapter extends RecyclerView.Adapter<MeetingDirectoryAdapter.MeetingDirectoryViewHolder> {

    /**
     * Must be a BaseActivity: the click handler casts it to check the network, swap fragments and
     * show the snackbar.
     */
    private Context context;
    /**
     * Stored by reference from the constructor. A null list gives zero rows in getItemCount.
     */
    private List<EventLevelDirectoryModel.PersonDetailsBean> persons;
    /**
     * true maps to VISIBLE and false to GONE. In this adapter it is only called with false,
     * because both fields are made visible before the checks.
     */
    VisibilitySetter visibilitySetter = (view, isVisible) -> {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    };

    /**
     * This is to intiailize adapter.
     *
     * @param context      current context.
     * @param personsInfo persons information
     */
    public MeetingDirectoryAdapter(Context context, List<EventLevelDirectoryModel.PersonDetailsBean> personsInfo) {
        this.context = context;
        this.persons = personsInfo;
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself. Every row uses the
     * same layout, whatever the viewType.
     */
    @NonNull
    @Override
    public MeetingDirectoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MeetingDirectoryViewHolder(
                LayoutInflater.from(context).inflate(R.layout.directory_content_layout, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingDirectoryViewHolder holder, int position) {
        EventLevelDirectoryModel.PersonDetailsBean person = persons.get(position);
        // A photo is loaded only when the path is non-empty and differs from the bare
        // upload-folder literal; otherwise the letter avatar is shown.
        if (!AppUtils.isEmpty(person.getPhotoPath()) && !person.getPhotoPath().equals("media.example/UploadFiles/")) {
            holder.profileImage.setVisibility(View.VISIBLE);
            holder.letterImage.setVisibility(View.GONE);
            // If getImageUrl yields an empty value, the placeholder resource id is passed as
            // decimal text instead.
            String photoPath = !AppUtils.isEmpty(AppUtils.getImageUrl(person.getPhotoPath())) ? AppUtils.getImageUrl(person.getPhotoPath())
                    : String.valueOf(R.mipmap.ic_user_placeholder);
            // load the profile photo, falling back to the user placeholder
            com.squareup.picasso.Picasso.with(context)
                    .load(photoPath)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_user_placeholder)
                    .error(R.mipmap.ic_user_placeholder)
                    .fit()
                    .into(holder.profileImage);
        } else {
            // Visibility is set in both branches because holders are reused across people with and
            // without photos.
            holder.profileImage.setVisibility(View.GONE);
            holder.letterImage.setVisibility(View.VISIBLE);
            // No name splitting happens here, so the letters come from the first and last names
            // exactly as stored.
            holder.letterImage.setImageDrawable(AppUtils.getLetterDrawable(context, person.getFirstName(), person.getLastName()));
        }

        // Both fields are reset to visible first, so a recycled row that hid them earlier shows
        // them again; the checks below only hide.
        holder.designationView.setVisibility(View.VISIBLE);
        holder.companyView.setVisibility(View.VISIBLE);
        holder.nameView.setText(person.getFullName());
        if (person.getJobTitle() != null && !person.getJobTitle().isEmpty()) {
            holder.designationView.setText(person.getJobTitle());
        } else {
            visibilitySetter.applyVisibility(holder.designationView, false);
        }
        if (person.getCompanyName() != null && !person.getCompanyName().isEmpty()) {
            holder.companyView.setText(person.getCompanyName());
        } else {
            visibilitySetter.applyVisibility(holder.companyView, false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity must contain event_level_main_activity_container for the
                // replacement to land.
                if (((BaseActivity) context).isNetworkConnected(true)) {
                    Bundle bundle = new Bundle();
                    // The whole bean is passed, rather than only an id as the profile sheets
                    // receive.
                    bundle.putParcelable("PersonDetails", person);
                    // The form takes the directory's place, so back (and a sent request) returns to the meetings.
                    ((BaseActivity) context).getSupportFragmentManager().popBackStack();
                    ((BaseActivity) context).replaceFragment(R.id.event_level_main_activity_container, MeetingRequestFragment.newInstance(bundle), true);
                } else {
                    ((BaseActivity) context).showSnackbar(context.getString(R.string.internet_connection_not_available));

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        if (persons != null) {
            return persons.size();
        } else
            return 0;
    }

    /**
     * This is to bind views for the adapter's items.
     */
    public class MeetingDirectoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * After each bind exactly one of profileImage and letterImage is visible.
         */
        private CircleImageView profileImage;
        private ImageView letterImage;
        private TextView nameView;
        private TextView designationView;
        private TextView companyView;

        /**
         * This is to initlaize views for the view holder.
         */
        public MeetingDirectoryViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused by every bind. These ids must exist in
            // directory_content_layout.
            profileImage = itemView.findViewById(R.id.directory_profile_image);
            letterImage = itemView.findViewById(R.id.directory_profile_image_letter);
            nameView = itemView.findViewById(R.id.directory_textview_name);
            designationView = itemView.findViewById(R.id.directory_textview_designation);
            companyView = itemView.findViewById(R.id.directory_textview_company_name);
        }
    }

    /**
     * A single abstract method, so a lambda can supply the visibility rule.
     */
    @FunctionalInterface
    interface VisibilitySetter {
        void applyVisibility(View view, boolean isVisible);
    }
}
