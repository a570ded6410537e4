/*
 * Drives the event news feed inside EventLevelActivity against the stubbed API. It covers listing
 * and paging posts, refreshing, composing, liking, commenting, editing and deleting, plus the
 * sheets and activities a post opens, and the read-only mode for people not registered for an
 * event. Helpers find a post's row by its text and click views inside it. They call the feed
 * fragment's onRefresh directly and read the custom toasts that announce points. forResult plays
 * out a screen the feed started for a result, then hands that result back to the feed.
 */
package com.selvelor.selvelor_new;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvelor.apistub.ApiStubServer;
import com.selvelor.selvelor_new.activities.ComposeNewsActivity;
import com.selvelor.selvelor_new.activities.EditNewsFeedActivity;
import com.selvelor.selvelor_new.activities.EventLevelActivity;
import com.selvelor.selvelor_new.activities.FullScreenNewsFeedActivity;
import com.selvelor.selvelor_new.activities.YoutubePlayerActivity;
import com.selvelor.selvelor_new.activities.ZoomImageActivity;
import com.selvelor.selvelor_new.fragments.LikesBottomSheetDialogFragment;
import com.selvelor.selvelor_new.fragments.ProfileBottomSheetDialogFragment;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 2000dp-tall screen qualifier lets more feed rows be laid out and bound at once than the
 * default size would.
 */
@Config(qualifiers = "h2000dp")
public class EventNewsFeedTest extends AppTestBase {

    private static final String EXPO = "City Futures Expo 2031";
    private static final String KEYNOTE = "A preview of my keynote.";
    private static final String EBIKE = "Northwind Mobility will demo its new e-bike at stand 12.";
    private static final String PROGRAMME = "The City Futures Expo 2031 programme is online. See you in Springfield!";
    private static final String RESTRICTED = "You do not have access to this feature";

    /**
     * Signs in, opens the named event and clicks the view with id 4. The tests then expect the
     * news feed list.
     */
    private static EventLevelActivity openNews(String email, String password, String eventName) {
        EventLevelActivity event = openEvent(email, password, eventName);
        click(event.findViewById(4));
        return event;
    }

    private static RecyclerView feed(EventLevelActivity event) {
        return event.findViewById(R.id.recycler_view_news_feed);
    }

    private static void clickIn(EventLevelActivity event, String post, int id) {
        click(row(feed(event), post).findViewById(id));
    }

    /**
     * Skips the swipe gesture and calls onRefresh on the current fragment's first child fragment.
     * That child must be the feed fragment and must implement
     * SwipeRefreshLayout.OnRefreshListener, or the cast fails.
     */
    private static void refresh(EventLevelActivity event) {
        ((SwipeRefreshLayout.OnRefreshListener) event.getCurrentFragment().getChildFragmentManager().getFragments().get(0))
                .onRefresh();
        settle();
    }

    /**
     * Points toasts use a custom view, so their text is read from its R.id.text view rather than
     * through getTextOfLatestToast.
     */
    private static String customToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    /** Starts the screen the feed opened for a result, lets it run, and hands its result back to the feed. */
    private interface Step {
        /**
         * Performs the test's actions on the started screen. It must leave that screen finishing,
         * because forResult asserts isFinishing afterwards.
         */
        void run(Activity screen);
    }

    /**
     * Takes the intent the feed started for a result and checks that it targets the expected
     * class. It then starts that screen, runs the step, and passes the screen's result code and
     * intent back to the feed before settling. The started intent is returned so callers can check
     * its extras.
     */
    private static <T extends Activity> Intent forResult(EventLevelActivity event, Class<T> type, Step step) {
        ShadowActivity.IntentForResult started = shadowOf(event).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T screen = start(type, started.intent);
        step.run(screen);
        assertTrue(screen.isFinishing());
        // The result is read only after the step has run, since the screen sets it while
        // finishing.
        shadowOf(event).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
        return started.intent;
    }

    /** The items of the post's menu as shown in its popup list. */
    private static ListView postMenu(EventLevelActivity event, String post) {
        clickIn(event, post, R.id.image_view_menu_list);
        // The post's menu opens as the application's latest popup window, whose content view is
        // the list of items.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (ListView) popup.getContentView();
    }

    private static void chooseFromPostMenu(EventLevelActivity event, String post, String item) {
        ListView menu = postMenu(event, post);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Items are matched by their exact label. If no label matches, nothing is clicked and
            // the test goes on to settle.
            if (item.equals(menu.getAdapter().getItem(i).toString())) {
                menu.performItemClick(null, i, i);
            }
        }
        settle();
    }

    @Test
    public void feedShowsTheEventsPostsNewestFirst() {
        EventLevelActivity event = openNews("alice@example.com", "alice123", EXPO);

        TabLayout tabs = event.findViewById(R.id.event_tab_layout_feed);
        assertTrue(tabs.isShown());
        assertEquals("News feed", tabs.getTabAt(0).getText());
        assertEquals("Twitter", tabs.getTabAt(2).getText());
        String shown = shownText(feed(event));
        // Posts are listed newest first, each with author, date and message. The keynote post also
        // shows its two counts, while the e-bike post shows none.
        assertTrue(shown, shown.startsWith("Carol Diaz\nApr 7, 2025\n" + KEYNOTE + "\n1\n2\nLike\nComment\nShare\n"
                + "Bob Chen\nApr 6, 2025\n" + EBIKE + "\nLike\nComment\nShare\nDave Patel\nApr 5, 2025\n" + PROGRAMME));
        // Alice did not write the keynote, so its menu icon is hidden for her.
        assertFalse(row(feed(event), KEYNOTE).findViewById(R.id.image_view_menu_list).isShown());

        api("POST", "event-newsfeed/status", "UserName", "bob@example.com", "Password", "bob123", "ConferenceId", "11",
                "Comment", "Stand 12 opens at ten.");
        refresh(event);
        // After Bob's new status and a refresh there are four posts, and his new post leads the
        // list.
        assertEquals(4, feed(event).getAdapter().getItemCount());
        assertTrue(shownText(feed(event)).startsWith("Bob Chen\n"));
        // Changing the stored password makes the next refresh fail with the server's message. The
        // spinner, switched on by hand just before, must be off afterwards.
        PreferenceHelper.put("PASSWORD", "changed-elsewhere");
        SwipeRefreshLayout swipe = event.findViewById(R.id.swipe_refresh_news_feed);
        swipe.setRefreshing(true);
        refresh(event);
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aFeedThatCannotBeReachedStopsLoadingAndSaysSo() {
        EventLevelActivity event = openNews("alice@example.com", "alice123", EXPO);
        SwipeRefreshLayout swipe = event.findViewById(R.id.swipe_refresh_news_feed);
        // With the stub server stopped, the refresh fails with "Please try again" and still stops
        // the spinner.
        ApiStubServer.stop();
        swipe.setRefreshing(true);
        refresh(event);
        assertFalse(swipe.isRefreshing());
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderPostsLoadPageByPageWhileScrolling() {
        // Eighteen new posts plus the three seeded ones make 21 posts, one more than the first
        // page of 20.
        for (int i = 1; i <= 18; i++) {
            api("POST", "event-newsfeed/status", "UserName", "bob@example.com", "Password", "bob123", "ConferenceId", "11",
                    "Comment", "Countdown " + i);
        }
        EventLevelActivity event = openNews("alice@example.com", "alice123", EXPO);
        assertEquals(20, feed(event).getAdapter().getItemCount());

        // Scrolling to the bottom loads the second page, which holds the one remaining post: 20 +
        // 1 = 21.
        feed(event).scrollBy(0, 100000);
        settle();
        assertEquals(21, feed(event).getAdapter().getItemCount());
        feed(event).scrollBy(0, 100000);
        settle();
        // The oldest post, the programme, ends the list with its two counts.
        assertTrue(shownText(feed(event)).endsWith(PROGRAMME + "\n2\n1\nLike\nComment\nShare\n"));
    }

    @Test
    public void anEventWithoutPostsOrSocialPagesShowsItsEmptyFeed() {
        // Bob's other event has no posts and no social pages, so the feed tabs stay hidden and the
        // empty text shows.
        EventLevelActivity event = openNews("bob@example.com", "bob123", "Green Build Forum 2032");
        assertFalse(event.findViewById(R.id.event_tab_layout_feed).isShown());
        assertTrue(shownText(event.getWindow().getDecorView()).contains("No posts yet"));
    }

    @Test
    public void composedPostsComeOnTopAndEarnPoints() {
        EventLevelActivity event = openNews("alice@example.com", "alice123", EXPO);
        click(event.findViewById(R.id.card_view_your_mind));
        Intent compose = forResult(event, ComposeNewsActivity.class, screen -> {
            ((EditText) screen.findViewById(R.id.editTextComposeMessage)).setText("Our stand is in Hall 4.");
            click(screen.findViewById(R.id.textViewCreatePost));
        });
        // The compose screen is told it was opened from the feed fragment through the "Route"
        // extra.
        assertEquals("EventNewsFeedFragment", compose.getStringExtra("Route"));
        assertTrue(shownText(feed(event)).startsWith("Alice Morgan\n"));
        assertTrue(shownText(feed(event)).contains("Our stand is in Hall 4.\nLike"));
        // The new post goes to the top of the feed, and a custom toast announces the 10 points
        // earned.
        assertEquals("You earn 10 points", customToast());

        click(event.findViewById(R.id.card_view_your_mind));
        // The second post carries only a video URL, which brings the feed to five posts with the
        // play button on the first row.
        forResult(event, ComposeNewsActivity.class, screen -> {
            click(screen.findViewById(R.id.imageViewComposeVideoBg));
            ((EditText) screen.findViewById(R.id.editTextComposeVideoUrl)).setText("https://video.example/stand-tour");
            click(screen.findViewById(R.id.textViewCreatePost));
        });
        assertEquals(5, feed(event).getAdapter().getItemCount());
        assertTrue(feed(event).getChildAt(0).findViewById(R.id.feed_youtube_play_button).isShown());
    }

    @Test
    public void likingAPostCountsItAndEarnsPoints() {
        EventLevelActivity event = openNews("alice@example.com", "alice123", EXPO);
        clickIn(event, EBIKE, R.id.text_view_feed_like);
        // The first like sets the count to 1 and earns 2 points.
        assertEquals("1", ((TextView) row(feed(event), EBIKE).findViewById(R.id.text_view_likes_count)).getText());
        assertEquals("You earn 2 points", customToast());

        clickIn(event, EBIKE, R.id.text_view_feed_like);
        // A second click removes the like, and with no likes the count view is hidden.
        assertFalse(row(feed(event), EBIKE).findViewById(R.id.text_view_likes_count).isShown());

        PreferenceHelper.put("PASSWORD", "changed-elsewhere");
        clickIn(event, EBIKE, R.id.text_view_feed_like);
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whoLikedAndTheAuthorOpenInSheets() {
        EventLevelActivity event = openNews("alice@example.com", "alice123", EXPO);
        clickIn(event, PROGRAMME, R.id.text_view_likes_count);
        DialogFragment likes = (DialogFragment) event.getSupportFragmentManager().findFragmentByTag(
                "Likes Bottom Sheet Dialog Fragment");
        assertTrue(likes instanceof LikesBottomSheetDialogFragment);
        // Clicking the like count opens the likes sheet for post 311, with "EventLevelActivity" as
        // its route.
        assertEquals(311, likes.getArguments().getInt("SelectedFeedId"));
        assertEquals("EventLevelActivity", likes.getArguments().getString("Route"));
        likes.dismiss();

        clickIn(event, PROGRAMME, R.id.news_feed_user_details);
        DialogFragment profile = (DialogFragment) event.getSupportFragmentManager().findFragmentByTag(
                "Bottom Sheet Dialog Fragment");
        assertTrue(profile instanceof ProfileBottomSheetDialogFragment);
        // Clicking the author area opens a profile sheet for person 104, the programme post's
        // author.
        assertEquals(104, profile.getArguments().getInt("PersonId"));
    }

    @Test
    public void theFullPostTakesCommentsAndTheRowFollows() {
        EventLevelActivity event = openNews("alice@example.com", "alice123", EXPO);
        clickIn(event, PROGRAMME, R.id.text_view_feed_message);
        Intent full = forResult(event, FullScreenNewsFeedActivity.class, screen -> {
            // The full post shows its existing comment before a new one is sent and the screen is
            // backed out of.
            assertTrue(shownText(screen.getWindow().getDecorView()).contains("Can't wait!"));
            ((EditText) screen.findViewById(R.id.edit_text_write_comment)).setText("Is there parking?");
            click(screen.findViewById(R.id.image_view_send_message_button));
            screen.onBackPressed();
        });
        assertEquals("EventLevelActivity", full.getStringExtra("Route"));
        // The full view gets the post's list index, 2 for the third row, so the result can update
        // that row.
        assertEquals(2, full.getIntExtra("POSITION", -1));
        // The returned result raises the row's comment count to 2.
        assertEquals("2", ((TextView) row(feed(event), PROGRAMME).findViewById(R.id.text_view_comments_count)).getText());
    }

    @Test
    public void aPostDeletedFromItsFullViewLeavesTheFeed() {
        EventLevelActivity event = openNews("carol@example.com", "carol123", EXPO);
        clickIn(event, KEYNOTE, R.id.text_view_feed_message);
        forResult(event, FullScreenNewsFeedActivity.class, screen -> {
            click(screen.findViewById(R.id.image_view_menu_list));
            ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                    .performItemClick(null, 1, 1);
            settle();
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        });
        // With the keynote gone, two posts remain and Bob's is first.
        assertEquals(2, feed(event).getAdapter().getItemCount());
        assertTrue(shownText(feed(event)).startsWith("Bob Chen\n"));
    }

    @Test
    public void authorsEditAndDeleteTheirPostsAndOrganisersDelete() {
        EventLevelActivity event = openNews("carol@example.com", "carol123", EXPO);
        // Carol sees the menu only on her own post.
        assertTrue(row(feed(event), KEYNOTE).findViewById(R.id.image_view_menu_list).isShown());
        assertFalse(row(feed(event), EBIKE).findViewById(R.id.image_view_menu_list).isShown());

        // Toasts are cleared so the assert below shows that saving an edit raises no toast at all.
        ShadowToast.reset();
        chooseFromPostMenu(event, KEYNOTE, "Edit");
        forResult(event, EditNewsFeedActivity.class, screen -> {
            ((EditText) screen.findViewById(R.id.edit_text_edit_message)).setText("A longer preview of my keynote.");
            click(screen.findViewById(R.id.text_view_edit_save));
        });
        assertTrue(shownText(feed(event)).contains("A longer preview of my keynote."));
        assertEquals(0, ShadowToast.shownToastCount());

        chooseFromPostMenu(event, "A longer preview of my keynote.", "Delete");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        // Deleting removes the row at once. The refresh shows the post is gone from the server
        // too.
        assertEquals(2, feed(event).getAdapter().getItemCount());
        refresh(event);
        assertFalse(shownText(feed(event)).contains("keynote"));

        EventLevelActivity dave = openNews("dave@example.com", "dave123", EXPO);
        ListView menu = postMenu(dave, EBIKE);
        // Dave's menu on Bob's post offers a single item, Delete.
        assertEquals(1, menu.getAdapter().getCount());
        assertEquals("Delete", menu.getAdapter().getItem(0).toString());
    }

    @Test
    public void sharingAndMediaOpenTheirScreens() {
        EventLevelActivity event = openNews("alice@example.com", "alice123", EXPO);
        clickIn(event, KEYNOTE, R.id.text_view_feed_share);
        // Sharing starts a chooser. The text to share sits in the intent wrapped as its
        // EXTRA_INTENT, and holds the author, the message and the app's package name.
        Intent share = shadowOf(event).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Carol Diaz") && text.contains(KEYNOTE) && text.contains(event.getPackageName()));

        clickIn(event, EBIKE, R.id.image_view_feed_photo);
        Intent zoom = shadowOf(event).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        // The photo opens ZoomImageActivity with the image address in "WebURL", and the play
        // button opens YoutubePlayerActivity with the video path in "VideoURL".
        assertTrue(zoom.getStringExtra("WebURL").endsWith("media.example/UploadFiles/post-312.jpg"));
        clickIn(event, KEYNOTE, R.id.feed_youtube_play_button);
        Intent video = shadowOf(event).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("watch?v=keynote", video.getStringExtra("VideoURL"));
    }

    @Test
    public void peopleNotRegisteredForTheEventOnlyRead() {
        // Bob is not registered for the 2023 expo, so he can read its posts but each action is
        // refused.
        EventLevelActivity event = openNews("bob@example.com", "bob123", "City Futures Expo 2023");
        String post = "Thank you all for a great first expo!";
        assertTrue(shownText(feed(event)).contains(post));

        clickIn(event, post, R.id.text_view_feed_like);
        assertEquals(RESTRICTED, ShadowToast.getTextOfLatestToast());
        // The refused like leaves the count at 1.
        assertEquals("1", ((TextView) row(feed(event), post).findViewById(R.id.text_view_likes_count)).getText());
        clickIn(event, post, R.id.text_view_likes_count);
        // For the like count, the refusal text shows on screen rather than as a toast, and no
        // dialog fragment is added.
        assertTrue(shownText(event.getWindow().getDecorView()).contains(RESTRICTED));
        List<?> sheets = event.getSupportFragmentManager().getFragments();
        for (Object fragment : sheets) {
            assertFalse(fragment instanceof DialogFragment);
        }

        // Toasts are cleared before each action, so every assert checks a toast raised by that
        // action and not an earlier one.
        ShadowToast.reset();
        clickIn(event, post, R.id.news_feed_user_details);
        assertEquals(RESTRICTED, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        clickIn(event, post, R.id.text_view_feed_message);
        assertEquals(RESTRICTED, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        clickIn(event, post, R.id.text_view_feed_share);
        assertEquals(RESTRICTED, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(event.findViewById(R.id.card_view_your_mind));
        assertEquals(RESTRICTED, ShadowToast.getTextOfLatestToast());
        // The refused compose card starts no activity.
        assertNull(shadowOf(event).getNextStartedActivity());
    }
}
