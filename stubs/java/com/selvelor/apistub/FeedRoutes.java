/*
 * Part of the API stand-in (see ApiStubServer): the news feeds (the white label's and each event's: posts,
 * likes, comments, edits), the reward points earned in them and the leaderboard, the Facebook page feed
 * (/facebook/oauth/access_token, /facebook/{page}, /facebook/{id}/posts) and the tweet timeline
 * (/twitter/timeline?screen_name=..., /twitter/search?q=...).
 */
package com.selvelor.apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.selvelor.apistub.ApiStubServer.*;

final class FeedRoutes {

    private FeedRoutes() {
    }

    static void register() {
        // The white label's feed.
        route("GET newsfeed", p -> {
            JsonObject whiteLabel = whiteLabel(p);
            int personId = intParam(p, "PersonId", 0);
            JsonArray rows = new JsonArray();
            for (JsonObject post : range(newestFirst(arr(whiteLabel, "NewsFeed")), p)) {
                rows.add(whiteLabelPost(post, personId));
            }
            JsonObject answer = new JsonObject();
            answer.add("ServiceAppNewsFeedDetails", rows);
            return answer;
        });
        route("GET newsfeed/single", p ->
                whiteLabelPost(post(arr(whiteLabel(p), "NewsFeed"), intParam(p, "NewsFeedId")), intParam(p, "PersonId", 0)));
        route("POST newsfeed/status", p -> {
            JsonObject me = auth(p);
            return addPost(arr(whiteLabel(p), "NewsFeed"), me, required(text(p, "Message"), "Please write something"), "", "");
        });
        route("POST newsfeed/image", p -> {
            JsonObject me = auth(p);
            return addPost(arr(whiteLabel(p), "NewsFeed"), me, text(p, "Message"), upload(p), "");
        });
        route("POST newsfeed/video", p -> {
            JsonObject me = auth(p);
            return addPost(arr(whiteLabel(p), "NewsFeed"), me, text(p, "Message"), "",
                    required(text(p, "YouTubeUrl"), "Please enter the video link"));
        });
        route("POST newsfeed/edit", p -> {
            JsonObject me = auth(p);
            JsonObject post = post(arr(whiteLabel(p), "NewsFeed"), intParam(p, "NewsFeedId"));
            mayChange(post, me, bool(me, "IsAdmin"));
            post.addProperty("Message", required(text(p, "Message"), "Please write something"));
            return message("Post updated");
        });
        route("POST newsfeed/delete", p -> {
            JsonObject me = auth(p);
            JsonArray feed = arr(whiteLabel(p), "NewsFeed");
            JsonObject post = post(feed, intParam(p, "NewsFeedId"));
            mayChange(post, me, bool(me, "IsAdmin"));
            feed.remove(post);
            return message("Post deleted");
        });
        route("POST newsfeed/like", p -> like(post(arr(whiteLabel(p), "NewsFeed"), intParam(p, "NewsFeedId")), auth(p)));
        route("GET newsfeed/likes", p -> {
            auth(p);
            JsonObject post = post(arr(whiteLabel(p), "NewsFeed"), intParam(p, "NewsFeedId"));
            JsonArray rows = new JsonArray();
            for (JsonObject like : range(newestFirst(arr(post, "Likes")), p)) {
                JsonObject person = person(num(like, "PersonId"));
                JsonObject row = pick(person, "PersonId", "PhotoPath");
                row.addProperty("PersonName", fullName(person));
                rows.add(row);
            }
            return rows;
        });
        route("GET newsfeed/comments", p -> {
            auth(p);
            JsonObject post = post(arr(whiteLabel(p), "NewsFeed"), intParam(p, "NewsFeedId"));
            JsonArray rows = new JsonArray();
            for (JsonObject comment : range(newestFirst(arr(post, "Comments")), p)) {
                JsonObject person = person(num(comment, "PersonId"));
                JsonObject row = pick(person, "PersonId", "PhotoPath");
                row.addProperty("PKNewsFeedCommentId", num(comment, "Id"));
                row.addProperty("PersonName", fullName(person));
                row.addProperty("CommentedDate", str(comment, "Date"));
                row.addProperty("Comment", str(comment, "Comment"));
                rows.add(row);
            }
            return rows;
        });
        route("POST newsfeed/comment", p ->
                comment(post(arr(whiteLabel(p), "NewsFeed"), intParam(p, "NewsFeedId")), auth(p), text(p, "Comment")));
        route("POST newsfeed/comment/edit", p -> {
            JsonObject me = auth(p);
            JsonObject comment = comment(post(arr(whiteLabel(p), "NewsFeed"), intParam(p, "NewsFeedId")), intParam(p, "CommentId"));
            mayChange(comment, me, bool(me, "IsAdmin"));
            comment.addProperty("Comment", required(text(p, "Comment"), "Please write a comment"));
            return message("Comment updated");
        });
        route("POST newsfeed/comment/delete", p -> {
            JsonObject me = auth(p);
            JsonObject post = post(arr(whiteLabel(p), "NewsFeed"), intParam(p, "NewsFeedId"));
            JsonObject comment = comment(post, intParam(p, "CommentId"));
            mayChange(comment, me, bool(me, "IsAdmin"));
            arr(post, "Comments").remove(comment);
            return message("Comment deleted");
        });

        // An event's feed: anyone signed in reads it, the event's people write in it.
        route("GET event-newsfeed", p -> {
            JsonObject me = auth(p);
            JsonObject event = event(p);
            JsonArray rows = new JsonArray();
            for (JsonObject post : page(newestFirst(arr(event, "NewsFeed")), intParam(p, "InitialCount", 0), intParam(p, "MaxCount", -1))) {
                rows.add(eventPost(post, num(me, "PersonId")));
            }
            boolean member = attendee(event, num(me, "PersonId")) != null;
            JsonObject settings = new JsonObject();
            settings.addProperty("CanUploadPhoto", member);
            settings.addProperty("CanUploadVideo", member);
            settings.addProperty("CanMessage", member);
            JsonObject answer = new JsonObject();
            answer.add("ServiceFeeds", rows);
            answer.add("FeedsSettings", settings);
            return answer;
        });
        route("GET event-newsfeed/single", p -> {
            JsonObject me = auth(p);
            JsonArray rows = new JsonArray();
            rows.add(eventPost(post(arr(event(p), "NewsFeed"), intParam(p, "NewsFeedId")), num(me, "PersonId")));
            JsonObject answer = new JsonObject();
            answer.add("ServiceFeeds", rows);
            return answer;
        });
        route("POST event-newsfeed/status", p -> {
            JsonObject me = auth(p);
            return addPost(memberFeed(p, me), me, required(text(p, "Comment", "Message", "description"), "Please write something"), "", "");
        });
        route("POST event-newsfeed/image", p -> {
            JsonObject me = auth(p);
            return addPost(memberFeed(p, me), me, text(p, "description", "Comment", "Message"), upload(p), "");
        });
        route("POST event-newsfeed/video", p -> {
            JsonObject me = auth(p);
            return addPost(memberFeed(p, me), me, text(p, "description", "Comment", "Message"), "",
                    required(text(p, "YouTubeUrl"), "Please enter the video link"));
        });
        route("POST event-newsfeed/edit", p -> {
            JsonObject me = auth(p);
            JsonObject event = event(p);
            JsonObject post = post(arr(event, "NewsFeed"), intParam(p, "NewsFeedId"));
            mayChange(post, me, isEventAdmin(event, me));
            post.addProperty("Message", required(text(p, "Comment", "Message"), "Please write something"));
            return message("Post updated");
        });
        route("POST event-newsfeed/delete", p -> {
            JsonObject me = auth(p);
            JsonObject event = event(p);
            JsonObject post = post(arr(event, "NewsFeed"), intParam(p, "NewsFeedId"));
            mayChange(post, me, isEventAdmin(event, me));
            arr(event, "NewsFeed").remove(post);
            return message("Post deleted");
        });
        route("POST event-newsfeed/like", p -> {
            JsonObject me = auth(p);
            return like(post(memberFeed(p, me), intParam(p, "NewsFeedId")), me);
        });
        route("GET event-newsfeed/likes", p -> {
            auth(p);
            JsonObject post = post(arr(event(p), "NewsFeed"), intParam(p, "NewsFeedId"));
            JsonArray rows = new JsonArray();
            for (JsonObject like : newestFirst(arr(post, "Likes"))) {
                rows.add(pick(person(num(like, "PersonId")), "PersonId", "FirstName", "LastName", "PhotoPath"));
            }
            return rows;
        });
        route("GET event-newsfeed/comments", p -> {
            auth(p);
            JsonObject post = post(arr(event(p), "NewsFeed"), intParam(p, "NewsFeedId"));
            JsonArray rows = new JsonArray();
            for (JsonObject comment : newestFirst(arr(post, "Comments"))) {
                JsonObject row = pick(person(num(comment, "PersonId")), "PersonId", "FirstName", "LastName", "PhotoPath");
                row.addProperty("PKInnerStatusId", num(comment, "Id"));
                row.addProperty("Date", str(comment, "Date"));
                row.addProperty("Message", str(comment, "Comment"));
                rows.add(row);
            }
            return rows;
        });
        route("POST event-newsfeed/comment", p -> {
            JsonObject me = auth(p);
            return comment(post(memberFeed(p, me), intParam(p, "NewsFeedId")), me, text(p, "Comment", "Message"));
        });
        route("POST event-newsfeed/comment/edit", p -> {
            JsonObject me = auth(p);
            JsonObject event = event(p);
            JsonObject comment = comment(post(arr(event, "NewsFeed"), intParam(p, "NewsFeedId")), intParam(p, "CommentId"));
            mayChange(comment, me, isEventAdmin(event, me));
            comment.addProperty("Comment", required(text(p, "Comment", "Message"), "Please write a comment"));
            return message("Comment updated");
        });
        route("POST event-newsfeed/comment/delete", p -> {
            JsonObject me = auth(p);
            JsonObject event = event(p);
            int commentId = intParam(p, "CommentId");
            for (JsonObject post : objects(arr(event, "NewsFeed"))) {
                JsonObject comment = find(arr(post, "Comments"), "Id", commentId);
                if (comment != null) {
                    mayChange(comment, me, isEventAdmin(event, me));
                    arr(post, "Comments").remove(comment);
                    return message("Comment deleted");
                }
            }
            throw fail(404, "Comment " + commentId + " not found");
        });

        // Reward points: earned by posting, liking and commenting in the event's feed (the white label's
        // feed for ConferenceId 0), at the points of the white label's LeaderBoardSettings.
        route("POST reward-points", p -> {
            JsonObject me = auth(p);
            JsonObject answer = new JsonObject();
            answer.addProperty("PersonId", num(me, "PersonId"));
            answer.addProperty("Points", total(rewards(rewardFeed(p), num(me, "PersonId"))));
            answer.add("LeaderBoardSettings", arr(whiteLabel(), "LeaderBoardSettings").deepCopy());
            return answer;
        });
        route("POST person-reward-points", p -> {
            JsonObject me = auth(p);
            List<JsonObject> rewards = rewards(rewardFeed(p), num(me, "PersonId"));
            JsonArray rows = new JsonArray();
            for (JsonObject reward : rewards) {
                JsonObject row = pick(reward, "SettingsName", "Points");
                row.addProperty("Date", format(new Date(time(str(reward, "Date"), FEED_DATE)), DAY_TIME));
                rows.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("TotalPoints", total(rewards));
            answer.add("LeaderBoardPoints", rows);
            return answer;
        });
        route("GET leaderboard", p -> {
            auth(p);
            JsonArray feed = rewardFeed(p);
            List<JsonObject> people = new ArrayList<>();
            if (intParam(p, "ConferenceId", 0) == 0) {
                people.addAll(objects(people()));
            } else {
                for (JsonObject attendee : objects(arr(event(p), "Attendees"))) {
                    people.add(person(num(attendee, "PersonId")));
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject person : AccountRoutes.sortedByName(people)) {
                JsonObject row = pick(person, "PersonId", "PhotoPath");
                row.addProperty("FullName", fullName(person));
                row.addProperty("Points", total(rewards(feed, num(person, "PersonId"))));
                rows.add(row);
            }
            rows.sort(Comparator.comparingInt((JsonObject row) -> num(row, "Points")).reversed());
            JsonObject answer = new JsonObject();
            answer.add("GetLeaderBoardDataResult", array(rows));
            return answer;
        });

        route("GET twitter/timeline", FeedRoutes::tweets);
        route("GET twitter/search", FeedRoutes::tweets);
    }

    // ---- Posts, likes and comments (both feeds store them alike) ----

    private static JsonArray memberFeed(Map<String, String> p, JsonObject person) {
        JsonObject event = event(p);
        registered(event, person);
        return arr(event, "NewsFeed");
    }

    /** Posts (or likes, or comments) by Date, latest first. */
    private static List<JsonObject> newestFirst(JsonArray items) {
        List<JsonObject> list = objects(items);
        list.sort(Comparator.comparingLong((JsonObject item) -> time(str(item, "Date"), FEED_DATE))
                .thenComparingInt(item -> num(item, "Id")).reversed());
        return list;
    }

    /** The From (inclusive) .. To (exclusive) range of the list; all of it when To is not sent. */
    private static List<JsonObject> range(List<JsonObject> items, Map<String, String> p) {
        int from = intParam(p, "From", 0);
        int to = intParam(p, "To", -1);
        return page(items, from, to < 0 ? -1 : Math.max(0, to - from));
    }

    private static JsonObject post(JsonArray feed, int postId) {
        return found(feed, "Id", postId, "Post");
    }

    private static JsonObject comment(JsonObject post, int commentId) {
        return found(arr(post, "Comments"), "Id", commentId, "Comment");
    }

    private static void mayChange(JsonObject item, JsonObject person, boolean admin) {
        if (num(item, "PersonId") != num(person, "PersonId") && !admin) {
            throw fail(403, "You can only change your own posts and comments");
        }
    }

    private static String required(String text, String message) {
        if (text.isEmpty()) {
            throw fail(400, message);
        }
        return text;
    }

    /** The name of the uploaded image (FileStream, base64). */
    private static String upload(Map<String, String> p) {
        required(text(p, "FileStream"), "Please select an image");
        return text(p, "FileName").isEmpty() ? "image.jpg" : text(p, "FileName");
    }

    private static JsonElement addPost(JsonArray feed, JsonObject person, String text, String photoFile, String videoUrl) {
        JsonObject post = new JsonObject();
        post.addProperty("Id", newId());
        post.addProperty("PersonId", num(person, "PersonId"));
        post.addProperty("Date", now(FEED_DATE));
        post.addProperty("Message", text);
        post.addProperty("PhotoPath", photoFile.isEmpty() ? "" : UPLOADS + "feed-" + num(post, "Id") + "-" + photoFile);
        post.addProperty("YouTubeUrl", videoUrl);
        post.add("Likes", new JsonArray());
        post.add("Comments", new JsonArray());
        feed.add(post);
        JsonObject answer = message("Your post has been shared");
        answer.addProperty("NewsFeedId", num(post, "Id"));
        return answer;
    }

    private static boolean has(JsonObject post, String list, int personId) {
        return find(arr(post, list), "PersonId", personId) != null;
    }

    /** Likes the post, or takes the like back when the person liked it already. */
    private static JsonElement like(JsonObject post, JsonObject person) {
        JsonArray likes = arr(post, "Likes");
        JsonObject like = find(likes, "PersonId", num(person, "PersonId"));
        boolean liked = like == null;
        if (liked) {
            like = new JsonObject();
            like.addProperty("PersonId", num(person, "PersonId"));
            like.addProperty("Date", now(FEED_DATE));
            likes.add(like);
        } else {
            likes.remove(like);
        }
        JsonObject answer = message(liked ? "Liked" : "Like removed");
        answer.addProperty("IsFeedLiked", liked);
        answer.addProperty("LikesCount", likes.size());
        return answer;
    }

    private static JsonElement comment(JsonObject post, JsonObject person, String text) {
        required(text, "Please write a comment");
        JsonObject comment = new JsonObject();
        comment.addProperty("Id", newId());
        comment.addProperty("PersonId", num(person, "PersonId"));
        comment.addProperty("Date", now(FEED_DATE));
        comment.addProperty("Comment", text);
        arr(post, "Comments").add(comment);
        JsonObject answer = message("Comment added");
        answer.addProperty("CommentId", num(comment, "Id"));
        answer.addProperty("CommentCount", arr(post, "Comments").size());
        return answer;
    }

    /** A post of the white label's feed as NewsFeedListModel, seen by personId. */
    private static JsonObject whiteLabelPost(JsonObject post, int personId) {
        JsonObject author = person(num(post, "PersonId"));
        JsonObject row = new JsonObject();
        row.addProperty("PKWhiteLabelNewsFeedId", num(post, "Id"));
        row.addProperty("PersonId", num(author, "PersonId"));
        row.addProperty("PersonLogo", str(author, "PhotoPath"));
        row.addProperty("PersonName", fullName(author));
        row.addProperty("PostedDate", str(post, "Date"));
        row.addProperty("Message", str(post, "Message"));
        row.addProperty("PhotoPath", str(post, "PhotoPath"));
        row.addProperty("IsPicture", !str(post, "PhotoPath").isEmpty());
        row.addProperty("VideoUrl", str(post, "YouTubeUrl"));
        row.addProperty("IsVideo", !str(post, "YouTubeUrl").isEmpty());
        row.addProperty("IsFeedLiked", has(post, "Likes", personId));
        row.addProperty("IsFeedCommented", has(post, "Comments", personId));
        row.addProperty("LikesCount", arr(post, "Likes").size());
        row.addProperty("CommentCount", arr(post, "Comments").size());
        return row;
    }

    /** A post of an event's feed as EventLevelNewsFeedModel.ServiceFeedsBean, seen by personId. */
    private static JsonObject eventPost(JsonObject post, int personId) {
        JsonObject author = person(num(post, "PersonId"));
        JsonObject row = new JsonObject();
        row.addProperty("StatusId", num(post, "Id"));
        row.addProperty("PersonId", num(author, "PersonId"));
        row.addProperty("PersonPhotoPath", str(author, "PhotoPath"));
        row.addProperty("FullName", fullName(author));
        row.addProperty("Date", str(post, "Date"));
        row.addProperty("Message", str(post, "Message"));
        row.addProperty("PhotoPath", str(post, "PhotoPath"));
        row.addProperty("IsPhotoUpdate", !str(post, "PhotoPath").isEmpty());
        row.addProperty("YouTubeUrl", str(post, "YouTubeUrl"));
        row.addProperty("IsVideoUpdate", !str(post, "YouTubeUrl").isEmpty());
        row.addProperty("IsFeedLiked", has(post, "Likes", personId));
        row.addProperty("IsFeedCommented", has(post, "Comments", personId));
        row.addProperty("LikesCount", arr(post, "Likes").size());
        row.addProperty("CommentsCount", arr(post, "Comments").size());
        return row;
    }

    // ---- Reward points ----

    private static JsonArray rewardFeed(Map<String, String> p) {
        return intParam(p, "ConferenceId", 0) == 0 ? arr(whiteLabel(), "NewsFeed") : arr(event(p), "NewsFeed");
    }

    /** What the person earned in the feed, latest first: {SettingsId, SettingsName, Points, Date}. */
    private static List<JsonObject> rewards(JsonArray feed, int personId) {
        List<JsonObject> rewards = new ArrayList<>();
        for (JsonObject post : objects(feed)) {
            if (num(post, "PersonId") == personId) {
                rewards.add(reward(3, str(post, "Date")));
            }
            for (JsonObject like : objects(arr(post, "Likes"))) {
                if (num(like, "PersonId") == personId) {
                    rewards.add(reward(4, str(like, "Date")));
                }
            }
            for (JsonObject comment : objects(arr(post, "Comments"))) {
                if (num(comment, "PersonId") == personId) {
                    rewards.add(reward(5, str(comment, "Date")));
                }
            }
        }
        rewards.sort(Comparator.comparingLong((JsonObject reward) -> time(str(reward, "Date"), FEED_DATE)).reversed());
        return rewards;
    }

    private static JsonObject reward(int settingsId, String date) {
        JsonObject setting = find(arr(whiteLabel(), "LeaderBoardSettings"), "SettingsId", settingsId);
        JsonObject reward = pick(setting, "SettingsId", "SettingsName", "Points");
        reward.addProperty("Date", date);
        return reward;
    }

    private static int total(List<JsonObject> rewards) {
        int total = 0;
        for (JsonObject reward : rewards) {
            total += num(reward, "Points");
        }
        return total;
    }

    // ---- Facebook page feed and tweets ----

    /** The Facebook Graph paths the app's FacebookService calls, under /facebook/. */
    static JsonElement facebook(String path, Map<String, String> p) {
        JsonArray tokens = arr(root(), "FacebookTokens");
        if (path.equals("oauth/access_token")) {
            // Only checks that client_id and client_secret are present; unlike Facebook, which
            // rejects an app secret that does not belong to the app, any non-empty pair gets a
            // token here.
            if (text(p, "client_id").isEmpty() || text(p, "client_secret").isEmpty()) {
                throw fail(400, "client_id and client_secret are required");
            }
            if (!"client_credentials".equals(param(p, "grant_type"))) {
                throw fail(400, "Unsupported grant_type " + param(p, "grant_type"));
            }
            // The app token here is always "app-token-" plus the client_id, and it never expires.
            // Facebook issues its own app access token instead. Each token handed out is
            // remembered once in FacebookTokens, and the later page requests must present one of
            // them.
            JsonPrimitive token = new JsonPrimitive("app-token-" + text(p, "client_id"));
            if (!tokens.contains(token)) {
                tokens.add(token);
            }
            JsonObject answer = new JsonObject();
            answer.add("access_token", token);
            answer.addProperty("token_type", "bearer");
            return answer;
        }
        if (!tokens.contains(new JsonPrimitive(param(p, "access_token")))) {
            throw fail(401, "Invalid OAuth access token");
        }
        String[] parts = path.split("/");
        JsonObject page = null;
        for (JsonObject candidate : objects(arr(root(), "FacebookPages"))) {
            // A page can be found by its id, or by its name regardless of case. If several pages
            // match, the last match in FacebookPages wins, because the loop keeps going after a
            // hit.
            if (str(candidate, "id").equals(parts[0]) || str(candidate, "name").equalsIgnoreCase(parts[0])) {
                page = candidate;
            }
        }
        if (page == null || parts.length > 2 || (parts.length == 2 && !parts[1].equals("posts"))) {
            throw fail(404, "Not found: /facebook/" + path);
        }
        if (parts.length == 1) {
            return pick(page, "id", "name");
        }
        List<String> fields = new ArrayList<>();
        for (String field : param(p, "fields").split(",")) {
            // Everything from the first '.', '{' or '(' in a field is dropped. So
            // "message.limit(5)" counts as "message", and "from{name,picture}" counts as "from".
            // Unlike Facebook, this stub ignores field modifiers and nested field selections. A
            // requested from always gives just the page's id and name.
            fields.add(field.replaceAll("[.{(].*", "").trim());
        }
        List<JsonObject> posts = objects(arr(page, "Posts"));
        posts.sort(Comparator.comparing((JsonObject post) -> str(post, "created_time")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject post : posts) {
            JsonObject row = pick(post, "id");
            for (String key : Arrays.asList("message", "full_picture", "link", "created_time")) {
                // When no fields parameter is sent, this stub returns every non-empty value among
                // message, full_picture, link and created_time, and it adds from. Facebook instead
                // returns only its own default set of fields for a post. A requested key that is
                // empty on the post is left out rather than returned empty.
                if ((fields.contains(key) || param(p, "fields").isEmpty()) && !str(post, key).isEmpty()) {
                    row.addProperty(key, str(post, key));
                }
            }
            if (fields.contains("from") || param(p, "fields").isEmpty()) {
                row.add("from", pick(page, "id", "name"));
            }
            rows.add(row);
        }
        // All of the page's posts come back in one response, newest first by comparing the
        // created_time strings. Unlike Facebook, there is no limit or cursor paging here, and no
        // paging object beside data.
        JsonObject answer = new JsonObject();
        answer.add("data", rows);
        return answer;
    }

    /** Tweets by screen_name and/or containing q, latest first: [{id, text, userName, createdAt}]. */
    private static JsonElement tweets(Map<String, String> p) {
        String screenName = text(p, "screen_name");
        String query = text(p, "q");
        List<JsonObject> tweets = new ArrayList<>();
        for (JsonObject tweet : objects(arr(root(), "Tweets"))) {
            if ((screenName.isEmpty() || str(tweet, "screenName").equalsIgnoreCase(screenName)) && matches(str(tweet, "text"), query)) {
                tweets.add(tweet);
            }
        }
        tweets.sort(Comparator.comparingLong((JsonObject tweet) -> tweet.get("id").getAsLong()).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject tweet : page(tweets, 0, intParam(p, "count", -1))) {
            rows.add(pick(tweet, "id", "text", "userName", "createdAt"));
        }
        return rows;
    }
}
