/*
 * Part of the API stand-in (see ApiStubServer): the white label and its people. Login, forgot password, app
 * info, about, white-label items, the event lists, notifications, contact form, push registration, profiles,
 * search and password change.
 */
package com.selvelor.apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.selvelor.apistub.ApiStubServer.*;

final class AccountRoutes {

    /**
     * The fields every profile answer copies from the person; profile() adds FullName,
     * AgendaAsSpeaker and Papers after them.
     */
    private static final String[] PROFILE_FIELDS = {"PersonId", "FirstName", "LastName", "JobTitle", "CompanyName",
            "PhotoPath", "PersonalProfile", "Email", "Phone", "City", "Interest", "OneLiner", "FaceBookUrl", "Twitter", "LinkedIn"};

    private AccountRoutes() {
    }

    static void register() {
        route("POST login", AccountRoutes::login);
        route("POST forgot-password", AccountRoutes::forgotPassword);
        route("POST app-info", AccountRoutes::appInfo);
        route("GET about", p -> {
            // About is cut down to its banner and description, then given the WhiteLabelId of
            // whiteLabel() rather than of the About object.
            JsonObject about = pick(whiteLabel(p).getAsJsonObject("About"), "ItemBanner", "ItemDescription");
            about.addProperty("WhiteLabelId", num(whiteLabel(), "WhiteLabelId"));
            return about;
        });
        route("GET white-label-item", AccountRoutes::whiteLabelItem);
        route("POST events/upcoming", p -> eventList(p, true));
        route("POST events/past", p -> eventList(p, false));
        route("GET notifications", AccountRoutes::notifications);
        route("POST contact-us", AccountRoutes::contactUs);
        route("POST onesignal/register", AccountRoutes::registerDevice);
        route("GET profile", p -> {
            // auth's result is unused here: the profile returned is that of the PersonId
            // parameter, which need not be the caller.
            auth(p);
            whiteLabel(p);
            return profile(person(intParam(p, "PersonId")), null);
        });
        route("GET event-profile", p -> {
            auth(p);
            // Like GET profile, but only sessions of the event that event(p) returns count toward
            // AgendaAsSpeaker and Papers.
            return profile(person(intParam(p, "PersonId")), event(p));
        });
        route("GET profile/academic", p -> {
            auth(p);
            JsonObject academic = pick(person(intParam(p, "PersonId")).getAsJsonObject("Academic"), "CollegeName", "Group",
                    "Year", "Description", "FaceBookUrl", "Twitter", "LinkedIn");
            // Answered as a one-element array holding the picked Academic fields, not as a bare
            // object.
            return array(Collections.singletonList(academic));
        });
        route("GET profile/business", p -> {
            auth(p);
            JsonObject person = person(intParam(p, "PersonId"));
            JsonObject business = pick(person.getAsJsonObject("Business"), "CompanyName", "Description", "FaceBookUrl",
                    "Twitter", "LinkedIn", "PhotoPath");
            // PersonId is taken from the person, so the row carries it whatever the Business
            // object holds.
            business.addProperty("PersonId", num(person, "PersonId"));
            return array(Collections.singletonList(business));
        });
        route("POST profile/update", AccountRoutes::updateProfile);
        route("POST search", AccountRoutes::search);
        route("POST event-search", AccountRoutes::eventSearch);
        route("POST change-password", AccountRoutes::changePassword);
    }

    private static JsonElement login(Map<String, String> p) {
        JsonObject person = auth(p);
        String appName = param(p, "AppName");
        // An empty AppName skips the check, so a login need not name the app; any other name must
        // equal the white label's AppName or the answer is 404.
        if (!appName.isEmpty() && !appName.equals(str(whiteLabel(), "AppName"))) {
            throw fail(404, "Unknown app " + appName);
        }
        JsonObject login = pick(person, "PersonId", "UserName", "Password", "Salutation", "FirstName", "LastName",
                "CompanyName", "Email", "Phone", "PhotoPath", "FacebookId", "TwitterId", "AppLauncherConference",
                "AppLauncherId", "IsRestricted", "IsAdmin");
        // JobTitle and PersonalProfile go out a second time under the names Designation and
        // PersonProfile.
        login.addProperty("Designation", str(person, "JobTitle"));
        login.addProperty("PersonProfile", str(person, "PersonalProfile"));
        return login;
    }

    // HTTP 200 with the StatusCode in the body, which the app reads; 400 when no user name is given.
    private static JsonElement forgotPassword(Map<String, String> p) {
        if (text(p, "UserName").isEmpty()) {
            throw fail(400, "UserName is missing");
        }
        JsonObject person = personByUserName(param(p, "UserName"));
        // When personByUserName gives null the not-registered message is used with StatusCode 404;
        // otherwise the message names the person's stored Email and StatusCode is 200.
        JsonObject answer = message(person == null ? "You are not a registered user"
                : "Your password has been sent to " + str(person, "Email"));
        answer.addProperty("StatusCode", person == null ? 404 : 200);
        return answer;
    }

    private static JsonElement appInfo(Map<String, String> p) {
        JsonObject info = whiteLabel().getAsJsonObject("AppInfo");
        // Unlike login, there is no empty-name shortcut here: AppName must equal the stored one
        // exactly.
        if (!str(info, "AppName").equals(param(p, "AppName"))) {
            throw fail(404, "Unknown app " + param(p, "AppName"));
        }
        // The deep copy keeps the stored AppInfo from gaining the WhiteLabelItems list added
        // below; each listed item keeps only its id, type and title.
        JsonObject answer = info.deepCopy();
        JsonArray items = new JsonArray();
        for (JsonObject item : objects(arr(whiteLabel(), "Items"))) {
            items.add(pick(item, "WhiteLabelItemId", "ItemType", "ItemTitle"));
        }
        answer.add("WhiteLabelItems", items);
        return answer;
    }

    private static JsonElement whiteLabelItem(Map<String, String> p) {
        // The item is matched on WhiteLabelItemId against the integer parameter, and deepCopy
        // keeps the answer from sharing the stored object.
        return found(arr(whiteLabel(p), "Items"), "WhiteLabelItemId", intParam(p, "WhiteLabelItemId"), "Item").deepCopy();
    }

    /** Upcoming events (ending today or later) by start date, or past ones, latest first. */
    private static JsonElement eventList(Map<String, String> p, final boolean upcoming) {
        auth(p);
        if (!param(p, "AppName").equals(str(whiteLabel(), "AppName"))) {
            throw fail(404, "Unknown app " + param(p, "AppName"));
        }
        // Clearing the time of day makes the cut-off midnight today in the default time zone, so
        // an event whose EndDate is today still lists as upcoming until the day is over.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject event : objects(events())) {
            // The comparison is checked for equality with the flag, so each event falls in exactly
            // one of the two lists: ending today or later for upcoming, ended before today for
            // past.
            if ((time(str(event, "EndDate"), DAY) >= today.getTimeInMillis()) == upcoming) {
                list.add(event);
            }
        }
        Comparator<JsonObject> byStart = Comparator.comparingLong(e -> time(str(e, "StartDate"), DAY));
        // Upcoming events start earliest first, past ones latest first; List.sort is stable, so
        // events with the same StartDate keep their events() order in both lists.
        list.sort(upcoming ? byStart : byStart.reversed());
        JsonArray answer = new JsonArray();
        for (JsonObject event : list) {
            answer.add(pick(event, "ConferenceId", "ConferenceName", "ConferenceBanner", "StartDate"));
        }
        return answer;
    }

    /** App-wide notifications for ConferenceId 0, else the event's ones meant for the person's participation. */
    private static JsonElement notifications(Map<String, String> p) {
        JsonObject person = auth(p);
        List<JsonObject> list = new ArrayList<>();
        // A missing ConferenceId or 0 (the default given to intParam) selects the white label's
        // notifications with no audience filtering.
        if (intParam(p, "ConferenceId", 0) == 0) {
            list.addAll(objects(arr(whiteLabel(), "Notifications")));
        } else {
            JsonObject event = event(p);
            // attendee is null when the person is not in this event; then only notifications with
            // an empty ParticipationName are kept.
            JsonObject attendee = attendee(event, num(person, "PersonId"));
            for (JsonObject notification : objects(arr(event, "Notifications"))) {
                String audience = str(notification, "ParticipationName");
                // An empty ParticipationName means everyone; otherwise it must equal the
                // attendee's ignoring case, so "speaker" matches "Speaker".
                if (audience.isEmpty() || (attendee != null && audience.equalsIgnoreCase(str(attendee, "ParticipationName")))) {
                    list.add(notification);
                }
            }
        }
        // reversed() applies to the whole chain, so the newest Date comes first and, among equal
        // dates, the higher NotificationId.
        list.sort(Comparator.comparingLong((JsonObject n) -> time(str(n, "Date"), DAY_TIME))
                .thenComparingInt(n -> num(n, "NotificationId")).reversed());
        JsonArray answer = new JsonArray();
        for (JsonObject notification : list) {
            answer.add(pick(notification, "NotificationId", "Title", "Message", "Date"));
        }
        return answer;
    }

    private static JsonElement contactUs(Map<String, String> p) {
        // The white label is fetched before the Email check; the stored request goes into its
        // ContactRequests array in place.
        JsonObject whiteLabel = whiteLabel(p);
        if (text(p, "Email").isEmpty()) {
            throw fail(400, "Please enter your email");
        }
        JsonObject request = new JsonObject();
        // Every field is stored through param as sent; only Email has to be non-empty.
        for (String key : new String[]{"FullName", "Email", "Phone", "Subject", "Description"}) {
            request.addProperty(key, param(p, key));
        }
        request.addProperty("Date", now(DAY_TIME));
        arr(whiteLabel, "ContactRequests").add(request);
        return message("Thank you for contacting us, " + text(p, "FullName", "Email") + ". We will get back to you soon.");
    }

    private static JsonElement registerDevice(Map<String, String> p) {
        String playerId = text(p, "PlayerId");
        if (playerId.isEmpty()) {
            throw fail(400, "PlayerId is required");
        }
        JsonArray devices = arr(whiteLabel(), "Devices");
        // Walks backwards so that remove(i) never shifts an entry not yet checked; every earlier
        // registration of this PlayerId is dropped, leaving one entry per device after the add
        // below.
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (str(devices.get(i).getAsJsonObject(), "PlayerId").equals(playerId)) {
                devices.remove(i);
            }
        }
        JsonObject device = new JsonObject();
        device.addProperty("PlayerId", playerId);
        device.addProperty("UserName", param(p, "UserName"));
        device.addProperty("Email", param(p, "Email"));
        // Boolean.parseBoolean gives true only for "true" in any letter case; anything else,
        // including a missing value, is false.
        device.addProperty("IsAndroid", Boolean.parseBoolean(param(p, "IsAndroid")));
        device.addProperty("Date", now(DAY_TIME));
        devices.add(device);
        return message("Device registered");
    }

    /** A person's profile with the sessions they speak at and their papers, in one event or in all. */
    static JsonObject profile(JsonObject person, JsonObject onlyEvent) {
        // onlyEvent is matched by reference, not by ConferenceId, so it counts only if it is the
        // very object events() holds; null takes every event.
        JsonObject profile = pick(person, PROFILE_FIELDS);
        profile.addProperty("FullName", fullName(person));
        JsonArray agenda = new JsonArray();
        JsonArray papers = new JsonArray();
        for (JsonObject event : objects(events())) {
            if (onlyEvent != null && event != onlyEvent) {
                continue;
            }
            for (JsonObject session : EventRoutes.sortedSessions(event)) {
                // contains compares JsonElements with equals, so a session counts when one of its
                // Speakers entries equals the person's PersonId element.
                if (!arr(session, "Speakers").contains(person.get("PersonId"))) {
                    continue;
                }
                agenda.add(pick(session, "Title", "SessionDate", "StartTime", "EndTime", "Location"));
                // Papers come only from sub-sessions of sessions the person speaks at, and only
                // those with a non-empty PaperLink.
                for (JsonObject sub : objects(arr(session, "SubSessions"))) {
                    if (!str(sub, "PaperLink").isEmpty()) {
                        papers.add(pick(sub, "Title", "PaperLink"));
                    }
                }
            }
        }
        profile.add("AgendaAsSpeaker", agenda);
        profile.add("Papers", papers);
        return profile;
    }

    /**
     * Stores what was sent into one part of the person's profile: the academic one when CollegeName, Group or
     * YearWithSemister is sent, else the personal one when any personal field is sent, else the business one.
     * FacebookUrl / TwitterUrl / LinkedInUrl fill FaceBookUrl / Twitter / LinkedIn; FileName with FileStream
     * (base64) sets the part's photo.
     */
    private static JsonElement updateProfile(Map<String, String> p) {
        JsonObject person = auth(p);
        // PersonId defaults to the caller's own id, so leaving it out passes; any other id is
        // refused with 403.
        if (intParam(p, "PersonId", num(person, "PersonId")) != num(person, "PersonId")) {
            throw fail(403, "You can only edit your own profile");
        }
        // Maps request key to stored field, in insertion order; when two keys feed one field, the
        // one put later is written last and wins, e.g. with both Phone and Mobile sent, Phone ends
        // up holding Mobile's value, and FacebookUrl overrides FaceBookUrl.
        Map<String, String> fields = new LinkedHashMap<>();
        JsonObject target;
        // Keys are tested by presence, not value, so even an empty CollegeName selects the
        // academic part.
        if (p.containsKey("CollegeName") || p.containsKey("Group") || p.containsKey("YearWithSemister")) {
            target = person.getAsJsonObject("Academic");
            fields.put("CollegeName", "CollegeName");
            fields.put("Group", "Group");
            fields.put("YearWithSemister", "Year");
            fields.put("Description", "Description");
        } else if (hasAny(p, "FirstName", "LastName", "Salutation", "JobTitle", "Designation", "PersonalProfile",
                "PersonProfile", "Email", "Phone", "Mobile", "City", "Interest", "OneLiner")) {
            target = person;
            for (String key : new String[]{"FirstName", "LastName", "Salutation", "JobTitle", "CompanyName",
                    "PersonalProfile", "Email", "Phone", "City", "Interest", "OneLiner"}) {
                fields.put(key, key);
            }
            fields.put("Designation", "JobTitle");
            fields.put("PersonProfile", "PersonalProfile");
            fields.put("Mobile", "Phone");
            fields.put("FaceBookUrl", "FaceBookUrl");
            fields.put("Twitter", "Twitter");
            fields.put("LinkedIn", "LinkedIn");
        } else {
            target = person.getAsJsonObject("Business");
            fields.put("CompanyName", "CompanyName");
            fields.put("Description", "Description");
        }
        fields.put("FacebookUrl", "FaceBookUrl");
        fields.put("TwitterUrl", "Twitter");
        fields.put("LinkedInUrl", "LinkedIn");
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // Only keys present in the request are written, trimmed; every other field keeps its
            // stored value.
            if (p.containsKey(field.getKey())) {
                target.addProperty(field.getValue(), p.get(field.getKey()).trim());
            }
        }
        // Only a non-empty FileStream sets the photo: PersonId 7 with FileName a.jpg gives UPLOADS
        // followed by "7-a.jpg", stored on the chosen part.
        if (!text(p, "FileStream").isEmpty()) {
            target.addProperty("PhotoPath", UPLOADS + num(person, "PersonId") + "-" + text(p, "FileName"));
        }
        return message("Your profile has been updated");
    }

    /**
     * True as soon as one key is present, even with an empty value.
     */
    private static boolean hasAny(Map<String, String> p, String... keys) {
        for (String key : keys) {
            if (p.containsKey(key)) {
                return true;
            }
        }
        return false;
    }

    /** Search over the white label: events, people and companies. */
    private static JsonElement search(Map<String, String> p) {
        auth(p);
        whiteLabel(p);
        String query = param(p, "SearchText");
        JsonArray people = new JsonArray();
        // People are ordered by lowercased full name, so "ann" sorts before "Bob"; events and
        // companies below keep events() order.
        for (JsonObject person : sortedByName(objects(people()))) {
            if (personMatches(person, query)) {
                people.add(personRow(person));
            }
        }
        JsonArray events = new JsonArray();
        JsonArray companies = new JsonArray();
        // A company may appear in several events; companyNames keeps only the first row for each
        // exact CompanyName.
        List<String> companyNames = new ArrayList<>();
        for (JsonObject event : objects(events())) {
            if (matches(str(event, "ConferenceName"), query)) {
                events.add(pick(event, "ConferenceId", "ConferenceName", "StartDate"));
            }
            for (JsonObject company : objects(arr(event, "Companies"))) {
                if (matches(str(company, "CompanyName"), query) && !companyNames.contains(str(company, "CompanyName"))) {
                    companyNames.add(str(company, "CompanyName"));
                    companies.add(EventRoutes.companyRow(company));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("Events", events);
        answer.add("People", people);
        answer.add("Companies", companies);
        return answer;
    }

    /** Search in one event: its people, exhibitors, sponsors (partners) and sessions. */
    private static JsonElement eventSearch(Map<String, String> p) {
        JsonObject me = auth(p);
        JsonObject event = event(p);
        String query = param(p, "SearchText");
        List<JsonObject> attendees = new ArrayList<>();
        for (JsonObject attendee : objects(arr(event, "Attendees"))) {
            // Each attendee entry is replaced by its full person record before matching, so names,
            // job titles and companies can be searched.
            attendees.add(person(num(attendee, "PersonId")));
        }
        JsonArray people = new JsonArray();
        for (JsonObject person : sortedByName(attendees)) {
            if (personMatches(person, query)) {
                people.add(personRow(person));
            }
        }
        JsonArray exhibitors = new JsonArray();
        JsonArray sponsors = new JsonArray();
        for (JsonObject company : EventRoutes.sortedCompanies(event)) {
            if (matches(str(company, "CompanyName"), query)) {
                // A company can land in both lists: as exhibitor when IsExhibitor is set, as
                // sponsor when PartnerCategory is non-empty.
                if (bool(company, "IsExhibitor")) {
                    exhibitors.add(EventRoutes.companyRow(company));
                }
                if (!str(company, "PartnerCategory").isEmpty()) {
                    sponsors.add(EventRoutes.companyRow(company));
                }
            }
        }
        JsonArray agenda = new JsonArray();
        for (JsonObject session : EventRoutes.sortedSessions(event)) {
            // Title and SessionName are searched together as one newline-joined string; the caller
            // is passed on to sessionRow.
            if (matches(str(session, "Title") + "\n" + str(session, "SessionName"), query)) {
                agenda.add(EventRoutes.sessionRow(event, session, me));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("People", people);
        answer.add("Exhibitors", exhibitors);
        answer.add("Sponsors", sponsors);
        answer.add("Agenda", agenda);
        return answer;
    }

    private static boolean personMatches(JsonObject person, String query) {
        // A person is found by full name, job title or company, joined into one string for
        // matches.
        return matches(fullName(person) + "\n" + str(person, "JobTitle") + "\n" + str(person, "CompanyName"), query);
    }

    private static JsonObject personRow(JsonObject person) {
        JsonObject row = pick(person, "PersonId", "JobTitle", "CompanyName", "PhotoPath");
        row.addProperty("FullName", fullName(person));
        return row;
    }

    static List<JsonObject> sortedByName(List<JsonObject> people) {
        // Sorts a copy, so the caller's list keeps its order; equal names keep their input order
        // because List.sort is stable.
        List<JsonObject> sorted = new ArrayList<>(people);
        sorted.sort(Comparator.comparing((JsonObject person) -> fullName(person).toLowerCase()));
        return sorted;
    }

    private static JsonElement changePassword(Map<String, String> p) {
        JsonObject person = auth(p);
        // The current password must equal the stored one exactly; the new one is stored untrimmed,
        // though an all-blank one is refused.
        if (!str(person, "Password").equals(param(p, "CurrentPassword"))) {
            throw fail(400, "The current password is not correct");
        }
        if (param(p, "NewPassword").trim().isEmpty()) {
            throw fail(400, "Please enter a new password");
        }
        person.addProperty("Password", param(p, "NewPassword"));
        return message("Your password has been changed");
    }
}
