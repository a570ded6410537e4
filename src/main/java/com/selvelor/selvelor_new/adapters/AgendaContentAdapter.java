/*
 * Shows agenda sessions in a RecyclerView. Each row shows the title, the time range, the session
 * name, an optional hall, a horizontal list of speakers and a personal-agenda icon. Row taps and
 * agenda-toggle taps go to an AgendaItemListener, which is the event-level fragment when one is
 * given and the my-agenda fragment otherwise. The adapter holds the caller's list itself rather
 * than a copy, so later changes to it appear after the usual notify calls.
 */
package com.selvelor.selvelor_new.adapters;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvelor.selvelor_new.fragments.EventLevelAgendaFragment;
import com.selvelor.selvelor_new.fragments.MyAgendaFragment;
import com.selvelor.selvelor_new.listener.AgendaItemListener;
import com.selvelor.selvelor_new.network.response.AgendaEventModel;
import com.selvelor.smartcityexpo.R;

import java.util.List;

/**
 * Declared with the raw holder type, so onBindViewHolder casts. Holders come only from
 * createContentViewHolder, so the cast always matches.
 */
public class AgendaContentAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<AgendaEventModel> items;
    private AgendaItemListener listener;
    /**
     * Shows the view when true and sets it to GONE when false, so it takes no layout space.
     */
    VisibilitySetter visibilitySetter = (view, visible) -> view.setVisibility(visible ? View.VISIBLE : View.GONE);

    /**
     * Both fragment types implement AgendaItemListener. eventLevelFragment is used unless it is
     * null, in which case myAgendaFragment is used.
     */
    public AgendaContentAdapter(Context context, List<AgendaEventModel> items, EventLevelAgendaFragment eventLevelFragment, MyAgendaFragment myAgendaFragment) {
        this.context = context;
        this.items = items;
        this.listener = eventLevelFragment != null ? eventLevelFragment : myAgendaFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((AgendaContentViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Returns the list size, which is 0 for an empty list.
        if (items.size() > 0) {
            return items.size();
        } else
            return 0;
    }


    public AgendaContentViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row root's layout_width and layout_height attributes are
        // not applied.
        return new AgendaContentViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_agenda_content, null));
    }

    /**
     * A new speakers adapter is set on every bind, so a recycled row never shows the previous
     * item's speakers.
     */
    public void bindViewHolder(final AgendaContentViewHolder holder, final int position) {
        final AgendaEventModel item = items.get(position);
        holder.mTextViewSessionTitle.setText(item.getTitle());
        // Values are shown as returned, without formatting. For example, 10:00 and 11:30 display
        // as "10:00 - 11:30".
        holder.mTextViewSessionDate.setText(item.getStartTime() + " - " + item.getEndTime());
        holder.mTextViewSessionName.setText(item.getSessionName());
        // The hall is hidden when the location is null or empty.
        visibilitySetter.setVisibility(holder.mTextViewSessionHall, !TextUtils.isEmpty(item.getLocation()));
        holder.mTextViewSessionHall.setText(item.getLocation());
        holder.mRecyclerViewSpeakers.setAdapter(new AgendaSpeakersAdapter(context, item.getSpeakers(), false));

        item.getSpeakers().size();
        // The speakers title is hidden on every row.
        holder.mTextViewSpeakersTitle.setVisibility(View.GONE);
        // The click passes the position captured at bind time together with the item.
        holder.mLinearLayoutParentView.setOnClickListener(view -> listener.onItemClick(view, position, item));
        holder.mLinearLayoutMyAgenda.setOnClickListener(view -> listener.onAgendaToggle(holder.mImageViewMyAgendaIcon,  holder.mLinearLayoutMyAgenda, position, item));
        // The icon reflects the personal-agenda flag at bind time. onAgendaToggle receives the
        // icon view and its layout.
        if(item.isIsInPersonalAgenda())
            holder.mImageViewMyAgendaIcon.setImageDrawable(context.getDrawable(R.drawable.ic_check_circle_blue_grey_700_18dp));
        else
            holder.mImageViewMyAgendaIcon.setImageDrawable(context.getDrawable(R.drawable.ic_add_circle_outline));
    }

    @FunctionalInterface
    interface VisibilitySetter {
        void setVisibility(View view, boolean isVisible);
    }


    /**
     * An inner class, because its constructor uses the adapter's context for the speakers layout
     * manager.
     */
    public class AgendaContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.agenda_content_parent_view)
        LinearLayout mLinearLayoutParentView;
        @BindView(R.id.text_view_agenda_session_title)
        TextView mTextViewSessionTitle;
        @BindView(R.id.text_view_agenda_session_date)
        TextView mTextViewSessionDate;
        @BindView(R.id.text_view_agenda_session_name)
        TextView mTextViewSessionName;
        @BindView(R.id.text_view_agenda_session_hall)
        TextView mTextViewSessionHall;
        @BindView(R.id.recycler_view_speakers)
        RecyclerView mRecyclerViewSpeakers;
        @BindView(R.id.text_view_speakers_title)
        TextView mTextViewSpeakersTitle;
        @BindView(R.id.linear_layout_main_my_agenda)
        LinearLayout mLinearLayoutMyAgenda;
        @BindView(R.id.text_view_main_my_agenda_icon)
        TextView mTextViewMyAgendaIcon;
        @BindView(R.id.image_view_main_my_agenda_icon)
        ImageView mImageViewMyAgendaIcon;

        public AgendaContentViewHolder(View itemView) {
            super(itemView);
            // Fields are filled before the speakers list is configured. The layout manager and
            // animator are set once per holder, not on every bind.
            ButterKnife.bind(this, itemView);
            mRecyclerViewSpeakers.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerViewSpeakers.setItemAnimator(new DefaultItemAnimator());
        }
    }
}
