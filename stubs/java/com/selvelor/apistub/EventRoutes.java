/*
 * Part of the API stand-in (see ApiStubServer): one event. Its info and features, agenda and my agenda,
 * Q&A, session rating, polls, directory, exhibitors and partners, privacy settings, web pages and the
 * organisers' tools (add a person, send a notification or an email).
 */
package com.selvelor.apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.selvelor.apistub.ApiStubServer.*;

final class EventRoutes {

    private static final String[] PRIVACY = {"ReceiveMeetingRequests", "ReceiveMeetingEmails", "ReceiveMessages",
            "ReceiveMessageEmails"};

    private EventRoutes() {
    }

    static void register() {
        route("POST event-info", EventRoutes::eventInfo);
        route("GET agenda", EventRoutes::agenda);
        route("POST my-agenda/toggle", EventRoutes::toggleMyAgenda);
        route("GET session-questions", EventRoutes::questions);
        route("POST session-questions/ask", EventRoutes::askQuestion);
        route("POST session-rating", EventRoutes::rateSession);
        route("POST polls", p -> {
            auth(p);
            return event(p).getAsJsonArray("Polls").deepCopy();
        });
        route("GET participation-types", EventRoutes::participationTypes);
        route("POST directory", p -> directory(p, false));
        route("POST meeting-directory", p -> directory(p, true));
        route("GET exhibitors", p -> {
            JsonArray answer = new JsonArray();
            for (JsonObject company : sortedCompanies(event(p))) {
                if (bool(company, "IsExhibitor")) {
                    answer.add(companyRow(company));
                }
            }
            return answer;
        });
        route("POST partners", EventRoutes::partners);
        route("POST partner-details", EventRoutes::partnerDetails);
        route("GET privacy-settings", p -> pick(registered(event(p), auth(p)).getAsJsonObject("Privacy"), PRIVACY));
        route("POST privacy-settings/update", EventRoutes::updatePrivacy);
        route("GET event/faq-url", p -> webPage("FAQ", str(event(p), "FaqUrl")));
        route("GET event/venue-map-url", p -> webPage("Url", str(event(p), "VenueMapUrl")));
        route("GET event/info-url", p -> webPage("FAQ", str(event(p), "InfoUrl")));
        route("GET event/questionnaire", p -> {
            JsonObject person = auth(p);
            String url = str(event(p), "QuestionnaireUrl");
            return webPage("Data", url.isEmpty() ? "" : url + "?PersonId=" + num(person, "PersonId"));
        });
        route("POST add-person", EventRoutes::addPerson);
        route("POST admin/notification", EventRoutes::sendNotification);
        route("POST admin/email", EventRoutes::sendEmail);
    }

    /** The event with IsMyEventOrCommunity / IsAdmin for the person asking, and its features. */
    private static JsonElement eventInfo(Map<String, String> p) {
        JsonObject person = auth(p);
        JsonObject event = event(p);
        JsonObject info = pick(event, "ConferenceId", "ConferenceName", "ConferenceBanner", "StartDate", "EndDate",
                "StartYear", "EndYear", "StartTime", "EndTime", "AddressLine1", "AddressLine2", "City", "Location",
                "Description", "MeraEventId", "FaceBookId", "TwitterId", "EventFeatureSettings");
        info.addProperty("IsMyEventOrCommunity", attendee(event, num(person, "PersonId")) != null);
        info.addProperty("IsAdmin", isEventAdmin(event, person));
        return info;
    }

    static List<JsonObject> sortedSessions(JsonObject event) {
        List<JsonObject> sessions = objects(arr(event, "Sessions"));
        sessions.sort(Comparator.comparingLong((JsonObject s) -> time(str(s, "SessionDate") + " " + str(s, "StartTime"), DAY_TIME))
                .thenComparingInt(s -> num(s, "SessionId")));
        return sessions;
    }

    /** A session as AgendaEventModel, with the person's own rating and my-agenda flag. */
    static JsonObject sessionRow(JsonObject event, JsonObject session, JsonObject person) {
        int personId = num(person, "PersonId");
        JsonObject row = pick(session, "SessionId", "SessionDate", "Title", "SessionName", "StartTime", "EndTime",
                "Location", "Summary", "SubSessions");
        row.addProperty("ConferenceName", str(event, "ConferenceName"));
        JsonObject rating = find(arr(session, "Ratings"), "PersonId", personId);
        row.addProperty("Rating", rating == null ? 0f : rating.get("Rating").getAsFloat());
        JsonObject attendee = attendee(event, personId);
        row.addProperty("IsInPersonalAgenda", attendee != null && arr(attendee, "MyAgenda").contains(session.get("SessionId")));
        JsonArray speakers = new JsonArray();
        for (JsonElement speakerId : arr(session, "Speakers")) {
            speakers.add(pick(person(speakerId.getAsInt()), "PersonId", "FirstName", "LastName", "JobTitle",
                    "CompanyName", "PhotoPath"));
        }
        row.add("Speakers", speakers);
        return row;
    }

    private static JsonElement agenda(Map<String, String> p) {
        JsonObject person = auth(p);
        JsonObject event = event(p);
        JsonArray agenda = new JsonArray();
        JsonArray dates = new JsonArray();
        for (JsonObject session : sortedSessions(event)) {
            agenda.add(sessionRow(event, session, person));
            if (!dates.contains(session.get("SessionDate"))) {
                dates.add(session.get("SessionDate").deepCopy());
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("Agenda", agenda);
        answer.add("SessionDates", dates);
        return answer;
    }

    private static JsonObject session(JsonObject event, int sessionId) {
        return found(arr(event, "Sessions"), "SessionId", sessionId, "Session");
    }

    /** Adds the session to the person's agenda or takes it out; ResponseCode is the new state. */
    private static JsonElement toggleMyAgenda(Map<String, String> p) {
        JsonObject person = auth(p);
        JsonObject event = event(p);
        JsonObject session = session(event, intParam(p, "SessionId"));
        JsonArray myAgenda = arr(registered(event, person), "MyAgenda");
        boolean added = !myAgenda.remove(session.get("SessionId"));
        if (added) {
            myAgenda.add(session.get("SessionId").deepCopy());
        }
        JsonObject answer = message(added ? "Added to your agenda" : "Removed from your agenda");
        answer.addProperty("ResponseCode", added);
        return answer;
    }

    /** The approved questions of a session, latest first. */
    private static JsonElement questions(Map<String, String> p) {
        auth(p);
        JsonObject event = event(p);
        int sessionId = num(session(event, intParam(p, "SessionId")), "SessionId");
        List<JsonObject> questions = new ArrayList<>();
        for (JsonObject question : objects(arr(event, "Questions"))) {
            if (num(question, "SessionId") == sessionId && bool(question, "Approved")) {
                questions.add(question);
            }
        }
        questions.sort(Comparator.comparingInt((JsonObject q) -> num(q, "QuestionId")).reversed());
        JsonArray answer = new JsonArray();
        for (JsonObject question : questions) {
            JsonObject row = pick(question, "QuestionId", "Question", "Date");
            row.addProperty("FullName", fullName(person(num(question, "PersonId"))));
            answer.add(row);
        }
        return answer;
    }

    /** Stores the question; it is listed once a moderator approves it. */
    private static JsonElement askQuestion(Map<String, String> p) {
        JsonObject person = auth(p);
        JsonObject event = event(p);
        JsonObject session = session(event, intParam(p, "SessionId"));
        registered(event, person);
        String text = text(p, "Question");
        if (text.isEmpty()) {
            throw fail(400, "Please enter your question");
        }
        JsonObject question = new JsonObject();
        question.addProperty("QuestionId", newId());
        question.addProperty("SessionId", num(session, "SessionId"));
        question.addProperty("PersonId", num(person, "PersonId"));
        question.addProperty("Question", text);
        question.addProperty("Date", now(DAY_TIME));
        question.addProperty("Approved", false);
        arr(event, "Questions").add(question);
        return message("Thank you! Your question will be shown once the moderator approves it.");
    }

    /** Stores the person's rating of a session (NewsAndEventsiId), replacing an earlier one. */
    private static JsonElement rateSession(Map<String, String> p) {
        JsonObject person = person(intParam(p, "PersonId"));
        JsonObject session = session(event(p), intParam(p, "NewsAndEventsiId"));
        float value;
        try {
            value = Float.parseFloat(param(p, "Rating"));
        } catch (NumberFormatException e) {
            throw fail(400, "Rating is missing or not a number");
        }
        if (value < 0 || value > 5) {
            throw fail(400, "Rating must be between 0 and 5");
        }
        JsonArray ratings = arr(session, "Ratings");
        JsonObject rating = find(ratings, "PersonId", num(person, "PersonId"));
        if (rating == null) {
            rating = new JsonObject();
            rating.addProperty("PersonId", num(person, "PersonId"));
            ratings.add(rating);
        }
        rating.addProperty("Rating", value);
        rating.addProperty("Comment", param(p, "Comment"));
        return message("Thank you for rating this session");
    }

    /** Each participation name of the event with its number of people, in order of first registration. */
    private static JsonElement participationTypes(Map<String, String> p) {
        auth(p);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject attendee : objects(arr(event(p), "Attendees"))) {
            counts.merge(str(attendee, "ParticipationName"), 1, Integer::sum);
        }
        JsonArray answer = new JsonArray();
        for (Map.Entry<String, Integer> type : counts.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("ParticipationName", type.getKey());
            row.addProperty("Count", type.getValue());
            answer.add(row);
        }
        return answer;
    }

    /**
     * One page (InitialCount = offset, MaxCount = size) of the event's people of type FromFilter (all when
     * empty); Sort "0" keeps the order of registration, any other sorts by name. For meetings: everyone but
     * the person asking who accepts meeting requests.
     */
    private static JsonElement directory(Map<String, String> p, boolean forMeetings) {
        JsonObject me = auth(p);
        JsonObject event = event(p);
        String type = param(p, "FromFilter");
        List<JsonObject> people = new ArrayList<>();
        for (JsonObject attendee : objects(arr(event, "Attendees"))) {
            if (!type.isEmpty() && !type.equalsIgnoreCase(str(attendee, "ParticipationName"))) {
                continue;
            }
            if (forMeetings && (num(attendee, "PersonId") == num(me, "PersonId")
                    || !bool(attendee.getAsJsonObject("Privacy"), "ReceiveMeetingRequests"))) {
                continue;
            }
            people.add(person(num(attendee, "PersonId")));
        }
        if (!"0".equals(param(p, "Sort").trim())) {
            people = AccountRoutes.sortedByName(people);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject person : page(people, intParam(p, "InitialCount", 0), intParam(p, "MaxCount", -1))) {
            JsonObject row = pick(person, "PersonId", "FirstName", "LastName", "JobTitle", "CompanyName", "PhotoPath");
            row.addProperty("FullName", fullName(person));
            rows.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("PersonDetails", rows);
        return answer;
    }

    static List<JsonObject> sortedCompanies(JsonObject event) {
        List<JsonObject> companies = objects(arr(event, "Companies"));
        companies.sort(Comparator.comparing((JsonObject c) -> str(c, "CompanyName").toLowerCase()));
        return companies;
    }

    static JsonObject companyRow(JsonObject company) {
        JsonObject row = pick(company, "CompanyId", "CompanyName");
        row.addProperty("CompanyLogo", UPLOADS + str(company, "LogoGuid"));
        return row;
    }

    /** The event's partners grouped by category, categories in order of first appearance. */
    private static JsonElement partners(Map<String, String> p) {
        auth(p);
        Map<String, JsonArray> categories = new LinkedHashMap<>();
        for (JsonObject company : objects(arr(event(p), "Companies"))) {
            String category = str(company, "PartnerCategory");
            if (!category.isEmpty()) {
                categories.computeIfAbsent(category, c -> new JsonArray()).add(companyRow(company));
            }
        }
        JsonArray answer = new JsonArray();
        for (Map.Entry<String, JsonArray> category : categories.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("FilterName", category.getKey());
            row.add("CompanyDetails", category.getValue());
            answer.add(row);
        }
        return answer;
    }

    private static JsonElement partnerDetails(Map<String, String> p) {
        auth(p);
        JsonObject company = found(arr(event(p), "Companies"), "CompanyId", intParam(p, "CompanyId"), "Company");
        JsonObject details = pick(company, "CompanyName", "CompanyType", "Description", "Facebook", "Twitter",
                "LinkedIn", "Website");
        details.addProperty("CompanuLogoGuid", str(company, "LogoGuid"));
        JsonArray answer = new JsonArray();
        answer.add(details);
        return answer;
    }

    private static JsonElement updatePrivacy(Map<String, String> p) {
        JsonObject privacy = registered(event(p), auth(p)).getAsJsonObject("Privacy");
        for (String key : PRIVACY) {
            if (p.containsKey(key)) {
                privacy.addProperty(key, Boolean.parseBoolean(param(p, key)));
            }
        }
        return pick(privacy, PRIVACY);
    }

    private static JsonElement webPage(String key, String value) {
        JsonObject answer = new JsonObject();
        answer.addProperty(key, value);
        return answer;
    }

    private static JsonObject organiser(Map<String, String> p, JsonObject event) {
        JsonObject person = auth(p);
        if (!isEventAdmin(event, person)) {
            throw fail(403, "Only the organisers of " + str(event, "ConferenceName") + " can do this");
        }
        return person;
    }

    /** Registers a person (created with a new password when the email is new) for the event. */
    private static JsonElement addPerson(Map<String, String> p) {
        JsonObject event = event(p);
        organiser(p, event);
        String email = text(p, "Email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw fail(400, "Please enter a valid email");
        }
        JsonObject person = personByUserName(email);
        if (person == null) {
            if (text(p, "FirstName").isEmpty()) {
                throw fail(400, "Please enter the first name");
            }
            person = new JsonObject();
            int personId = newId();
            person.addProperty("PersonId", personId);
            person.addProperty("UserName", email);
            person.addProperty("Password", "welcome" + personId);
            person.addProperty("Salutation", "");
            person.addProperty("FirstName", text(p, "FirstName"));
            person.addProperty("LastName", text(p, "LastName").isEmpty() ? null : text(p, "LastName"));
            person.addProperty("Email", email);
            person.addProperty("Phone", text(p, "Mobile"));
            for (String key : new String[]{"JobTitle", "CompanyName", "PhotoPath", "PersonalProfile", "City",
                    "Interest", "OneLiner", "FaceBookUrl", "Twitter", "LinkedIn", "FacebookId", "TwitterId",
                    "AppLauncherConference"}) {
                person.addProperty(key, "");
            }
            person.addProperty("AppLauncherId", 0);
            person.addProperty("IsRestricted", false);
            person.addProperty("IsAdmin", false);
            person.add("Business", new JsonObject());
            person.add("Academic", new JsonObject());
            people().add(person);
        } else if (attendee(event, num(person, "PersonId")) != null) {
            throw fail(409, email + " is already registered for " + str(event, "ConferenceName"));
        }
        JsonObject attendee = new JsonObject();
        attendee.addProperty("PersonId", num(person, "PersonId"));
        attendee.addProperty("ParticipationName", text(p, "ParticipationName").isEmpty() ? "Attendee" : text(p, "ParticipationName"));
        attendee.addProperty("IsAdmin", false);
        attendee.add("MyAgenda", new JsonArray());
        JsonObject privacy = new JsonObject();
        for (String key : PRIVACY) {
            privacy.addProperty(key, true);
        }
        attendee.add("Privacy", privacy);
        arr(event, "Attendees").add(attendee);
        JsonObject answer = message(fullName(person) + " was added to " + str(event, "ConferenceName"));
        answer.addProperty("PersonId", num(person, "PersonId"));
        return answer;
    }

    /** The people of the event that a message for ParticipationName (all when empty or "All") reaches. */
    private static List<JsonObject> audience(JsonObject event, String participation) {
        List<JsonObject> people = new ArrayList<>();
        for (JsonObject attendee : objects(arr(event, "Attendees"))) {
            if (participation.isEmpty() || "All".equalsIgnoreCase(participation)
                    || participation.equalsIgnoreCase(str(attendee, "ParticipationName"))) {
                people.add(person(num(attendee, "PersonId")));
            }
        }
        return people;
    }

    private static JsonElement sendNotification(Map<String, String> p) {
        JsonObject event = event(p);
        organiser(p, event);
        String text = text(p, "Message");
        if (text.isEmpty()) {
            throw fail(400, "Please enter a message");
        }
        String participation = text(p, "ParticipationName");
        JsonObject notification = new JsonObject();
        notification.addProperty("NotificationId", newId());
        notification.addProperty("Title", str(event, "ConferenceName"));
        notification.addProperty("Message", text);
        notification.addProperty("Date", now(DAY_TIME));
        notification.addProperty("ParticipationName", "All".equalsIgnoreCase(participation) ? "" : participation);
        arr(event, "Notifications").add(notification);
        return message("Notification sent to " + audience(event, participation).size() + " participants");
    }

    private static JsonElement sendEmail(Map<String, String> p) {
        JsonObject event = event(p);
        organiser(p, event);
        if (text(p, "Subject").isEmpty() || text(p, "Message").isEmpty()) {
            throw fail(400, "Please enter a subject and a message");
        }
        JsonArray recipients = new JsonArray();
        for (JsonObject person : audience(event, "")) {
            recipients.add(new JsonPrimitive(str(person, "Email")));
        }
        JsonObject email = new JsonObject();
        email.addProperty("Subject", text(p, "Subject"));
        email.addProperty("Message", text(p, "Message"));
        email.addProperty("Date", now(DAY_TIME));
        email.add("Recipients", recipients);
        arr(event, "Emails").add(email);
        return message("Email sent to " + recipients.size() + " participants");
    }
}
