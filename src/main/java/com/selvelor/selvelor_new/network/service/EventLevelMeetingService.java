/*
 * Declares the meeting requests of one event: listing meetings; accepting, declining or
 * rescheduling one; reading available dates; requesting a meeting with or without a slot; and
 * reading rooms. List, accept, decline, reschedule and rooms carry their data in a JSON body built
 * from a string map or a model. The date and request calls pass UserName, Password, ConferenceId
 * and the meeting fields as URL query parameters. getService returns the interface built by the
 * shared ApiClient.
 */
package com.selvelor.selvelor_new.network.service;

import android.content.Context;

import com.google.gson.JsonElement;
import com.selvelor.selvelor_new.network.response.CommonModel;
import com.selvelor.selvelor_new.network.response.EventLevelMeetingModel;
import com.selvelor.selvelor_new.network.response.MeetingSlotsModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class EventLevelMeetingService {

    public interface EventLevelMeetingAPI {

        /**
         * The reply is read as a JSON array of EventLevelMeetingModel.
         */
        @POST("meetings")
        Call<List<EventLevelMeetingModel>> getEventMeetings(@Body Map<String, String> params);

        @POST("meetings/accept")
        Call<CommonModel> postAcceptMeeting(@Body Map<String, String> params);

        @POST("meetings/decline")
        Call<CommonModel> postDeclineMeeting(@Body Map<String, String> params);

        @POST("meetings/reschedule")
        Call<CommonModel> postRescheduleMeeting(@Body Map<String, String> params);

        /**
         * Returns a raw JsonElement, so the caller must walk the date and slot structure itself.
         */
        @GET("meetings/dates")
        Call<JsonElement> getDateSlots(@Query("UserName") String userName, @Query("Password") String password,
                                       @Query("ConferenceId") int conferenceId);

        /**
         * Every argument becomes a query parameter even though this is a POST. Retrofit leaves out
         * a parameter whose String value is null, so a null subject or message is sent as absent,
         * not empty.
         */
        @POST("meetings/request")
        Call<CommonModel> sendMeetingRequest(@Query("UserName") String userName, @Query("Password") String password,
                                             @Query("ConferenceId") int conferenceId, @Query("InviteeId") int inviteeId,
                                             @Query("MeetingDate") String meetingDate, @Query("SlotTime") String slotTime,
                                             @Query("Location") String location, @Query("Subject") String subject,
                                             @Query("Message") String message);

        /**
         * Takes the same parameters as sendMeetingRequest plus SlotId. Int values are always sent,
         * so a slotId of 0 goes out as SlotId=0.
         */
        @POST("meetings/slot-request")
        Call<CommonModel> sendSlotMeetingRequest(@Query("UserName") String userName, @Query("Password") String password,
                                                 @Query("ConferenceId") int conferenceId, @Query("InviteeId") int inviteeId,
                                                 @Query("MeetingDate") String meetingDate, @Query("SlotTime") String slotTime,
                                                 @Query("Location") String location, @Query("Subject") String subject,
                                                 @Query("Message") String message, @Query("SlotId") int slotId);

        /**
         * Posts a MeetingSlotsModel as the body and reads the rooms reply into the same type.
         */
        @POST("meetings/rooms")
        Call<MeetingSlotsModel> getMeetingRooms(@Body MeetingSlotsModel request);
    }

    public static EventLevelMeetingAPI getService(Context context) {
        return ApiClient.create(context, EventLevelMeetingAPI.class);
    }
}
