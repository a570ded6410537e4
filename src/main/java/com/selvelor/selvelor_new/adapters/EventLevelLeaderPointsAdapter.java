/*
 * Shows a leaderboard. Each row gets a rank taken from its position, the person's name and points,
 * and a photo loaded with Picasso. Ranks are not read from the data, so the list must arrive
 * already in rank order. Row views are bound by ButterKnife in the holder.
 */
package com.selvelor.selvelor_new.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvelor.selvelor_new.network.response.LeaderboardPointsModel;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The leaderboard of an event: rank, photo, name and points of each person, in the order given.
 */
public class EventLevelLeaderPointsAdapter extends RecyclerView.Adapter<EventLevelLeaderPointsAdapter.ViewHolder> {

    private Context context;
    private List<LeaderboardPointsModel.GetLeaderBoardDataResultModel> leaders;

    public EventLevelLeaderPointsAdapter(Context context, List<LeaderboardPointsModel.GetLeaderBoardDataResultModel> leaders) {
        this.context = context;
        this.leaders = leaders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while image loading below uses the context passed
        // in.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_leader_board_points, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LeaderboardPointsModel.GetLeaderBoardDataResultModel leader = leaders.get(position);
        // The rank is the position plus one, so the first item shows 1 and the tenth shows 10, and
        // equal points still get different ranks. String.valueOf is needed because setText with an
        // int would look up a string resource id.
        holder.textViewRank.setText(String.valueOf(position + 1));
        holder.textViewName.setText(leader.getFullName());
        holder.textViewPoints.setText(String.valueOf(leader.getPoints()));
        if (!AppUtils.isNullOrEmpty(leader.getPhotoPath())) {
            Picasso.with(context).load(AppUtils.getImageUrl(leader.getPhotoPath()))
                    .placeholder(R.mipmap.ic_user_placeholder)
                    .error(R.mipmap.ic_user_placeholder)
                    .into(holder.imageViewPhoto);
        } else {
            // Set explicitly because a recycled row may still show another person's photo.
            holder.imageViewPhoto.setImageResource(R.mipmap.ic_user_placeholder);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty board.
        return leaders != null ? leaders.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_leader_board_rank)
        TextView textViewRank;

        @BindView(R.id.image_view_leader_board_photo)
        ImageView imageViewPhoto;

        @BindView(R.id.text_view_leader_board_name)
        TextView textViewName;

        @BindView(R.id.text_view_leader_board_points)
        TextView textViewPoints;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds EventLevelLeaderPointsAdapter$ViewHolder_ViewBinding for this
            // class and fills the four annotated fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
