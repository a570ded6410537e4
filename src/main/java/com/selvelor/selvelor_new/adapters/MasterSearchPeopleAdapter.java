/*
 * Shows the people from a master search result as RecyclerView rows, one per entry in the model's
 * people list. The constructor loads all stored LoginModel records through the activity's Realm
 * manager. onBindViewHolder fills each row's photo or letter slot, name, job title and company,
 * and shows or hides the optional fields through the visibilitySetter lambda. A tap first checks
 * the network, then checks whether the first stored login is restricted. For an unrestricted
 * login, showsMeetingRequest decides the action: either restart EventLevelActivity with a meeting
 * request for that person, or open the profile bottom sheet. A missing or restricted login gets a
 * snackbar instead.
 */
package com.selvelor.selvelor_new.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvelor.selvelor_new.activities.BaseActivity;
import com.selvelor.selvelor_new.activities.EventLevelActivity;
import com.selvelor.selvelor_new.fragments.ProfileBottomSheetDialogFragment;
import com.selvelor.selvelor_new.network.response.EventLevelDirectoryModel;
import com.selvelor.selvelor_new.network.response.LoginModel;
import com.selvelor.selvelor_new.network.response.MasterSearchModel;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmResults;

/**
 * This is used to show people search results from master search module,
 * this is implemented of {@link android.support.v7.widget.RecyclerView.Adapter} using {@link MasterSearchViewHolder}.
 * implemented.
 */

public class MasterSearchPeopleAdapter extends RecyclerView.Adapter<MasterSearchPeopleAdapter.MasterSearchViewHolder> {
    /**
     * Must be a BaseActivity. It is cast for the Realm manager, the network check, finish, the
     * snackbar and the fragment manager.
     */
    private Context context;
    private MasterSearchModel model;
    /**
     * Queried once in the constructor. The click handler reads only its first element, and treats
     * an empty result the same way as a restricted login.
     */
    private RealmResults<LoginModel> results;
    /**
     * When true, a tap hands the person to a meeting request instead of opening the profile sheet.
     */
    private boolean showsMeetingRequest;
    /**
     * Passed unchanged to the profile bottom sheet under the key Type.
     */
    private boolean personTypeFlag;

    /**
     * This is to initialize viewholder.
     *
     * @param context     its actual context to access filed.
     * @param model       person details from search results.
     * @param personTypeFlag to find who opened profile from.
     */
    public MasterSearchPeopleAdapter(Context context, MasterSearchModel model, boolean showsMeetingRequest, boolean personTypeFlag) {
        this.context = context;
        this.model = model;
        // The cast happens here, so a context that is not a BaseActivity fails at construction,
        // before any row is bound.
        results = ((BaseActivity) context).getRealmManager().findAll(LoginModel.class);
        this.showsMeetingRequest = showsMeetingRequest;
        this.personTypeFlag = personTypeFlag;
    }

    /**
     * Inflates with the parent's context, not the stored one. attachToRoot is false because the
     * RecyclerView attaches the row itself.
     */
    @NonNull
    @Override
    public MasterSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_master_search_people, parent, false);
        return new MasterSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MasterSearchViewHolder holder, int position) {
        // The position indexes model.getPeople(), the same list getItemCount sizes, so the two
        // must stay in step.
        MasterSearchModel.PeopleModel person = model.getPeople().get(position);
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
            // No drawable is set on the letter view here, so it shows whatever image the view
            // already holds.
            holder.profileImage.setVisibility(View.GONE);
            holder.letterImage.setVisibility(View.VISIBLE);
        }

        // The name is shown as is, without trimming.
        holder.nameView.setText(person.getFullName());
        // Each optional field is explicitly shown or hidden on every bind, so a recycled row never
        // keeps an earlier person's visibility.
        if (person.getJobTitle() != null && !person.getJobTitle().isEmpty()) {
            holder.designationView.setText(person.getJobTitle());
            visibilitySetter.applyVisibility(holder.designationView, true);
        } else {
            visibilitySetter.applyVisibility(holder.designationView, false);
        }
        if (person.getCompanyName() != null && !person.getCompanyName().isEmpty()) {
            holder.companyView.setText(person.getCompanyName());
            visibilitySetter.applyVisibility(holder.companyView, true);
        } else {
            visibilitySetter.applyVisibility(holder.companyView, false);
        }


        // The listener is replaced on each bind and captures this bind's person. Without a
        // connection the tap does nothing further here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((BaseActivity) context).isNetworkConnected(true)) {
                    // Access depends on the first stored login alone: no stored login, or a
                    // restricted one, leads to the restriction snackbar.
                    if (results.size() > 0 && !results.get(0).isIsRestricted()) {
                        // The search activity is finished before the new one starts. setFlags
                        // replaces any existing flags with CLEAR_TOP, and addFlags then ORs in
                        // CLEAR_TASK, so both are set and EventLevelActivity begins a fresh task.
                        if (showsMeetingRequest) {
                            ((BaseActivity) context).finish();
                            // Only the photo path, full name, job title and person id are copied
                            // into the directory bean; the company is not copied.
                            EventLevelDirectoryModel.PersonDetailsBean personDetails = new EventLevelDirectoryModel.PersonDetailsBean();
                            personDetails.setPhotoPath(person.getPhotoPath());
                            personDetails.setFullName(person.getFullName());
                            personDetails.setJobTitle(person.getJobTitle());
                            personDetails.setPersonId(person.getPersonId());
                            context.startActivity(new Intent(context, EventLevelActivity.class)
                                    .putExtra("isMeetingRequest", true)
                                    .putExtra("PersonDetails", personDetails)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        } else {
                            // The bottom sheet gets the person id and the person type flag.
                            Bundle bundle = new Bundle();
                            bundle.putInt("PersonId", person.getPersonId());
                            bundle.putBoolean("Type", personTypeFlag);
                            ProfileBottomSheetDialogFragment fragment = new ProfileBottomSheetDialogFragment();
                            fragment.setArguments(bundle);
                            fragment.show(((BaseActivity) context).getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                        }
                    } else {
                        ((BaseActivity) context).showSnackbar(((BaseActivity) context).getStringSafe(R.string.restrction_message));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows when there is no model.
        if (model != null) {
            return model.getPeople().size();
        } else
            return 0;
    }

    /**
     * View Holder class is responsible for the binding the views to actual adapter.
     */
    public class MasterSearchViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView profileImage;
        private ImageView letterImage;
        private TextView nameView;
        private TextView designationView;
        private TextView companyView;

        /**
         * This is to initialize an viewholder with its views.
         */
        public MasterSearchViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in adapter_master_search_people. They are looked up once per
            // holder and reused by every bind.
            profileImage = itemView.findViewById(R.id.directory_profile_image);
            letterImage = itemView.findViewById(R.id.directory_profile_image_letter);
            nameView = itemView.findViewById(R.id.directory_textview_name);
            designationView = itemView.findViewById(R.id.directory_textview_designation);
            companyView = itemView.findViewById(R.id.directory_textview_company_name);
        }
    }

    /**
     * Maps true to VISIBLE and false to GONE, so a hidden field takes no space in the row.
     */
    ListItemAdapter.VisibilitySetter visibilitySetter = (view, isVisible) -> {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    };
}
