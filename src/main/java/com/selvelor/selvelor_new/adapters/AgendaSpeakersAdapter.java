/*
 * Fills a RecyclerView with the speakers of one agenda session. Each row is inflated from one
 * layout that holds both a vertical and a horizontal variant, and the constructor flag picks which
 * one is shown and filled. App info records are read once from Realm in the constructor, and the
 * first record decides whether speaker photos are shown. Tapping a row opens a profile bottom
 * sheet for that speaker's PersonId, but only when the activity reports a network connection.
 */
package com.selvelor.selvelor_new.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvelor.selvelor_new.activities.BaseActivity;
import com.selvelor.selvelor_new.fragments.ProfileBottomSheetDialogFragment;
import com.selvelor.selvelor_new.network.response.AppInfoModel;
import com.selvelor.selvelor_new.network.response.SpeakersBean;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmResults;

import java.util.List;

/**
 * Handles speaker list within agenda
 */
public class AgendaSpeakersAdapter extends RecyclerView.Adapter<AgendaSpeakersAdapter.AgendaSpeakerViewHolder> {
    private Context mContext;
    private List<SpeakersBean> speakers;
    private boolean verticalLayout;
    /**
     * Shows the view and sets its text when the value is not empty per AppUtils.isEmpty, and hides
     * it otherwise. Because visibility is always set, a recycled row that hid an empty field for
     * one speaker shows it again for the next.
     */
    private TextBinder textBinder = (textView, text) -> {
        if (!AppUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    };
    @FunctionalInterface
    interface TextBinder {
        void bind(TextView text, String value);
    }
    /**
     * Read with get(0) on every bind, so at least one AppInfoModel must be stored before rows are
     * bound.
     */
    private RealmResults<AppInfoModel> appInfos;

    /**
     * Constructor
     *
     * @param mContext   Context of activity
     * @param speakers  list of speakers for specific session
     * @param verticalLayout flag to determine which layout to display
     */
    public AgendaSpeakersAdapter(Context mContext, List<SpeakersBean> speakers, boolean verticalLayout) {
        this.mContext = mContext;
        this.speakers = speakers;
        this.verticalLayout = verticalLayout;
        // The context must be a BaseActivity. The cast here, and the casts in the click handler,
        // rely on it.
        appInfos = ((BaseActivity) mContext).getRealmManager().findAll(AppInfoModel.class);
    }

    @Override
    public AgendaSpeakerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_speakers, parent, false);
        return new AgendaSpeakerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AgendaSpeakerViewHolder holder, int position) {
        SpeakersBean speaker = speakers.get(position);

        TextView textView;
        String text;
        // Each branch hides the other variant's container and image, since the inflated row
        // contains both.
        if (verticalLayout) {
            holder.mLinearLayoutHorizontalList.setVisibility(View.GONE);
            holder.mLinearLayoutVerticalList.setVisibility(View.VISIBLE);
            holder.mCircleImageViewHoriz.setVisibility(View.GONE);
            // When speaker images are off, the view is hidden but the photo is still loaded into
            // it at 50 by 50.
            holder.mCircleImageView.setVisibility(!appInfos.get(0).isSpeakerImageShow() ? View.GONE : View.VISIBLE);
            BaseActivity.loadCircleImage(mContext, speaker.getPhotoPath(), 50, 50, holder.mCircleImageView);
            // Each part is trimmed before joining, so " Ana " and "Lee " give "Ana Lee". Both
            // names must be non-null because trim is called on each.
            textBinder.bind(holder.mTextViewSpeakerName, speaker.getFirstName().trim() + " " + speaker.getLastName().trim());
            textBinder.bind(holder.mTextViewSpeakerDesignation, speaker.getJobTitle());

            // The company line here, and the full name in the other branch, are bound by the
            // shared call after the if.
            textView = holder.mTextViewSpeakerCompany;
            text = speaker.getCompanyName();
        } else {
            holder.mLinearLayoutVerticalList.setVisibility(View.GONE);
            holder.mLinearLayoutHorizontalList.setVisibility(View.VISIBLE);
            holder.mCircleImageView.setVisibility(View.GONE);
            holder.mCircleImageViewHoriz.setVisibility(!appInfos.get(0).isSpeakerImageShow() ? View.GONE : View.VISIBLE);
            BaseActivity.loadCircleImage(mContext, speaker.getPhotoPath(), 50, 50, holder.mCircleImageViewHoriz);

            textView = holder.mTextViewHorizSpeakerFullName;
            text = speaker.getFirstName().trim() + " " + speaker.getLastName().trim();
        }
        textBinder.bind(textView, text);

        // A new listener is set on every bind so that it captures the speaker now shown in this
        // recycled row.
        holder.itemView.setOnClickListener(v-> {
            if (((BaseActivity) mContext).isNetworkConnected(true)) {
                Bundle bundle = new Bundle();
                bundle.putInt("PersonId", speaker.getPersonId());
                ProfileBottomSheetDialogFragment bottomSheetDialogFragment = new ProfileBottomSheetDialogFragment();
                bottomSheetDialogFragment.setArguments(bundle);
                bottomSheetDialogFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        if (speakers != null) {
            return speakers.size();
        }
        return 0;
    }

    public class AgendaSpeakerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.circuclar_image_speaker)
        CircleImageView mCircleImageView;
        @BindView(R.id.text_view_speaker_name)
        TextView mTextViewSpeakerName;
        @BindView(R.id.text_view_speaker_designation)
        TextView mTextViewSpeakerDesignation;
        @BindView(R.id.text_view_speaker_company)
        TextView mTextViewSpeakerCompany;
        @BindView(R.id.view_horizontal_list)
        LinearLayout mLinearLayoutHorizontalList;
        @BindView(R.id.view_vertical_list)
        LinearLayout mLinearLayoutVerticalList;
        @BindView(R.id.circuclar_horiz_image_speaker)
        CircleImageView mCircleImageViewHoriz;
        @BindView(R.id.text_view_horiz_speaker_name)
        TextView mTextViewHorizSpeakerFullName;

        /**
         * Speaker list view, displayed in the agenda
         *
         * @param view
         */
        public AgendaSpeakerViewHolder(View view) {
            super(view);
            // Fills the @BindView fields above from this view. Every id must exist in
            // adapter_speakers.
            ButterKnife.bind(this, view);
        }
    }
}
