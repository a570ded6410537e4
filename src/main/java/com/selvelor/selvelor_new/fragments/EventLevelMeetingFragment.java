package com.selvelor.selvelor_new.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvelor.selvelor_new.adapters.EventLevelMeetingAdapter;
import com.selvelor.selvelor_new.network.response.CommonModel;
import com.selvelor.selvelor_new.network.response.EventLevelMeetingModel;
import com.selvelor.selvelor_new.network.service.EventLevelMeetingService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.listener.ItemClickListener;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class EventLevelMeetingFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, ItemClickListener {

    @BindView(R.id.frame_layout_main_container)
    FrameLayout mFrameLayoutMainContainer;
    @BindView(R.id.nested_scroll_view_meeting_container)
    NestedScrollView mNestedScrollViewMeetingContainer;
    @BindView(R.id.recycler_view_meeting)
    RecyclerView mRecyclerViewMeeting;
    @BindView(R.id.fab_add_meeting)
    FloatingActionButton mFloatingActionButtonAddMeeting;
    @BindView(R.id.text_view_error)
    TextView mTextViewError;

    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private List<EventLevelMeetingModel> meetings;

    public static EventLevelMeetingFragment newInstance() {
        Bundle bundle = new Bundle();
        EventLevelMeetingFragment fragment = new EventLevelMeetingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadMeetings(final int position) {
        final ProgressBar progressBar = AppUtils.addProgressBar(getBaseActivity(), mFrameLayoutMainContainer, 1);
        Map<String, String> query = new WeakHashMap<>();
        query.put("UserName", com.selvelor.selvelor_new.utils.preferences.PreferenceHelper.getString("USER_NAME", ""));
        query.put("Password", com.selvelor.selvelor_new.utils.preferences.PreferenceHelper.getString("PASSWORD", ""));
        query.put("ConferenceId", String.valueOf(com.selvelor.selvelor_new.utils.preferences.PreferenceHelper.getInt("CONFERENCE_ID", 0)));
        query.put("MeetingType", "All");
        EventLevelMeetingService.getService(getBaseActivity()).getEventMeetings(query).enqueue(new Callback<List<EventLevelMeetingModel>>() {
            @Override
            public void onResponse(Call<List<EventLevelMeetingModel>> call, Response<List<EventLevelMeetingModel>> response) {
                if (response.isSuccessful()) {
                    meetings = response.body();
                    showMeetings(position);
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    showError("No meeting scheduled. press button to schedule a meeting.");
                }
            }

            @Override
            public void onFailure(Call<List<EventLevelMeetingModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                showError("No meeting scheduled. press button to schedule a meeting.");
            }
        });
    }

    private void showMeetings(int position) {
        if (isAdded()) {
            mRecyclerViewMeeting.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mRecyclerViewMeeting.setItemAnimator(new DefaultItemAnimator());
            EventLevelMeetingAdapter adapter = new EventLevelMeetingAdapter(getContext(), meetings);
            adapter.setOnItemClickListener(this);
            mRecyclerViewMeeting.setNestedScrollingEnabled(false);
            mRecyclerViewMeeting.setAdapter(adapter);
            adapter.notifyItemChanged(position);
        }
    }

    private void acceptMeeting(final int position) {
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("UserName", getPreferences().getString("USER_NAME", ""));
        mapParam.put("Password", getPreferences().getString("PASSWORD", ""));
        mapParam.put("ConferenceId", String.valueOf(getPreferences().getInt("CONFERENCE_ID", 0)));
        // The other participant of the meeting
        mapParam.put("PersonId", String.valueOf(com.selvelor.selvelor_new.utils.preferences.PreferenceHelper.getInt("PERSON_ID", 0) == meetings.get(position).getInvitedById() ? meetings.get(position).getInviteeId() : meetings.get(position).getInvitedById()));
        mapParam.put("MeetingId", String.valueOf(meetings.get(position).getMeetingId()));
        mapParam.put("Comments", String.valueOf(meetings.get(position).getMeetingId()));
        mapParam.put("IsFreeSlots", String.valueOf(true));

        EventLevelMeetingService.getService(getBaseActivity()).postAcceptMeeting(mapParam).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (response.isSuccessful()) {
                    loadMeetings(position);
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {

            }
        });
    }

    private void showError(String errorMessage) {
        try {
            AppBarLayout mAppBarLayout = getBaseActivity().findViewById(R.id.appbarEvent);
            mAppBarLayout.setExpanded(false);
            mNestedScrollViewMeetingContainer.setVisibility(View.GONE);
            Drawable icon = AppUtils.getIconDrawable(getContext(), getString(R.string.string_no_internet_icon), getResources().getDimensionPixelSize(R.dimen.size_text_primary), R.color.colorTabLayoutTextUnselected);
            mTextViewError.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            mTextViewError.setVisibility(View.VISIBLE);
            mTextViewError.setText(errorMessage);
        } catch (Exception e) {

        }
    }

    private void declineMeeting(final int position) {
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("UserName", getPreferences().getString("USER_NAME", ""));
        mapParam.put("Password", getPreferences().getString("PASSWORD", ""));
        mapParam.put("ConferenceId", String.valueOf(getPreferences().getInt("CONFERENCE_ID", 0)));
        // The other participant of the meeting
        mapParam.put("PersonId", String.valueOf(com.selvelor.selvelor_new.utils.preferences.PreferenceHelper.getInt("PERSON_ID", 0) == meetings.get(position).getInvitedById() ? meetings.get(position).getInviteeId() : meetings.get(position).getInvitedById()));
        mapParam.put("MeetingId", String.valueOf(meetings.get(position).getMeetingId()));
        mapParam.put("Comments", String.valueOf(meetings.get(position).getMeetingId()));
        mapParam.put("IsFreeSlots", String.valueOf(true));

        EventLevelMeetingService.getService(getBaseActivity()).postDeclineMeeting(mapParam).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (response.isSuccessful()) {
                    loadMeetings(position);
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event_level_meeting;
    }

    @OnClick({R.id.fab_add_meeting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_add_meeting:
                replaceFragmentWithBackStack(R.id.event_level_main_activity_container, MeetingDirectoryListFragment.newInstance(), true);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (isAdded() && getActivity() != null) {
            verticalOffset = Math.abs(verticalOffset);
            if (verticalOffset == 0) {
                mFloatingActionButtonAddMeeting.animate().scaleX(0.0f).scaleY(0.0f).setDuration(300).start();
            } else if (verticalOffset >= appBarLayout.getTotalScrollRange()) {
                mFloatingActionButtonAddMeeting.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appBarLayout = getBaseActivity().findViewById(R.id.appbarEvent);
        toolbar = getBaseActivity().findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(this);
        if (isNetworkEnabled(false)) {
            loadMeetings(0);
        } else {
            showError("No internet connection. please try again later");
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.text_view_accept:
                acceptMeeting(position);
                break;
            case R.id.text_view_decline:
            case R.id.text_view_invitee_decline:
                declineMeeting(position);
                break;
            case R.id.text_view_reschedule:
            case R.id.text_view_invitee_reschedule:
                if (isNetworkEnabled(true)) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("MeetingData", meetings.get(position));
                    bundle.putBoolean("IsMeetingReschedule", true);
                    replaceFragmentWithBackStack(R.id.event_level_main_activity_container, MeetingRequestFragment.newInstance(bundle), true);
                } else {
                    showMessage(getString(R.string.internet_connection_not_available));
                }
                break;
        }
    }
}
