/*
 * Binds a list of event directory people into RecyclerView rows, one row per list entry.
 * onCreateViewHolder inflates a row from directory_content_layout, and DirectoryViewHolder looks
 * up its views once. onBindViewHolder fills them from the person at that position: it shows either
 * a Picasso-loaded photo or a letter drawable, and hides the job title and company when they are
 * empty. Tapping a row opens ProfileBottomSheetDialogFragment for that person's id, but only when
 * the hosting BaseActivity reports a network connection.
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
import com.selvelor.selvelor_new.fragments.ProfileBottomSheetDialogFragment;
import com.selvelor.selvelor_new.network.response.EventLevelDirectoryModel;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Adapter for Directory models.
 */

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.DirectoryViewHolder> {

    // Used to inflate rows and, cast to BaseActivity, to check the network and show the bottom
    // sheet, so it must be a BaseActivity.
    private Context context;
    // Stored by reference from the constructor. A null list is treated as empty by getItemCount.
    private List<EventLevelDirectoryModel.PersonDetailsBean> persons;
    EmptyCallback noOpListener = NoOpListener.instance;

    /**
     * This is to initialize the adapter.
     *
     * @param context          to get current context.
     * @param persoins directory data.
     */
    public DirectoryAdapter(Context context, List<EventLevelDirectoryModel.PersonDetailsBean> persoins) {
        this.context = context;
        this.persons = persoins;
    }


    // attachToRoot is false because the RecyclerView attaches the row itself. viewType is ignored,
    // so every row uses the same layout.
    @NonNull
    @Override
    public DirectoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DirectoryViewHolder(
                LayoutInflater.from(context).inflate(R.layout.directory_content_layout, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull DirectoryViewHolder holder, int position) {
        // Visibility is set in both branches on every bind because holders are reused: a row that
        // showed one person's photo must switch back for the next person without one.
        EventLevelDirectoryModel.PersonDetailsBean person = persons.get(position);
        // A photo is loaded only when the path is non-empty and differs from the bare
        // upload-folder literal; otherwise the letter avatar is shown.
        if (!AppUtils.isEmpty(person.getPhotoPath()) && !person.getPhotoPath().equals("media.example/UploadFiles/")) {
            holder.profileImage.setVisibility(View.VISIBLE);
            holder.letterImage.setVisibility(View.GONE);
            // If getImageUrl yields an empty value, the placeholder resource id is passed as
            // decimal text instead.
            String photoPath = !AppUtils.isEmpty(AppUtils.getImageUrl(person.getPhotoPath())) ?
                    AppUtils.getImageUrl(person.getPhotoPath()) : String.valueOf(R.mipmap.ic_user_placeholder);
            // load the profile photo, falling back to the user placeholder
            com.squareup.picasso.Picasso.with(context)
                    .load(photoPath)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_user_placeholder)
                    .error(R.mipmap.ic_user_placeholder)
                    .fit()
                    .into(holder.profileImage);
        } else {
            holder.profileImage.setVisibility(View.GONE);
            holder.letterImage.setVisibility(View.VISIBLE);
            // The full name is split only when the last name is missing and a full name exists.
            // The split writes back into the list item, so later binds of that person skip it.
            // Example: " Ana Maria Lopez " trims and splits on single spaces into three parts,
            // which sets first name Ana and last name Maria. A one-word name sets only the first
            // name.
            if (AppUtils.isEmpty(person.getLastName()) && !AppUtils.isEmpty(person.getFullName())) {
                String[] nameParts = person.getFullName().trim().split(" ");
                person.setFirstName(nameParts[0]);
                if (nameParts.length > 1) {
                    person.setLastName(nameParts[1]);
                }
            }
            // A name still missing here gives no letter.
            holder.letterImage.setImageDrawable(AppUtils.getLetterDrawable(context, person.getFirstName(), person.getLastName()));
        }

        // Both fields are made visible first, so a recycled row that hid them for an earlier
        // person shows them again; the checks below only ever hide.
        holder.designationView.setVisibility(View.VISIBLE);
        holder.companyView.setVisibility(View.VISIBLE);
        holder.nameView.setText(person.getFullName().trim());
        if (person.getJobTitle() != null && !person.getJobTitle().isEmpty()) {
            holder.designationView.setText(person.getJobTitle());
        } else {
            holder.designationView.setVisibility(View.GONE);
        }
        if (person.getCompanyName() != null && !person.getCompanyName().isEmpty()) {
            holder.companyView.setText(person.getCompanyName());
        } else {
            holder.companyView.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind and captures this bind's person, so a tap opens
        // whoever the row currently shows. With no connection the tap opens nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((BaseActivity) context).isNetworkConnected(true)) {
                    Bundle bundle = new Bundle();
                    // The bottom sheet receives only the person id, under the key PersonId.
                    bundle.putInt("PersonId", person.getPersonId());
                    ProfileBottomSheetDialogFragment fragment = new ProfileBottomSheetDialogFragment();
                    fragment.setArguments(bundle);
                    fragment.show(((BaseActivity) context).getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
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
     * This class is the actual viewHolder for the adapter
     */
    public class DirectoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * After each bind exactly one of profileImage and letterImage is visible.
         */
        private CircleImageView profileImage;
        private ImageView letterImage;
        private TextView nameView;
        private TextView designationView;
        private TextView companyView;

        /**
         * Initializes the holder with the given view
         *
         * @param itemView the view bound to this holder
         */
        public DirectoryViewHolder(View itemView) {
            super(itemView);
            // The lookups run once per holder and are reused by every bind. These ids must exist
            // in directory_content_layout.
            profileImage = itemView.findViewById(R.id.directory_profile_image);
            letterImage = itemView.findViewById(R.id.directory_profile_image_letter);
            nameView = itemView.findViewById(R.id.directory_textview_name);
            designationView = itemView.findViewById(R.id.directory_textview_designation);
            companyView = itemView.findViewById(R.id.directory_textview_company_name);
        }
    }

    interface EmptyCallback {
    }
}
