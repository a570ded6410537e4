/*
 * Shows comments in a RecyclerView for two screens. The screenName string decides which model type
 * the untyped list holds and which getters fill a row. Each row shows the commenter's photo
 * through Picasso, a name, a formatted time and the message, with a single space for any empty
 * value. The menu icon is shown only on comments by the person whose id is stored in preferences.
 * Clicks on the menu icon or the profile section reach the holder and then the ItemClickListener
 * set through setListener, along with the adapter position.
 */
package com.selvelor.selvelor_new.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvelor.selvelor_new.activities.BaseActivity;
import com.selvelor.selvelor_new.listener.ItemClickListener;
import com.selvelor.selvelor_new.network.response.EventNewsFeedCommentsDetailModel;
import com.selvelor.selvelor_new.network.response.NewsFeedCommentsModel;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import java.text.ParseException;
import java.util.List;
import java.util.Locale;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    private Context context;
    /**
     * Holds NewsFeedCommentsModel items when screenName is "NewsfeedFragment" and
     * EventNewsFeedCommentsDetailModel items when it is "EventLevelActivity". Any other element
     * type fails the cast in onBindViewHolder.
     */
    private List<?> comments;
    private String screenName;
    /**
     * Overwritten on every bind, so it holds the item bound last, not a value per row.
     */
    private NewsFeedCommentsModel newsFeedComment;
    private EventNewsFeedCommentsDetailModel eventComment;
    /**
     * May stay null. In that case clicks on a row are ignored.
     */
    private ItemClickListener listener;

    /**
     * constructor
     *
     * @param context activity context
     * @param comments List of comment
     * @param screenName called screen name
     */
    public CommentAdapter(Context context, List<?> comments, String screenName) {
        this.context = context;
        this.comments = comments;
        this.screenName = screenName;
    }

    @Override
    public CommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_comment_section, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentAdapter.ViewHolder holder, int pos) {
        // A String switch throws NullPointerException for a null screenName. Any other unmatched
        // value leaves the row unbound, so a recycled holder keeps its old content.
        switch (screenName) {
            case "NewsfeedFragment":
                newsFeedComment = (NewsFeedCommentsModel) comments.get(pos);

                holder.linearLayoutReceived.setVisibility(View.VISIBLE);

                int newsFeedPersonId = newsFeedComment.getPersonId();
                ((BaseActivity) context).getSessionPrefs();
                // The stored PERSON_ID defaults to 0 when absent. In that case only a comment
                // whose person id is 0 would show the menu.
                if (newsFeedPersonId == PreferenceHelper.getInt("PERSON_ID", 0)) {
                    holder.imageViewMenuList.setVisibility(View.VISIBLE);
                } else {
                    holder.imageViewMenuList.setVisibility(View.GONE);
                }

                // The same user placeholder serves as the loading image and as the error image.
                // fit with centerCrop scales the photo to fill the view's measured size.
                com.squareup.picasso.Picasso.with(context).
                        load(!AppUtils.isEmpty(AppUtils.
                                getImageUrl(newsFeedComment.getPhotoPath())) ?
                                AppUtils.getImageUrl(newsFeedComment.getPhotoPath()) :
                                String.valueOf(R.mipmap.ic_user_placeholder)).
                        centerCrop().
                        placeholder(R.mipmap.ic_user_placeholder).
                        error(R.mipmap.ic_user_placeholder).
                        fit().
                        into(holder.imageViewReceivedPic);

                // An empty name is replaced by a single space, so the view keeps its line and
                // recycled text is overwritten.
                holder.textViewReceivedName.setText(!AppUtils.isEmpty(newsFeedComment.getPersonName()) ?
                        newsFeedComment.getPersonName() : " ");

                // The date is expected in the form "dd-MM-yyyy hh:mm:ss SSS a" with English AM/PM,
                // e.g. "05-03-2020 02:15:30 120 PM". On a ParseException the time view shows " ".
                try {
                    holder.textViewReceivedTime.setText(!AppUtils.isEmpty(newsFeedComment.getCommentedDate()) ?
                            AppUtils.formatDate(newsFeedComment.getCommentedDate(), "dd-MM-yyyy hh:mm:ss SSS a",
                                    Locale.ENGLISH) : " ");
                } catch (ParseException e) {
                    holder.textViewReceivedTime.setText(" ");
                }

                holder.textViewReceivedMessage.setText(!AppUtils.isEmpty(newsFeedComment.getComment()) ?
                        newsFeedComment.getComment() : " ");
                break;

            case "EventLevelActivity":
                // The event branch mirrors the newsfeed one but builds the name from first and
                // last names and reads getDate and getMessage.
                eventComment = (EventNewsFeedCommentsDetailModel) comments.get(pos);

                holder.linearLayoutReceived.setVisibility(View.VISIBLE);

                int eventPersonId = eventComment.getPersonId();
                ((BaseActivity) context).getSessionPrefs();
                // Same ownership check as the newsfeed branch: only the stored person's own
                // comments get the menu icon.
                if (eventPersonId == PreferenceHelper.getInt("PERSON_ID", 0)) {
                    holder.imageViewMenuList.setVisibility(View.VISIBLE);
                } else {
                    holder.imageViewMenuList.setVisibility(View.GONE);
                }

                com.squareup.picasso.Picasso.with(context).
                        load(!AppUtils.isEmpty(AppUtils.getImageUrl(eventComment.getPhotoPath())) ?
                                AppUtils.getImageUrl(eventComment.getPhotoPath()) :
                                String.valueOf(R.mipmap.ic_user_placeholder)).
                        centerCrop().
                        placeholder(R.mipmap.ic_user_placeholder).
                        error(R.mipmap.ic_user_placeholder).
                        fit().
                        into(holder.imageViewReceivedPic);

                // The full name is shown only when both parts are non-empty. First name "Ana" with
                // an empty last name shows " ".
                holder.textViewReceivedName.setText(!AppUtils.isEmpty(eventComment.getFirstName()) &&
                        !AppUtils.isEmpty(eventComment.getLastName()) ?
                        eventComment.getFirstName() + " " + eventComment.getLastName() : " ");

                // Uses the same date pattern and the same " " fallback on a ParseException as the
                // newsfeed branch.
                try {
                    holder.textViewReceivedTime.setText(!AppUtils.isEmpty(eventComment.getDate()) ?
                            AppUtils.formatDate(eventComment.getDate(), "dd-MM-yyyy hh:mm:ss SSS a",
                                    Locale.ENGLISH) : " ");
                } catch (ParseException e) {
                    holder.textViewReceivedTime.setText(" ");
                }

                holder.textViewReceivedMessage.setText(!AppUtils.isEmpty(eventComment.getMessage()) ?
                        eventComment.getMessage() : " ");
                break;
        }
    }

    /**
     * Adapter click listener
     * @param onItemClickListener click event
     */
    public void setListener(ItemClickListener onItemClickListener) {
        // Replaces any earlier listener. Holders read this field at click time, so rows already
        // bound use the new one.
        this.listener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (comments != null) {
            return comments.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_layout_received)
        LinearLayout linearLayoutReceived;
        @BindView(R.id.image_view_received_pic)
        ImageView imageViewReceivedPic;
        @BindView(R.id.text_view_received_name)
        TextView textViewReceivedName;
        @BindView(R.id.text_view_received_time)
        TextView textViewReceivedTime;
        @BindView(R.id.text_view_received_message)
        TextView textViewReceivedMessage;
        @BindView(R.id.image_view_menu_list)
        ImageView imageViewMenuList;

        /**
         * comment list view
         * @param view
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * One handler serves both views. The listener gets the clicked view and can tell the two
         * apart by its id.
         */
        @OnClick({R.id.image_view_menu_list, R.id.linear_layout_received_message_profile_section})
        public void onClick(View view) {
            if (listener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the holder's
                // position is pending, and the value is passed on as is.
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
