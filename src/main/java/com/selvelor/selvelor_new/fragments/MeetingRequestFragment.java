/*
 * Builds a screen for requesting or rescheduling a meeting with one other person, with two input
 * paths: free-form date, time and location fields, or a server-provided date range from which the
 * user picks a date, then a room, then a time slot. The fragment arguments decide the mode and who
 * the other party is, and onViewCreated then calls loadDateSlots, whose result in availableDates
 * chooses which date picker and which form sections appear. Room and slot taps come back through
 * the MeetingSlotClickListener callbacks into fields that the submit branch of clickEvents reads
 * later. Each network call runs asynchronously through Retrofit callbacks.
 */
package com.selvelor.selvelor_new.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.selvelor.selvelor_new.adapters.MeetingSlotRoomAdapter;
import com.selvelor.selvelor_new.adapters.MeetingTimeSlotsAdapter;
import com.selvelor.selvelor_new.listener.MeetingSlotClickListener;
import com.selvelor.selvelor_new.network.response.CommonModel;
import com.selvelor.selvelor_new.network.response.EventLevelDirectoryModel;
import com.selvelor.selvelor_new.network.response.EventLevelMeetingModel;
import com.selvelor.selvelor_new.network.response.MeetingSlotsModel;
import com.selvelor.selvelor_new.network.service.EventLevelMeetingService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Passed as the listener to MeetingSlotRoomAdapter and MeetingTimeSlotsAdapter, so room and slot
 * taps in those lists arrive in onRoomSelected and onSlotSelected here.
 */
public class MeetingRequestFragment extends BaseFragment implements MeetingSlotClickListener
{
    @BindView(R.id.edit_view_start_time)
    EditText mEditTextStartTime;

    @BindView(R.id.edit_text_end_time)
    EditText mEditTextEndTime;

    @BindView(R.id.text_view_date)
    EditText mEditTextDate;

    @BindView(R.id.edit_text_message)
    EditText mEditTextMessage;

    @BindView(R.id.edit_text_location)
    EditText mEditTextLocation;

    @BindView(R.id.image_view_person_image)
    CircleImageView mPersonImage;

    @BindView(R.id.text_view_person_name)
    TextView mTextViewPersonName;

    @BindView(R.id.text_view_person_designation)
    TextView mTextViewPersonDesignation;

    @BindView(R.id.text_view_date_icon)
    TextView mTextViewDateIcon;

    @BindView(R.id.text_view_location_icon)
    TextView mTextViewLocationIcon;

    @BindView(R.id.text_view_message_icon)
    TextView mTextViewMessageIcon;

    @BindView(R.id.text_view_button)
    TextView mTextViewButton;

    @BindView(R.id.text_view_start_time_icon)
    TextView mTextViewStartTimeIcon;

    @BindView(R.id.text_view_end_time_icon)
    TextView mTextViewEndTimeIcon;

    @BindView(R.id.slot_feature_layout)
    LinearLayout mLinearLayoutSlotParent;

    @BindView(R.id.recycler_view_rooms)
    RecyclerView mRecyclerViewSlotRooms;

    @BindView(R.id.recycler_view_time_slots)
    RecyclerView mRecyclerViewTimeSlots;

    @BindView(R.id.text_view_slot_location_icon)
    TextView mTextViewSlotLocationIcon;

    @BindView(R.id.text_view_slot_location_title)
    TextView mTextViewSlotLocation;

    @BindView(R.id.location_layout)
    LinearLayout mLinearLayoutLocation;

    @BindView(R.id.text_view_reset_meeting)
    TextView mTextViewResetMeeting;

    @BindView(R.id.time_picker_layout)
    LinearLayout mLinearLayoutPicker;

    @BindView(R.id.meeting_slot_time_icon_layout)
    LinearLayout mLinearLayoutTimeIcon;

    @BindView(R.id.image_background_layout)
    LinearLayout mLinearLayoutImageBackground;

    /**
     * Copy of getArguments() taken in onAttach; the "IsMeetingReschedule" flag in it picks between
     * the reschedule and new-request paths throughout the fragment.
     */
    private Bundle arguments;

    /**
     * Created in onViewCreated and used only to seed the pickers with the current date and time,
     * so no picker may be shown before the view exists.
     */
    private Calendar calendar;

    private TimePickerDialog timePickerDialog;

    /**
     * Hour and minute from the last time-picker callback, with the hour turned from 24-hour into
     * 12-hour form before it is shown.
     */
    private int pickedHour,pickedMinute;

    private EventLevelDirectoryModel.PersonDetailsBean personDetails;

    private EventLevelMeetingModel meetingData;

    /**
     * Initial hour and minute the time picker opens at, computed fresh by showTimePicker on each
     * call.
     */
    private int startHour,startMinute;

    /**
     * slotTime and slotDate hold the slot-path choices; the meeting* strings hold the reschedule
     * values copied into the form at view creation; selectedRoomName is the room the time-slot
     * list is filtered by.
     */
    private String slotTime,slotDate,photoUrl,personName,companyName,selectedRoomName,meetingDate,meetingStartTime,meetingEndTime,meetingPoint,meetingOverview;

    /**
     * Last room and slot response from loadMeetingRooms, kept so onRoomSelected can filter its
     * slots without another request.
     */
    private MeetingSlotsModel slotsModel;

    /**
     * Slots of the selected room only, rebuilt on each room tap; it is the list handed to
     * MeetingTimeSlotsAdapter.
     */
    private ArrayList<MeetingSlotsModel.SlotDataBean> slotList;

    /**
     * Dates returned by loadDateSlots; null until that call answers, and when non-empty its first
     * and last entries bound the date picker.
     */
    private String [] availableDates;

    /**
     * inviteeId is the other party's person id sent with each request; slotId is the id of the
     * tapped time slot, used only by sendSlotMeetingRequest.
     */
    private int inviteeId,slotId;

    /**
     * Factory that attaches the caller's bundle as arguments; the bundle is expected to carry
     * "IsMeetingReschedule" and either "MeetingData" or "PersonDetails".
     */
    public static MeetingRequestFragment newInstance(Bundle args)
    {
        MeetingRequestFragment fragment = new MeetingRequestFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Fetches the dates that have bookable slots for the stored user and conference and lets
     * updateDateViews switch the form layout on the result.
     */
    private void loadDateSlots()
    {
        EventLevelMeetingService.getService(getBaseActivity()).getDateSlots(PreferenceHelper.get("USER_NAME",""),PreferenceHelper.get("PASSWORD",""),PreferenceHelper.get("CONFERENCE_ID",0)).enqueue(new Callback<JsonElement>()
        {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response)
            {
                // The body is read as a JSON array of strings, one date per element, copied in
                // order into availableDates.
                if(response.isSuccessful())
                {
                    JsonArray jsonArray = response.body().getAsJsonArray();
                    availableDates = new String[jsonArray.size()];
                    if(jsonArray.isJsonArray())
                    {
                        for (int index=0;index<jsonArray.size();index++)
                        {
                            availableDates[index] = jsonArray.get(index).getAsString();
                            Log.d("jsonArray","dates[index] :"+availableDates[index]);
                        }
                    }
                    // Runs even for an empty array, in which case updateDateViews gets a
                    // zero-length array and shows the manual form.
                    updateDateViews(availableDates);
                }
                else
                {
                    Log.d("jsonArray", "else");
                    // A non-success response is treated like having no slot dates: the manual
                    // date, time and location form is shown.
                    updateDateViews(null);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t)
            {
                // On a transport failure the layout is not updated and availableDates stays null,
                // so the date tap falls back to the free date picker.
                Log.d("jsonArray", "onFail");
            }
        });
    }

    /**
     * A fresh adapter is built per response, replacing whatever room list was shown before.
     */
    private void showRooms(MeetingSlotsModel slotsModel)
    {
        mRecyclerViewSlotRooms.setAdapter(new MeetingSlotRoomAdapter(getBaseActivity(),this,slotsModel));
    }

    /**
     * Opens a 12-hour time picker and writes the chosen time into the start or end field named by
     * timeTarget; position 0 is the start field, 1 the end field.
     */
    private void showTimePicker(final String timeTarget, int position)
    {
        // Start picker with a start time already entered reopens at that time, parsed with the
        // same "hh:mm aa" pattern onTimeSet writes.
        if(mEditTextStartTime.getText() != null && !mEditTextStartTime.getText().toString().isEmpty() && position==0)
        {
            SimpleDateFormat format = new SimpleDateFormat("hh:mm aa");
            try
            {
                Date date = format.parse(mEditTextStartTime.getText().toString());
                startHour = date.getHours();
                startMinute = date.getMinutes();
            }
            catch (ParseException e)
            {
                // On a parse failure startHour and startMinute keep whatever values they had from
                // the previous call.
                e.printStackTrace();
            }
        }
        else if(mEditTextStartTime.getText() != null && !mEditTextStartTime.getText().toString().isEmpty() && position==1)
        {
            SimpleDateFormat format = new SimpleDateFormat("hh:mm aa");
            try
            {
                Date date = format.parse(mEditTextStartTime.getText().toString());
                startHour = date.getHours() + 1;
                startMinute = date.getMinutes();
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            // With no start time entered, either picker opens at the current time held by
            // calendar.
            startHour = calendar.get(Calendar.HOUR_OF_DAY);
            startMinute = calendar.get(Calendar.MINUTE);
        }

        timePickerDialog = new TimePickerDialog(getBaseActivity(), new TimePickerDialog.OnTimeSetListener()
        {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute)
            {
                // Converts the 24-hour value the dialog reports into 12-hour text: 0 becomes 12
                // AM, 12 stays 12 PM, 1 to 11 are AM, and 13 to 23 lose 12 and become PM, so 14:05
                // gives "2:05 PM".
                String am_pm;
                pickedHour = hour;
                pickedMinute = minute;
                if(pickedHour<=12)
                {
                    if(pickedHour==0)
                    {
                        pickedHour += 12;
                        am_pm = "AM";
                    }
                    else if(pickedHour==12)
                    {
                        am_pm = "PM";
                    }
                    else
                    {
                        am_pm = "AM";
                    }
                }
                else
                {
                    pickedHour -= 12;
                    am_pm = "PM";
                }

                String time;

                // Minutes below ten are padded to two digits so the text still parses with "hh:mm
                // aa" when the picker is reopened; 9:07 gives "9:07" rather than "9:7".
                if(pickedMinute < 10)
                {
                    time = String.valueOf(pickedHour)+":"+"0"+String.valueOf(pickedMinute)+" "+am_pm;
                }
                else
                {
                    time = String.valueOf(pickedHour)+":"+String.valueOf(pickedMinute)+" "+am_pm;
                }
                if("START_TIME" == timeTarget)
                {
                    mEditTextStartTime.setText(time);
                }
                else if("END_TIME" == timeTarget)
                {
                    mEditTextEndTime.setText(time);
                }
            }
        }, startHour, startMinute, false);
        timePickerDialog.show();
    }

    /**
     * Keeps only the slots whose room name equals selectedRoomName, ignoring case; the roomName
     * parameter itself is not read, so onRoomSelected must set selectedRoomName first.
     */
    private void showTimeSlots(String roomName, MeetingSlotsModel slotsModel)
    {
        // Nested scrolling is turned off so the grid scrolls with the enclosing layout rather than
        // on its own.
        mRecyclerViewTimeSlots.setNestedScrollingEnabled(false);
        slotList = new ArrayList<>();
        for (int i=0;i<slotsModel.getSlotData().size();i++)
        {
            if(slotsModel.getSlotData().get(i).getRoomName().equalsIgnoreCase(selectedRoomName))
            {
                slotList.add(slotsModel.getSlotData().get(i));
            }
        }
        mRecyclerViewTimeSlots.setAdapter(new MeetingTimeSlotsAdapter(getBaseActivity(),this,slotList));
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_meeting_request_page;
    }

    /**
     * Switches the form between the slot path and the manual path: with slot dates, the time
     * picker and location rows are hidden and the slot section waits for a date; without them the
     * manual rows are shown and given their icon glyphs.
     */
    private void updateDateViews(String [] availableDates)
    {
        if(availableDates != null && availableDates.length>0)
        {
            // The slot section stays hidden here even on the slot path; loadMeetingRooms makes it
            // visible once a date has been picked and rooms have loaded.
            mLinearLayoutSlotParent.setVisibility(View.GONE);
            mLinearLayoutPicker.setVisibility(View.GONE);
            mLinearLayoutLocation.setVisibility(View.GONE);
        }
        else
        {
            mLinearLayoutSlotParent.setVisibility(View.GONE);
            mLinearLayoutPicker.setVisibility(View.VISIBLE);
            mLinearLayoutLocation.setVisibility(View.VISIBLE);
            mTextViewDateIcon.setText(getString(R.string.string_calendar));
            mTextViewDateIcon.setTextSize(18);
            mTextViewLocationIcon.setText(getString(R.string.location_icon_ttf));
            mTextViewLocationIcon.setTextSize(18);
            mTextViewResetMeeting.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getIconDrawable(getBaseActivity(), getString(R.string.reset_meeting_icon_ttf), 18, R.color.colorBlack), null, null, null);
            mEditTextStartTime.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getIconDrawable(getBaseActivity(), getString(R.string.time_icon_ttf), 18, R.color.colorBlack), null, null, null);
            mEditTextEndTime.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getIconDrawable(getBaseActivity(), getString(R.string.time_icon_ttf), 18, R.color.colorBlack), null, null, null);
        }
        // The message icon is set on both paths, since the message field is used by every request
        // type.
        mTextViewMessageIcon.setText(getString(R.string.message_icon_ttf));
        mTextViewMessageIcon.setTextSize(18);
    }

    /**
     * Sends a new free-form request; the time goes as one string made of start and end joined by "
     * - ", for example "10:00 AM - 11:00 AM".
     */
    private void sendMeetingRequest()
    {
        getBaseActivity().showProgress();
        EventLevelMeetingService.getService(getBaseActivity()).sendMeetingRequest(PreferenceHelper.get("USER_NAME",""),PreferenceHelper.get("PASSWORD",""),PreferenceHelper.get("CONFERENCE_ID",0),inviteeId,mEditTextDate.getText().toString(),mEditTextStartTime.getText()+" - "+mEditTextEndTime.getText(),mEditTextLocation.getText().toString(),"Meeting Request",mEditTextMessage.getText().toString()).enqueue(new Callback<CommonModel>()
        {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response)
            {
                if (response.isSuccessful())
                {
                    CommonModel model = response.body();
                    // On success the server message is shown and the fragment is popped, so the
                    // user returns to the previous screen.
                    showToast(model.getMessage().toString());
                    getBaseActivity().onBackPressed();
                }
                else
                {
                    try
                    {
                        // Error bodies are read as JSON and their "Message" value shown; if the
                        // body is not such JSON the exception is printed and no toast appears.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        showToast(jObjError.getString("Message"));
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                }
                // Hiding the progress after both branches, and again in onFailure, keeps the
                // indicator from staying up whatever the outcome.
                getBaseActivity().hideProgress();
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t)
            {
                getBaseActivity().hideProgress();
            }
        });
    }

    /**
     * Sends the edited meeting as a form map; when a slot was tapped its time and room replace the
     * typed times and location.
     */
    private void rescheduleMeeting()
    {
        getBaseActivity().showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("UserName", PreferenceHelper.get("USER_NAME",""));
        params.put("Password",PreferenceHelper.get("PASSWORD",""));
        params.put("ConferenceId",String.valueOf(PreferenceHelper.get("CONFERENCE_ID",0)));
        // PersonId is the other party: if the stored PERSON_ID matches the inviter, the invitee id
        // is sent, otherwise the inviter id.
        params.put("PersonId",String.valueOf(PreferenceHelper.get("PERSON_ID",0)==meetingData.getInvitedById()?meetingData.getInviteeId():meetingData.getInvitedById()));
        params.put("MeetingId",String.valueOf(meetingData.getMeetingId()));
        params.put("MeetingDate",mEditTextDate.getText().toString());
        // A slot string such as "10:00 AM - 10:30 AM" splits on "-" into start "10:00 AM" and end
        // "10:30 AM" after trimming; this relies on exactly one hyphen in the slot text.
        params.put("StartTime",slotTime != null ? slotTime.split("-")[0].trim() : mEditTextStartTime.getText().toString());
        params.put("EndTime",slotTime != null ? slotTime.split("-")[1].trim() : mEditTextEndTime.getText().toString());
        params.put("Location",slotTime != null ? selectedRoomName : mEditTextLocation.getText().toString());
        params.put("Comments",mEditTextMessage.getText().toString());
        // Always sent as the string "true", whichever path filled the times.
        params.put("IsFreeSlots",String.valueOf(true));
        EventLevelMeetingService.getService(getBaseActivity()).postRescheduleMeeting(params).enqueue(new Callback<CommonModel>()
        {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response)
            {
                if (response.isSuccessful())
                {
                    CommonModel model = response.body();
                    showToast(model.getMessage().toString());
                    getBaseActivity().onBackPressed();
                }
                else
                {
                    try
                    {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        showToast(jObjError.getString("Message"));
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                }
                getBaseActivity().hideProgress();
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t)
            {
                getBaseActivity().hideProgress();
            }
        });
    }

    /**
     * Free date picker used when no slot dates are known; days before now cannot be chosen.
     */
    private void showDatePicker()
    {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getBaseActivity(), new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth)
            {
                // DatePicker months are zero-based, hence the +1; month index 0 and day 5 produce
                // "1-5-" followed by the year, with no zero padding.
                mEditTextDate.setText(month + 1 + "-" + dayOfMonth + "-" + year);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Date picker limited to the span from the first to the last entry of availableDates, which
     * assumes that array is sorted; picking a date also starts the room lookup.
     */
    private void showAvailableDatePicker()
    {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getBaseActivity(), (datePicker, year, month, dayOfMonth) ->
        {
            mEditTextDate.setText(month + 1 + "-" + dayOfMonth + "-" + year);
            // slotDate is written in year-month-day form without padding, separate from the
            // month-day-year text shown in the date field.
            onSlotDateSelected(null,0,year+"-"+(month + 1)+"-"+dayOfMonth);
            slotDate = year+"-"+(month + 1)+"-"+dayOfMonth;
            // Must come after slotDate is set, because loadMeetingRooms sends slotDate as the day
            // to look up.
            loadMeetingRooms();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(Long.valueOf(AppUtils.getTimeInMillis(availableDates[0])));
        datePickerDialog.getDatePicker().setMaxDate(Long.valueOf(AppUtils.getTimeInMillis(availableDates[availableDates.length-1])));
        datePickerDialog.show();
    }

    /**
     * Asks the server for rooms and their slots on slotDate; the response is kept in slotsModel
     * and its rooms are listed.
     */
    private void loadMeetingRooms()
    {
        MeetingSlotsModel meetingSlotsModel = new MeetingSlotsModel();
        meetingSlotsModel.setUserName(PreferenceHelper.get("USER_NAME",""));
        meetingSlotsModel.setPassword(PreferenceHelper.get("PASSWORD",""));
        meetingSlotsModel.setConferenceId(String.valueOf(PreferenceHelper.get("CONFERENCE_ID",0)));
        meetingSlotsModel.setSlotDate(slotDate);
        EventLevelMeetingService.getService(getBaseActivity()).getMeetingRooms(meetingSlotsModel).enqueue(new Callback<MeetingSlotsModel>()
        {
            @Override
            public void onResponse(Call<MeetingSlotsModel> call, Response<MeetingSlotsModel> response)
            {
                if(response.isSuccessful())
                {
                    Log.d("getMeetingRoomsAndSlots", "Success");
                    // The slot section becomes visible, but the time-slot grid stays hidden until
                    // a room is tapped.
                    mLinearLayoutSlotParent.setVisibility(View.VISIBLE);
                    mRecyclerViewTimeSlots.setVisibility(View.GONE);
                    slotsModel = response.body();
                    showRooms(response.body());
                }
                else
                {
                    Log.d("getMeetingRoomsAndSlots", "onFail");
                }
            }

            @Override
            public void onFailure(Call<MeetingSlotsModel> call, Throwable t)
            {
                Log.d("getMeetingRoomsAndSlots", "onFail");
            }
        });
    }

    /**
     * Clears only the five text fields; slotTime, slotId and selectedRoomName remain set, so an
     * earlier slot choice still affects a later reschedule or slot request.
     */
    private void resetForm()
    {
        mEditTextDate.getText().clear();
        mEditTextLocation.getText().clear();
        mEditTextMessage.getText().clear();
        mEditTextStartTime.getText().clear();
        mEditTextEndTime.getText().clear();
    }

    /**
     * Checks fields in a fixed order and marks only the first blank one, returning false at once;
     * all five must be non-blank for true.
     */
    private boolean validateInputs()
    {
        if(AppUtils.isBlank(mEditTextDate.getText().toString()))
        {
            mEditTextDate.setError(getString(R.string.please_select_date));
            return false;
        }
        else if(AppUtils.isBlank(mEditTextStartTime.getText().toString()))
        {
            mEditTextStartTime.setError(getString(R.string.please_select_time));
            return false;
        }
        else if(AppUtils.isBlank(mEditTextEndTime.getText().toString()))
        {
            mEditTextEndTime.setError(getString(R.string.please_select_time));
            return false;
        }
        else if(AppUtils.isBlank(mEditTextMessage.getText().toString()))
        {
            mEditTextMessage.setError(getString(R.string.please_enter_message));
            return false;
        }
        else if(AppUtils.isBlank(mEditTextLocation.getText().toString()))
        {
            mEditTextLocation.setError(getString(R.string.please_enter_location));
            return false;
        }
        return true;
    }

    /**
     * Sends a slot-based request using the tapped slot's text and id instead of typed start and
     * end times.
     */
    private void sendSlotMeetingRequest()
    {
        getBaseActivity().showProgress();
        EventLevelMeetingService.getService(getBaseActivity()).sendSlotMeetingRequest(PreferenceHelper.get("USER_NAME",""),PreferenceHelper.get("PASSWORD",""),PreferenceHelper.get("CONFERENCE_ID",0),inviteeId,mEditTextDate.getText().toString(),slotTime,mEditTextLocation.getText().toString(),"Meeting Request",mEditTextMessage.getText().toString(),slotId).enqueue(new Callback<CommonModel>()
        {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response)
            {
                if (response.isSuccessful())
                {
                    CommonModel model = response.body();
                    showToast(model.getMessage().toString());
                    getBaseActivity().onBackPressed();
                }
                else
                {
                    try
                    {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        showToast(jObjError.getString("Message"));
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                }
                getBaseActivity().hideProgress();
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t)
            {
                getBaseActivity().hideProgress();
            }
        });
    }

    /**
     * Records the tapped slot only when the tap came from the slot item layout; other view ids are
     * ignored.
     */
    @Override
    public void onSlotSelected(View view, int position, String slotTime,int id)
    {
        switch (view.getId())
        {
            case R.id.layout_meeting_slot_layout:
                this.slotTime = slotTime;
                this.slotId = id;
                break;
        }
    }

    /**
     * Handles a room tap: stores the room name, empties the previous slot list, shows the slot
     * grid and its icon row, then rebuilds the slots for that room.
     */
    @Override
    public void onRoomSelected(View view, int position, String roomName)
    {
        switch (view.getId())
        {
            case R.id.layout_meeting_rooms:
                selectedRoomName = roomName;
                if(slotList != null)
                    slotList.clear();
                mRecyclerViewTimeSlots.setVisibility(View.VISIBLE);
                mLinearLayoutTimeIcon.setVisibility(View.VISIBLE);
                showTimeSlots(roomName,slotsModel);
                break;
        }
    }

    /**
     * Only stores the date string; the caller sets the same field again right after, and nothing
     * here triggers a reload.
     */
    public void onSlotDateSelected(View view, int position, String slotDate)
    {
        this.slotDate = slotDate;
    }

    /**
     * One handler for all form taps; the start and end time fields share it with their surrounding
     * layouts so either region opens the matching picker.
     */
    @OnClick({R.id.edit_view_start_time,R.id.edit_text_end_time,R.id.layout_start_date,R.id.layout_end_date,R.id.button_request_meeting,R.id.text_view_date,R.id.text_view_reset_meeting})
    void clickEvents(View view)
    {
        String timeTarget ="";
        int target=0;
        switch (view.getId())
        {
            case R.id.edit_view_start_time:
            case R.id.layout_start_date:
                timeTarget = "START_TIME";
                target = 0;
                showTimePicker(timeTarget,target);
                break;
            case R.id.edit_text_end_time:
            case R.id.layout_end_date:
                timeTarget = "END_TIME";
                target = 1;
                showTimePicker(timeTarget,target);
                break;
            case R.id.text_view_date:
                // The slot-limited picker is used only once loadDateSlots has returned at least
                // one date; otherwise, including before that call answers, the free picker opens.
                if(availableDates!=null && availableDates.length>0)
                {
                    showAvailableDatePicker();
                }
                else
                {
                    showDatePicker();
                }
                break;
            case R.id.button_request_meeting:
                // A form passing validation goes to reschedule or free request by the argument
                // flag; a form failing validation still sends a slot request if a slot was tapped,
                // since the slot path can leave the time fields empty.
                if(validateInputs())
                {
                    if (arguments.getBoolean("IsMeetingReschedule"))
                    {
                        rescheduleMeeting();
                    }
                    else
                        sendMeetingRequest();
                }
                else if(slotTime!=null && slotTime.length()>0)
                {
                    sendSlotMeetingRequest();
                }
                break;

            case R.id.text_view_reset_meeting:
                resetForm();
                break;
        }
    }

    /**
     * Reads the arguments early to pick the other party and the prefilled values; onViewCreated
     * repeats the same steps before binding them to views.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        arguments = getArguments();
        if(arguments!=null)
        {
            if(arguments.getBoolean("IsMeetingReschedule"))
            {
                meetingData = arguments.getParcelable("MeetingData");
                // When the current user sent the invite, the invitee is the one shown and
                // contacted; otherwise the inviter is.
                if(PreferenceHelper.get("PERSON_ID",0)==meetingData.getInvitedById())
                {
                    photoUrl = meetingData.getInviteePhoto();
                    personName = meetingData.getInviteeName();
                    companyName = meetingData.getInviteeCompanyName();
                    inviteeId = meetingData.getInviteeId();
                }
                else
                {
                    photoUrl = meetingData.getInvitedByPhoto();
                    personName = meetingData.getInvitedByName();
                    companyName = meetingData.getInvitedByCompanyName();
                    inviteeId = meetingData.getInvitedById();
                }
                try
                {
                    // Converts the stored meeting date between the two patterns for the date
                    // field; on a parse error meetingDate stays null and the field is set empty.
                    meetingDate = AppUtils.formatDate(meetingData.getMeetingDate(), "MM-dd-yyyy", "yyyy-MM-dd'T'HH:mm:ss");
                } catch (ParseException e)
                {
                    e.printStackTrace();
                }
                // Splits the stored slot text on "-" into start and end without trimming, so
                // surrounding spaces stay in the prefilled time fields.
                meetingStartTime = meetingData.getSlotTime().split("-")[0];
                meetingEndTime = meetingData.getSlotTime().split("-")[1];
                meetingPoint = meetingData.getMeetingPoint();
                meetingOverview = meetingData.getMeetingOverview();
            }
            else
            {
                // New request: the person card is filled from the directory entry, whose job title
                // shows in the designation line.
                personDetails = arguments.getParcelable("PersonDetails");
                photoUrl = personDetails.getPhotoPath();
                personName = personDetails.getFullName();
                companyName = personDetails.getJobTitle();
                inviteeId = personDetails.getPersonId();
            }

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Created before any picker can open, since every picker reads its initial values from it.
        calendar = Calendar.getInstance();
        if(arguments!=null)
        {
            if(arguments.getBoolean("IsMeetingReschedule"))
            {
                meetingData = arguments.getParcelable("MeetingData");
                if(PreferenceHelper.get("PERSON_ID",0)==meetingData.getInvitedById())
                {
                    photoUrl = meetingData.getInviteePhoto();
                    personName = meetingData.getInviteeName();
                    companyName = meetingData.getInviteeCompanyName();
                    inviteeId = meetingData.getInviteeId();
                }
                else
                {
                    photoUrl = meetingData.getInvitedByPhoto();
                    personName = meetingData.getInvitedByName();
                    companyName = meetingData.getInvitedByCompanyName();
                    inviteeId = meetingData.getInvitedById();
                }
                try
                {
                    meetingDate = AppUtils.formatDate(meetingData.getMeetingDate(), "MM-dd-yyyy", "yyyy-MM-dd'T'HH:mm:ss");
                } catch (ParseException e)
                {
                    e.printStackTrace();
                }
                meetingStartTime = meetingData.getSlotTime().split("-")[0];
                meetingEndTime = meetingData.getSlotTime().split("-")[1];
                meetingPoint = meetingData.getMeetingPoint();
                meetingOverview = meetingData.getMeetingOverview();
            }
            else
            {
                personDetails = arguments.getParcelable("PersonDetails");
                photoUrl = personDetails.getPhotoPath();
                personName = personDetails.getFullName();
                companyName = personDetails.getJobTitle();
                inviteeId = personDetails.getPersonId();
            }

        }

        // Rooms scroll horizontally in a single row; time slots below use a two-column grid.
        mRecyclerViewSlotRooms.setLayoutManager(new LinearLayoutManager(getBaseActivity(),LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewSlotRooms.setItemAnimator(new DefaultItemAnimator());

        mRecyclerViewTimeSlots.setLayoutManager(new GridLayoutManager(getBaseActivity(),2));
        mRecyclerViewTimeSlots.setItemAnimator(new DefaultItemAnimator());

        // Started here so availableDates is known before the user taps the date field; until it
        // answers, that tap uses the free date picker.
        loadDateSlots();

        Picasso.with(getBaseActivity())
                .load(!AppUtils.isBlank(AppUtils.getImageUrl(photoUrl))? AppUtils.getImageUrl(photoUrl) : String.valueOf(R.mipmap.ic_user_placeholder))
                .centerCrop()
                .placeholder(R.mipmap.ic_user_placeholder)
                .error(R.mipmap.ic_user_placeholder)
                .fit()
                .into(mPersonImage);
        mTextViewPersonName.setText(personName);
        mTextViewPersonDesignation.setText(companyName);
        mLinearLayoutImageBackground.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.meeting_page_profile_background));

        // Reschedule mode copies the stored meeting into the form and relabels the submit button,
        // so submitting without edits resends the same date, times and place.
        if(arguments.getBoolean("IsMeetingReschedule"))
        {
            mEditTextDate.setText(meetingDate);
            mEditTextStartTime.setText(meetingStartTime);
            mEditTextEndTime.setText(meetingEndTime);
            mEditTextLocation.setText(meetingPoint);
            mEditTextMessage.setText(meetingOverview);
            mTextViewButton.setText("Reschedule Meeting");
        }
    }
}
