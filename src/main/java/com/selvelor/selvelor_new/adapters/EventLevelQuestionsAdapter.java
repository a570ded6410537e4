/*
 * Binds each session question to a row showing its text, the asker's full name and the date, in
 * list order. Rows only display data and do not handle clicks.
 */
package com.selvelor.selvelor_new.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvelor.selvelor_new.network.response.SessionQuestionModel;
import com.selvelor.smartcityexpo.R;

import java.util.List;

/**
 * The approved questions of a session: the question, who asked it and when.
 */
public class EventLevelQuestionsAdapter extends RecyclerView.Adapter<EventLevelQuestionsAdapter.QuestionViewHolder> {

    private Context context;
    private List<SessionQuestionModel> questions;

    public EventLevelQuestionsAdapter(Context context, List<SessionQuestionModel> questions) {
        this.context = context;
        this.questions = questions;
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_event_level_question, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        SessionQuestionModel question = questions.get(position);
        holder.questionView.setText(question.getQuestion());
        holder.askedByView.setText(question.getFullName());
        // The date is shown exactly as the model gives it; nothing here parses or formats it.
        holder.dateView.setText(question.getDate());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than throwing.
        return questions != null ? questions.size() : 0;
    }

    /**
     * Looks up its three text views once, so binding does not search the view tree again.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        private TextView questionView;
        private TextView askedByView;
        private TextView dateView;

        QuestionViewHolder(View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.text_view_question);
            askedByView = itemView.findViewById(R.id.text_view_question_asked_by);
            dateView = itemView.findViewById(R.id.text_view_question_date);
        }
    }
}
