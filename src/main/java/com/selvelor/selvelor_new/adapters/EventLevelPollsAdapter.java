/*
 * Shows each poll as its question plus one text block listing every option with its vote count.
 * The options are joined into a single string in onBindViewHolder rather than built as child
 * views. As a result a holder needs only two text views, whatever the number of options.
 */
package com.selvelor.selvelor_new.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvelor.selvelor_new.network.response.EventLevelPollsModel;
import com.selvelor.smartcityexpo.R;

import java.util.List;

/**
 * The event's polls and quizzes: each question with its options and their vote counts.
 */
public class EventLevelPollsAdapter extends RecyclerView.Adapter<EventLevelPollsAdapter.PollViewHolder> {

    private Context context;
    private List<EventLevelPollsModel> polls;

    public EventLevelPollsAdapter(Context context, List<EventLevelPollsModel> polls) {
        this.context = context;
        this.polls = polls;
    }

    @NonNull
    @Override
    public PollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PollViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_event_level_polls, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PollViewHolder holder, int position) {
        EventLevelPollsModel poll = polls.get(position);
        holder.questionView.setText(poll.getQuestion());
        // Built afresh on each bind, with a newline before every option but the first. Example:
        // options Yes with 3 votes and No with 5 give "Yes (3 votes)\nNo (5 votes)".
        StringBuilder options = new StringBuilder();
        // A poll with null options gets empty options text, which also clears text left over from
        // a recycled row.
        if (poll.getOptions() != null) {
            for (EventLevelPollsModel.OptionsBean option : poll.getOptions()) {
                if (options.length() > 0) {
                    options.append("\n");
                }
                options.append(option.getOptionText()).append(" (").append(option.getVotesCount()).append(" votes)");
            }
        }
        holder.optionsView.setText(options.toString());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than throwing.
        return polls != null ? polls.size() : 0;
    }

    public class PollViewHolder extends RecyclerView.ViewHolder {
        private TextView questionView;
        private TextView optionsView;

        PollViewHolder(View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.text_view_poll_question);
            optionsView = itemView.findViewById(R.id.text_view_poll_options);
        }
    }
}
