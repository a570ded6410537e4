/*
 * Part of the API stand-in (see ApiStubServer): meetings between the people of an event. A request creates a
 * Pending meeting, which the invitee accepts, either side declines, or either side reschedules (which makes
 * it Pending again, for the other side to answer). Meeting slots (a room at a time of a day) are taken once a
 * meeting that is not declined books them. Errors carry both "message" and "Message".
 */
package com.selvelor.apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static com.selvelor.apistub.ApiStubServer.*;

final class MeetingRoutes {

    private static final String PENDING = "Pending";
    private static final String ACCEPTED = "Accepted";
    private static final String DECLINED = "Declined";

    private MeetingRoutes() {
    }

    static void register() {
        route("POST meetings", MeetingRoutes::meetings);
        route("POST meetings/accept", p -> answer(p, ACCEPTED));
        route("POST meetings/decline", p -> answer(p, DECLINED));
        route("POST meetings/reschedule", MeetingRoutes::reschedule);
        route("GET meetings/dates", p -> {
            auth(p);
            TreeSet<String> dates = new TreeSet<>();
            JsonObject event = event(p);
            for (JsonObject slot : objects(arr(event, "MeetingSlots"))) {
                if (isFree(event, slot)) {
                    dates.add(str(slot, "SlotDate"));
                }
            }
            JsonArray answer = new JsonArray();
            for (String date : dates) {
                answer.add(new JsonPrimitive(date));
            }
            return answer;
        });
        route("POST meetings/rooms", p -> {
            auth(p);
            JsonObject event = event(p);
            String day = format(date(param(p, "SlotDate")), SLOT_DATE);
            JsonArray slots = new JsonArray();
            for (JsonObject slot : objects(arr(event, "MeetingSlots"))) {
                if (str(slot, "SlotDate").equals(day) && isFree(event, slot)) {
                    slots.add(pick(slot, "SlotId", "RoomName", "SlotTime"));
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("ConferenceId", num(event, "ConferenceId"));
            answer.addProperty("SlotDate", day);
            answer.add("SlotData", slots);
            return answer;
        });
        route("POST meetings/request", p -> request(p, false));
        route("POST meetings/slot-request", p -> request(p, true));
    }

    /** The person's meetings in the event (MeetingType "All" or a status), by date and time; 404 when there are none. */
    private static JsonElement meetings(Map<String, String> p) {
        JsonObject me = auth(p);
        int myId = num(me, "PersonId");
        String type = param(p, "MeetingType");
        List<JsonObject> meetings = objects(arr(event(p), "Meetings"));
        meetings.removeIf(m -> (num(m, "InvitedById") != myId && num(m, "InviteeId") != myId)
                || !(type.isEmpty() || "All".equalsIgnoreCase(type) || type.equalsIgnoreCase(str(m, "Status"))));
        if (meetings.isEmpty()) {
            throw fail(404, "No meetings found");
        }
        meetings.sort(Comparator.comparing((JsonObject m) -> str(m, "MeetingDate"))
                .thenComparingLong(m -> time(str(m, "SlotTime").split("-")[0], "h:mm a")));
        JsonArray answer = new JsonArray();
        for (JsonObject meeting : meetings) {
            JsonObject inviter = person(num(meeting, "InvitedById"));
            JsonObject invitee = person(num(meeting, "InviteeId"));
            JsonObject row = pick(meeting, "MeetingId", "InvitedById", "InviteeId", "MeetingDate", "SlotTime",
                    "MeetingPoint", "MeetingOverview", "Status");
            row.addProperty("InvitedByName", fullName(inviter));
            row.addProperty("InvitedByPhoto", str(inviter, "PhotoPath"));
            row.addProperty("InvitedByCompanyName", str(inviter, "CompanyName"));
            row.addProperty("InviteeName", fullName(invitee));
            row.addProperty("InviteePhoto", str(invitee, "PhotoPath"));
            row.addProperty("InviteeCompanyName", str(invitee, "CompanyName"));
            answer.add(row);
        }
        return answer;
    }

    private static boolean isFree(JsonObject event, JsonObject slot) {
        for (JsonObject meeting : objects(arr(event, "Meetings"))) {
            if (num(meeting, "SlotId") == num(slot, "SlotId") && !DECLINED.equals(str(meeting, "Status"))) {
                return false;
            }
        }
        return true;
    }

    /** A date as the app sends it (M-d-yyyy from the form, yyyy-M-d for slots, or the stored form). */
    private static Date date(String text) {
        Date date = parse(text, MEETING_DATE, "M-d-yyyy", "yyyy-M-d");
        if (date == null) {
            throw fail(400, "Please select a date");
        }
        return date;
    }

    private static JsonObject meeting(Map<String, String> p, JsonObject event, JsonObject me) {
        JsonObject meeting = find(arr(event, "Meetings"), "MeetingId", intParam(p, "MeetingId"));
        if (meeting == null || (num(meeting, "InvitedById") != num(me, "PersonId") && num(meeting, "InviteeId") != num(me, "PersonId"))) {
            throw fail(404, "Meeting " + param(p, "MeetingId") + " not found");
        }
        return meeting;
    }

    private static JsonElement answer(Map<String, String> p, String status) {
        JsonObject me = auth(p);
        JsonObject meeting = meeting(p, event(p), me);
        if (!PENDING.equals(str(meeting, "Status")) && !(DECLINED.equals(status) && ACCEPTED.equals(str(meeting, "Status")))) {
            throw fail(409, "This meeting is already " + str(meeting, "Status").toLowerCase());
        }
        if (ACCEPTED.equals(status) && num(meeting, "InviteeId") != num(me, "PersonId")) {
            throw fail(403, "Only the invited person can accept this meeting");
        }
        meeting.addProperty("Status", status);
        return message(ACCEPTED.equals(status) ? "Meeting accepted" : "Meeting declined");
    }

    /** New date, time, place and message; the one who reschedules becomes the one who invites. */
    private static JsonElement reschedule(Map<String, String> p) {
        JsonObject me = auth(p);
        JsonObject meeting = meeting(p, event(p), me);
        Date date = date(param(p, "MeetingDate"));
        if (text(p, "StartTime").isEmpty() || text(p, "EndTime").isEmpty()) {
            throw fail(400, "Please select a time");
        }
        if (num(meeting, "InviteeId") == num(me, "PersonId")) {
            meeting.addProperty("InviteeId", num(meeting, "InvitedById"));
            meeting.addProperty("InvitedById", num(me, "PersonId"));
        }
        meeting.addProperty("MeetingDate", format(date, MEETING_DATE));
        meeting.addProperty("SlotTime", text(p, "StartTime") + " - " + text(p, "EndTime"));
        meeting.addProperty("SlotId", 0);
        meeting.addProperty("MeetingPoint", text(p, "Location"));
        if (!text(p, "Comments").isEmpty()) {
            meeting.addProperty("MeetingOverview", text(p, "Comments"));
        }
        meeting.addProperty("Status", PENDING);
        return message("Meeting rescheduled");
    }

    /** A meeting request to InviteeId at a free time, or (slot request) in a free slot. */
    private static JsonElement request(Map<String, String> p, boolean inSlot) {
        JsonObject me = auth(p);
        JsonObject event = event(p);
        registered(event, me);
        int inviteeId = intParam(p, "InviteeId");
        JsonObject invitee = attendee(event, inviteeId);
        if (invitee == null) {
            throw fail(404, "This person is not taking part in " + str(event, "ConferenceName"));
        }
        if (inviteeId == num(me, "PersonId")) {
            throw fail(400, "You cannot invite yourself");
        }
        if (!bool(invitee.getAsJsonObject("Privacy"), "ReceiveMeetingRequests")) {
            throw fail(403, fullName(person(inviteeId)) + " does not accept meeting requests");
        }
        JsonObject meeting = new JsonObject();
        if (inSlot) {
            JsonObject slot = find(arr(event, "MeetingSlots"), "SlotId", intParam(p, "SlotId"));
            if (slot == null) {
                throw fail(404, "Slot " + param(p, "SlotId") + " not found");
            }
            if (!isFree(event, slot)) {
                throw fail(409, "This slot is already booked");
            }
            meeting.addProperty("MeetingDate", format(date(str(slot, "SlotDate")), MEETING_DATE));
            meeting.addProperty("SlotTime", str(slot, "SlotTime"));
            meeting.addProperty("SlotId", num(slot, "SlotId"));
            meeting.addProperty("MeetingPoint", text(p, "Location").isEmpty() ? str(slot, "RoomName") : text(p, "Location"));
        } else {
            String time = param(p, "SlotTime").trim();
            if (time.isEmpty() || time.startsWith("-") || time.endsWith("-")) {
                throw fail(400, "Please select a time");
            }
            meeting.addProperty("MeetingDate", format(date(param(p, "MeetingDate")), MEETING_DATE));
            meeting.addProperty("SlotTime", time);
            meeting.addProperty("SlotId", 0);
            meeting.addProperty("MeetingPoint", text(p, "Location"));
        }
        meeting.addProperty("MeetingId", newId());
        meeting.addProperty("InvitedById", num(me, "PersonId"));
        meeting.addProperty("InviteeId", inviteeId);
        meeting.addProperty("Subject", text(p, "Subject"));
        meeting.addProperty("MeetingOverview", text(p, "Message"));
        meeting.addProperty("Status", PENDING);
        arr(event, "Meetings").add(meeting);
        JsonObject answer = message("Your meeting request has been sent to " + fullName(person(inviteeId)));
        answer.addProperty("MeetingId", num(meeting, "MeetingId"));
        return answer;
    }
}
