/*
 * Works as a chain of requests and spinner selections. loadSessions fetches the agenda JSON and
 * keeps its sessions, and showDates fills the date spinner. Each new date selection makes
 * showSessions filter that date's sessions into the session spinner, and each session selection
 * loads that session's questions into the recycler view. selectedSession, sessionsOfDate and
 * questions are shared state read by the spinners, the refresh gesture and the sort and ask
 * actions. The swipe refresh indicator marks both the agenda and the question requests as running.
 */
package com.selvelor.selvelor_new.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.selvelor.selvelor_new.adapters.EventLevelQuestionsAdapter;
import com.selvelor.selvelor_new.network.response.AgendaEventModel;
import com.selvelor.selvelor_new.network.response.CommonModel;
import com.selvelor.selvelor_new.network.response.SessionQuestionModel;
import com.selvelor.selvelor_new.network.service.EventLevelService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Q&A of a session: pick a date and one of its sessions, read the approved questions (latest or
 * oldest first) and ask a new one. Args Session_Date (M/dd/yyyy) and Session_Title preselect the
 * session when the screen is opened from a session's detail.
 */
public class EventLevelQAFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.spinner_dates)
    Spinner mSpinnerDates;
    @BindView(R.id.spinner_sessions)
    Spinner mSpinnerSessions;
    @BindView(R.id.recycler_view_questions)
    RecyclerView mRecyclerViewQuestion;
    @BindView(R.id.text_view_question_count)
    TextView mTextViewQuestionCount;
    @BindView(R.id.text_view_sort_by)
    TextView mTextViewSortBy;
    @BindView(R.id.linear_layout_question_container)
    LinearLayout mLinearLayoutQuestionContainer;
    @BindView(R.id.linear_layout_no_question_approved_container)
    LinearLayout mLinearLayoutNoQuestionApproved;
    @BindView(R.id.linear_layout_question_approved_container)
    LinearLayout mLinearLayoutQuestionApproved;
    @BindView(R.id.card_view_ask_question)
    CardView mCardViewAskQuestion;
    @BindView(R.id.card_view_dates)
    CardView mCardViewDates;

    /**
     * Raw date strings from SessionDates, index-aligned with sessionDateLabels; sessions are
     * matched against this raw form while the spinner shows the labels.
     */
    private List<String> sessionDates = new ArrayList<>();
    private List<String> sessionDateLabels = new ArrayList<>();
    private List<AgendaEventModel> sessions = new ArrayList<>();
    /**
     * The chosen date's sessions in spinner order, so a session spinner position indexes this
     * list.
     */
    private List<AgendaEventModel> sessionsOfDate = new ArrayList<>();
    /**
     * The same instance handed to the adapter; it is cleared and refilled in place, never
     * reassigned, so notifyDataSetChanged redraws what was loaded.
     */
    private List<SessionQuestionModel> questions = new ArrayList<>();
    private AgendaEventModel selectedSession;
    private EventLevelQuestionsAdapter adapter;
    /**
     * Sort direction for showQuestions: true puts higher question ids first.
     */
    private boolean latestFirst = true;
    /**
     * Session_Title from the arguments, consumed by the first showSessions call and then cleared.
     */
    private String preselectedTitle;
    /**
     * Date position whose sessions are shown; -1 means none, so the next date selection always
     * rebuilds the session list.
     */
    private int shownDatePosition = -1;

    public static EventLevelQAFragment newInstance() {
        Bundle args = new Bundle();
        EventLevelQAFragment fragment = new EventLevelQAFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event_level_qa;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerViewQuestion.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mRecyclerViewQuestion.setNestedScrollingEnabled(false);
        adapter = new EventLevelQuestionsAdapter(getBaseActivity(), questions);
        mRecyclerViewQuestion.setAdapter(adapter);
        // Matches the initial latestFirst value of true.
        mTextViewSortBy.setText("Sort by: Latest");
        if (getArguments() != null) {
            preselectedTitle = getArguments().getString("Session_Title");
        }
        loadSessions();
    }

    /**
     * The dates and sessions come from the event's agenda.
     */
    private void loadSessions() {
        // The indicator is stopped here too, since a swipe may already have turned it on.
        if (!isNetworkEnabled(true)) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        EventLevelService.getApi(getBaseActivity()).getAgenda(getPreferences().getString("USER_NAME", ""),
                getPreferences().getString("PASSWORD", ""), getPreferences().getInt("CONFERENCE_ID", 0)).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (!isAdded()) {
                    return;
                }
                // The indicator ends before any check, so it never stays on after an error or a
                // malformed body.
                mSwipeRefreshLayout.setRefreshing(false);
                if (!response.isSuccessful()) {
                    showToast(ErrorUtils.getErrorMessage(response, getActivity()));
                    return;
                }
                JsonElement body = response.body();
                // The body must be an object holding the array fields SessionDates and Agenda; any
                // other shape is ignored without a message and the spinners keep their content.
                if (body == null || !body.isJsonObject()) {
                    return;
                }
                JsonObject agenda = body.getAsJsonObject();
                if (agenda.get("SessionDates") == null || !agenda.get("SessionDates").isJsonArray()
                        || agenda.get("Agenda") == null || !agenda.get("Agenda").isJsonArray()) {
                    return;
                }
                // Gson maps each Agenda entry to an AgendaEventModel; the whole list is kept and
                // filtered by date later in showSessions.
                sessions = new Gson().fromJson(agenda.getAsJsonArray("Agenda"), new TypeToken<List<AgendaEventModel>>() {
                }.getType());
                // Dates are shown only after sessions is assigned, because the resulting date
                // selection filters that list.
                showDates(agenda.getAsJsonArray("SessionDates"));
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (isAdded()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void showDates(JsonArray dates) {
        sessionDates.clear();
        sessionDateLabels.clear();
        for (int i = 0; i < dates.size(); i++) {
            String date = dates.get(i).getAsString();
            sessionDates.add(date);
            try {
                sessionDateLabels.add(AppUtils.formatDate(date, "M/dd/yyyy", "dd-MM-yyyy"));
            } catch (ParseException e) {
                // A date that does not parse is shown as received, so both lists keep the same
                // length and indexes.
                sessionDateLabels.add(date);
            }
        }
        ArrayAdapter<String> datesAdapter = new ArrayAdapter<>(getBaseActivity(), android.R.layout.simple_spinner_item, sessionDateLabels);
        datesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerDates.setAdapter(datesAdapter);
        // Reset so that a date selection after a reload rebuilds the sessions, even at the same
        // position as before.
        shownDatePosition = -1;
        // Session_Date is looked up among the shown labels. indexOf gives -1 when it is absent,
        // and both -1 and 0 select the first date.
        int selected = getArguments() != null ? sessionDateLabels.indexOf(getArguments().getString("Session_Date")) : -1;
        mSpinnerDates.setSelection(selected > 0 ? selected : 0);
    }

    private void showSessions(int datePosition) {
        sessionsOfDate.clear();
        List<String> titles = new ArrayList<>();
        int selected = 0;
        for (AgendaEventModel session : sessions) {
            // Compares the raw date at the chosen position with each session's own date string.
            if (sessionDates.get(datePosition).equals(session.getSessionDate())) {
                // selected takes the index the matching session will have once added; if several
                // sessions of the date share the title, the last one wins. Example: sessions A, B,
                // C on the date with B preselected give selected 1.
                if (session.getTitle() != null && session.getTitle().equals(preselectedTitle)) {
                    selected = sessionsOfDate.size();
                }
                sessionsOfDate.add(session);
                titles.add(session.getTitle());
            }
        }
        // Cleared so the preselection applies only to the first list built; later date changes
        // start at the first session.
        preselectedTitle = null;
        ArrayAdapter<String> sessionsAdapter = new ArrayAdapter<>(getBaseActivity(), android.R.layout.simple_spinner_item, titles);
        sessionsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerSessions.setAdapter(sessionsAdapter);
        mSpinnerSessions.setSelection(selected);
        // With no sessions on the date, the previous session is dropped and the question panel
        // hidden, so sort, ask and refresh act as if none were chosen.
        if (sessionsOfDate.isEmpty()) {
            selectedSession = null;
            mLinearLayoutQuestionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only approved questions come back from the server.
     */
    private void loadQuestions() {
        // Reached from a session selection, a refresh or a new question; without a session there
        // is nothing to load, and the indicator is stopped either way.
        if (selectedSession == null || !isNetworkEnabled(true)) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        EventLevelService.getApi(getBaseActivity()).getSessionQuestions(getPreferences().getString("USER_NAME", ""),
                getPreferences().getString("PASSWORD", ""), getPreferences().getInt("CONFERENCE_ID", 0),
                selectedSession.getSessionId()).enqueue(new Callback<List<SessionQuestionModel>>() {
            @Override
            public void onResponse(Call<List<SessionQuestionModel>> call, Response<List<SessionQuestionModel>> response) {
                if (!isAdded()) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    // A successful response replaces the list, and a null body leaves it empty; an
                    // error keeps the old questions on screen.
                    questions.clear();
                    if (response.body() != null) {
                        questions.addAll(response.body());
                    }
                    showQuestions();
                } else {
                    showToast(ErrorUtils.getErrorMessage(response, getActivity()));
                }
            }

            @Override
            public void onFailure(Call<List<SessionQuestionModel>> call, Throwable t) {
                if (isAdded()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void showQuestions() {
        // Sorts by question id. Example: ids 3, 7, 5 become 7, 5, 3 in latest order and 3, 5, 7 in
        // oldest order.
        Collections.sort(questions, (first, second) -> latestFirst
                ? Integer.compare(second.getQuestionId(), first.getQuestionId())
                : Integer.compare(first.getQuestionId(), second.getQuestionId()));
        adapter.notifyDataSetChanged();
        mLinearLayoutQuestionContainer.setVisibility(View.VISIBLE);
        // Zero gives "0 questions"; only a count of one uses the singular.
        mTextViewQuestionCount.setText(questions.size() == 1 ? "1 question" : questions.size() + " questions");
        // The approved list and the empty notice are never shown together.
        mLinearLayoutQuestionApproved.setVisibility(questions.isEmpty() ? View.GONE : View.VISIBLE);
        mLinearLayoutNoQuestionApproved.setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Callers reach this only with a selected session, whose title heads the dialog.
     */
    private void showAskQuestionDialog() {
        final EditText questionInput = new EditText(getBaseActivity());
        questionInput.setHint("Your question");
        new AlertDialog.Builder(getBaseActivity())
                .setTitle(selectedSession.getTitle())
                .setView(questionInput)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String question = questionInput.getText().toString().trim();
                        // The dialog closes on Submit either way; an empty question only shows a
                        // toast and is not sent.
                        if (AppUtils.isEmpty(question)) {
                            showToast("Please enter your question");
                        } else if (isNetworkEnabled(true)) {
                            askQuestion(question);
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void askQuestion(String question) {
        EventLevelService.getApi(getBaseActivity()).askSessionQuestion(getPreferences().getString("USER_NAME", ""),
                getPreferences().getString("PASSWORD", ""), getPreferences().getInt("CONFERENCE_ID", 0),
                selectedSession.getSessionId(), question).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // After a successful post the list is fetched again, which also applies the
                    // current sort order.
                    showToast(response.body().getMessage());
                    loadQuestions();
                } else {
                    showToast(ErrorUtils.getErrorMessage(response, getActivity()));
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                showToast(getSafeString(R.string.please_try_again));
            }
        });
    }

    @OnItemSelected({R.id.spinner_dates, R.id.spinner_sessions})
    void onItemSelect(Spinner spinner, int position) {
        switch (spinner.getId()) {
            case R.id.spinner_dates:
                // The spinner reports its selection again after laying out; the day's sessions (and a
                // preselected one) are kept then.
                if (position != shownDatePosition) {
                    shownDatePosition = position;
                    showSessions(position);
                }
                break;
            case R.id.spinner_sessions:
                // The position indexes sessionsOfDate, which showSessions filled in the same order
                // as the spinner's titles.
                selectedSession = sessionsOfDate.get(position);
                loadQuestions();
                break;
        }
    }

    @OnClick({R.id.text_view_sort_by, R.id.card_view_ask_question})
    void onCLick(View view) {
        switch (view.getId()) {
            case R.id.text_view_sort_by:
                // Re-sorts the questions already loaded without a request; with no session the new
                // order applies at the next load.
                latestFirst = !latestFirst;
                mTextViewSortBy.setText(latestFirst ? "Sort by: Latest" : "Sort by: Oldest");
                if (selectedSession != null) {
                    showQuestions();
                }
                break;
            case R.id.card_view_ask_question:
                // Asking needs a session, both for its id in the request and for the dialog title.
                if (selectedSession != null) {
                    showAskQuestionDialog();
                } else {
                    showToast("Please select a session");
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Once a session is chosen a refresh reloads only its questions; before that it fetches
        // the agenda again.
        if (selectedSession != null) {
            loadQuestions();
        } else {
            loadSessions();
        }
    }
}
