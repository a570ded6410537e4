/*
 * Robolectric tests that drive the news feed page of the main screen through its real views,
 * covering posting, paging, refresh, likes, comments, editing, deleting, sharing, media and
 * restricted accounts. Each test signs in through openFeed or openFeedPage, which set the shared
 * main and list fields, so every row helper must run after one of them. Posts are seeded or
 * removed through api calls before the feed opens, or added later to test refresh. Screens opened
 * from the feed are finished by the app, and their results are then handed back by hand with
 * receiveResult. Row and dialog contents are checked as the shown text of their views.
 */
package com.selvelor.selvelor_new;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvelor.selvelor_new.activities.ComposeNewsActivity;
import com.selvelor.selvelor_new.activities.EditNewsFeedActivity;
import com.selvelor.selvelor_new.activities.FullScreenNewsFeedActivity;
import com.selvelor.selvelor_new.activities.MainActivity;
import com.selvelor.selvelor_new.activities.YoutubePlayerActivity;
import com.selvelor.selvelor_new.activities.ZoomImageActivity;
import com.selvelor.selvelor_new.fragments.NewsfeedFragment;
import com.selvelor.smartcityexpo.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The white-label news feed on the main screen's feed page. */
public class NewsFeedTest extends AppTestBase {

    /**
     * Set by openFeedPage; every helper that reads the screen or its menus through main needs this
     * set first.
     */
    private MainActivity main;
    /**
     * The feed's RecyclerView, looked up once per test. Row positions index into its adapter, with
     * the newest post first.
     */
    private RecyclerView list;

    @Test
    public void feedListsThePostsNewestFirstAndLoadsTheNextPage() {
        // The feed starts with three seeded posts, so 22 more gives 22 + 3 = 25 rows. The last
        // note, number 22, is the newest and lands at position 0.
        for (int i = 1; i <= 22; i++) {
            postAs("bob@example.com", "bob123", "Bob's note " + i);
        }
        openFeed("alice@example.com", "alice123");
        // Waiting for the full 25 rows means the test passes only once every post, the seeded ones
        // included, is in the adapter.
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
        assertTrue(rowText(0), rowText(0).contains("Bob Chen\n") && rowText(0).contains("Bob's note 22"));
        // The three seeded posts follow the 22 new ones, at positions 22 to 24.
        assertTrue(rowText(22), rowText(22).contains("Carol Diaz\n") && rowText(22).contains("A short talk on open city data."));
        // The second number after the text is the comment count. The full-post test sees it rise
        // from 2 to 3 on this same post.
        assertTrue(rowText(23), rowText(23).contains("The new tram line model from our studio.\n1\n2\n"));
        assertTrue(rowText(24), rowText(24).contains("Dave Patel\n") && rowText(24).contains("Welcome to the ExpoEvents news feed!"));
    }

    @Test
    public void pullToRefreshShowsPostsMadeMeanwhile() {
        // The post is made after the feed has loaded, so it can only appear through a refresh: 3
        // seeded + 1 = 4 rows.
        openFeed("alice@example.com", "alice123");
        postAs("bob@example.com", "bob123", "Fresh from Bob");
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_news_feed);
        // Setting the spinner by code doesn't call the refresh listener, so onRefresh is called
        // directly. Turning the spinner on first lets the wait use its turning off as the sign
        // that the refresh finished.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) feedFragment()).onRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 4 && !swipe.isRefreshing());
        assertTrue(rowText(0), rowText(0).contains("Fresh from Bob"));
    }

    @Test
    public void offlineTheFeedKeepsItsPostsAndALikeAsksForTheConnection() {
        openFeed("alice@example.com", "alice123");
        // A refresh made while offline must leave the three loaded rows in place rather than clear
        // them.
        setConnected(false);
        ((SwipeRefreshLayout.OnRefreshListener) feedFragment()).onRefresh();
        click(row(0).findViewById(R.id.text_view_feed_like));
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(shownText(main.getWindow().getDecorView()).contains("No internet connection!"));
        // The like was refused, so the first post still has zero likes and its count stays hidden.
        assertFalse(row(0).findViewById(R.id.text_view_likes_count).isShown());
    }

    @Test
    public void emptyFeedShowsTheNoPostsMessage() {
        for (String id : new String[]{"301", "302", "303"}) {
            // The three seeded posts are deleted with the admin account, which leaves the feed
            // empty for every user.
            api("POST", "newsfeed/delete", "UserName", "dave@example.com", "Password", "dave123", "WhiteLabelId", "1", "NewsFeedId", id);
        }
        // openFeedPage is used instead of openFeed because openFeed waits for at least one row,
        // which never comes here.
        openFeedPage("alice@example.com", "alice123");
        TextView noData = main.findViewById(R.id.textView_NoData_id);
        waitUntil(noData::isShown);
        assertEquals("No posts yet", noData.getText().toString());
    }

    @Test
    public void composedTextPostAppearsAtTheTopOnReturn() {
        openFeed("alice@example.com", "alice123");
        // The compose screen shows the signed-in user's name before anything is typed.
        ComposeNewsActivity compose = openCompose();
        assertTrue(shownText(compose.getWindow().getDecorView()).contains("Alice Morgan"));
        ((EditText) compose.findViewById(R.id.editTextComposeMessage)).setText("Hello from the tram depot");
        click(compose.findViewById(R.id.textViewCreatePost));
        returnToFeed(compose);
        waitUntil(() -> rowText(0).contains("Hello from the tram depot"));
        assertTrue(rowText(0), rowText(0).startsWith("Alice Morgan\n"));
        // 3 seeded posts + the new one = 4 rows, with the new post first.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void composeCancelClosesTheScreen() {
        openFeed("alice@example.com", "alice123");
        ComposeNewsActivity compose = openCompose();
        click(compose.findViewById(R.id.textViewCancel));
        // Cancel only finishes the screen, so no result needs to be passed back to the feed.
        assertTrue(compose.isFinishing());
    }

    @Test
    public void composeChecksTheTextAndTheVideoLink() {
        openFeed("alice@example.com", "alice123");
        ComposeNewsActivity compose = openCompose();
        EditText message = compose.findViewById(R.id.editTextComposeMessage);
        // An empty message is refused with a field error, and the screen stays open.
        click(compose.findViewById(R.id.textViewCreatePost));
        settle();
        assertEquals("Field is mandatory", String.valueOf(message.getError()));
        assertFalse(compose.isFinishing());

        // This switches the compose screen to a video post.
        click(compose.findViewById(R.id.imageViewComposeVideoBg));
        EditText url = compose.findViewById(R.id.editTextComposeVideoUrl);
        url.setText("https://video.example/watch/abcdefghijk");
        // The link is typed and then cleared, so the post is tried with a video field edited back
        // to empty. The error must land on the link field.
        url.setText("");
        click(compose.findViewById(R.id.textViewCreatePost));
        settle();
        assertEquals("Field is mandatory", String.valueOf(url.getError()));
        assertFalse(compose.isFinishing());
    }

    @Test
    public void composedPhotoAndVideoPostsShowTheirMedia() {
        openFeed("alice@example.com", "alice123");
        ComposeNewsActivity compose = openCompose();
        click(compose.findViewById(R.id.imageViewComposeAttachments));
        // The photo button starts a picker for a result. Its intent is reused so the answer
        // matches that request.
        Intent picker = shadowOf(compose).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        // The picked photo comes back as a Bitmap in the "data" extra, which makes the preview
        // image show.
        shadowOf(compose).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertTrue(compose.findViewById(R.id.imageViewComposeImages).isShown());
        ((EditText) compose.findViewById(R.id.editTextComposeMessage)).setText("Our new model");
        click(compose.findViewById(R.id.textViewCreatePost));
        returnToFeed(compose);
        waitUntil(() -> rowText(0).contains("Our new model"));
        assertTrue(row(0).findViewById(R.id.image_view_feed_photo).isShown());

        compose = openCompose();
        click(compose.findViewById(R.id.imageViewComposeVideoBg));
        ((EditText) compose.findViewById(R.id.editTextComposeVideoUrl)).setText("https://video.example/v/depot2031");
        // The preview is handed only the part of the link after the last slash, here depot2031, in
        // the VideoURL extra.
        click(compose.findViewById(R.id.imageViewYouTubeIcon));
        assertEquals("depot2031", shadowOf(compose).getNextStartedActivity().getStringExtra("VideoURL"));
        click(compose.findViewById(R.id.textViewCreatePost));
        returnToFeed(compose);
        // 3 seeded + the photo post + the video post = 5 rows. The video post is newest, so its
        // play button is on row 0.
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        assertTrue(row(0).findViewById(R.id.feed_youtube_play_button).isShown());
    }

    @Test
    public void likeAndUnlikeChangeTheCount() {
        openFeed("alice@example.com", "alice123");
        // With zero likes the count view is hidden rather than showing 0.
        assertFalse(row(0).findViewById(R.id.text_view_likes_count).isShown());
        click(row(0).findViewById(R.id.text_view_feed_like));
        waitUntil(() -> row(0).findViewById(R.id.text_view_likes_count).isShown());
        assertEquals("1", ((TextView) row(0).findViewById(R.id.text_view_likes_count)).getText().toString());
        click(row(0).findViewById(R.id.text_view_feed_like));
        // Unliking brings the count back to zero, so the view hides again.
        waitUntil(() -> !row(0).findViewById(R.id.text_view_likes_count).isShown());
    }

    @Test
    public void likesCountShowsWhoLikedAndOpensTheirProfile() {
        openFeed("alice@example.com", "alice123");
        // The third seeded post has two likes, and tapping its count lists the two users who liked
        // it.
        click(row(2).findViewById(R.id.text_view_likes_count));
        waitUntil(() -> shownDialogText().contains("Bob Chen") && shownDialogText().contains("Alice Morgan"));
        RecyclerView likers = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_likes_members);
        // Tapping a liker replaces or adds a dialog with that person's profile, which shows their
        // job title.
        click(likers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_layout_like_person_container));
        waitUntil(() -> shownDialogText().contains("Product Manager"));
    }

    @Test
    public void fullPostShowsCommentsAndAddsOne() {
        openFeed("alice@example.com", "alice123");
        click(row(1).findViewById(R.id.text_view_feed_message));
        // Tapping the message text opens the full-post screen for that row.
        FullScreenNewsFeedActivity post = next(main, FullScreenNewsFeedActivity.class);
        View screen = post.getWindow().getDecorView();
        waitUntil(() -> shownText(screen).contains("Will it be at the expo?"));
        // The full post shows the same counts as the feed row: 1, then 2 comments.
        assertTrue(shownText(screen), shownText(screen).contains("The new tram line model from our studio.\n1\n2\n"));
        assertTrue(shownText(screen).contains("Looks great, Alice."));

        click(post.findViewById(R.id.image_view_send_message_button));
        // An empty comment is refused with a field error before anything is sent.
        assertEquals("Field is mandatory", String.valueOf(((EditText) post.findViewById(R.id.edit_text_write_comment)).getError()));
        ((EditText) post.findViewById(R.id.edit_text_write_comment)).setText("Yes, at stand 12.");
        click(post.findViewById(R.id.image_view_send_message_button));
        RecyclerView comments = post.findViewById(R.id.recycler_view_comments);
        waitUntil(() -> comments.getAdapter().getItemCount() == 3);
        assertTrue(shownText(screen).contains("Yes, at stand 12."));
        // 2 existing comments + the new one give both 3 list items and a count of 3.
        assertEquals("3", ((TextView) post.findViewById(R.id.text_view_comments_count)).getText().toString());

        click(post.findViewById(R.id.linear_layout_container_back));
        returnToFeed(post);
        // Once the result is back, the feed row's comment count has gone from 2 to 3.
        waitUntil(() -> rowText(1).contains("\n1\n3\n"));
    }

    @Test
    public void fullPostLikeIsCountedInTheFeed() {
        openFeed("alice@example.com", "alice123");
        // The comment button on the first row also opens the full post. That post has no comments
        // yet.
        click(row(0).findViewById(R.id.text_view_feed_comment));
        FullScreenNewsFeedActivity post = next(main, FullScreenNewsFeedActivity.class);
        waitUntil(() -> shownText(post.getWindow().getDecorView()).contains("No comments yet"));
        click(post.findViewById(R.id.text_view_like));
        TextView likes = post.findViewById(R.id.text_view_likes_count);
        waitUntil(() -> likes.isShown() && likes.getText().toString().equals("1"));
        // Leaving with the system back action, not the screen's own back control, must still
        // report the new like to the feed.
        post.onBackPressed();
        returnToFeed(post);
        waitUntil(() -> row(0).findViewById(R.id.text_view_likes_count).isShown());
        assertEquals("1", ((TextView) row(0).findViewById(R.id.text_view_likes_count)).getText().toString());
    }

    @Test
    public void editedPostShowsItsNewText() {
        openFeed("alice@example.com", "alice123");
        // Row 1 is the signed-in user's own post, so its menu offers Edit.
        click(row(1).findViewById(R.id.image_view_menu_list));
        chooseMenuItem("Edit");
        EditNewsFeedActivity edit = next(main, EditNewsFeedActivity.class);
        EditText text = edit.findViewById(R.id.edit_text_edit_message);
        assertEquals("The new tram line model from our studio.", text.getText().toString());
        text.setText("");
        click(edit.findViewById(R.id.text_view_edit_save));
        // Saving an empty text is refused, and the screen stays open for the second try.
        assertEquals("Field is mandatory", String.valueOf(text.getError()));
        text.setText("The tram line model, version 2.");
        click(edit.findViewById(R.id.text_view_edit_save));
        returnToFeed(edit);
        waitUntil(() -> rowText(1).contains("The tram line model, version 2."));
    }

    @Test
    public void commentIsEditedAndDeletedFromTheFullPost() {
        openFeed("alice@example.com", "alice123");
        // Tapping the comment count of the third post opens it at its single comment.
        click(row(2).findViewById(R.id.text_view_comments_count));
        FullScreenNewsFeedActivity post = next(main, FullScreenNewsFeedActivity.class);
        RecyclerView comments = post.findViewById(R.id.recycler_view_comments);
        // The adapter is set after the comments load, so the wait checks it first and then waits
        // for the one comment row.
        waitUntil(() -> comments.getAdapter() != null && comments.getChildCount() == 1);
        click(comments.getChildAt(0).findViewById(R.id.image_view_menu_list));
        chooseMenuItem("Edit");
        EditNewsFeedActivity edit = next(post, EditNewsFeedActivity.class);
        ((EditText) edit.findViewById(R.id.edit_text_edit_message)).setText("Glad to be here again!");
        click(edit.findViewById(R.id.text_view_edit_save));
        waitUntil(edit::isFinishing);
        // The edit screen was started from the full post, so its result goes back to the full post
        // rather than to the feed.
        shadowOf(post).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitUntil(() -> shownText(post.getWindow().getDecorView()).contains("Glad to be here again!"));

        click(comments.getChildAt(0).findViewById(R.id.image_view_menu_list));
        chooseMenuItem("Delete");
        confirm(DialogInterface.BUTTON_POSITIVE);
        // Deleting the only comment leaves the empty-comments message.
        waitUntil(() -> shownText(post.getWindow().getDecorView()).contains("No comments yet"));
    }

    @Test
    public void ownPostIsDeletedFromTheFullPostAfterConfirming() {
        openFeed("alice@example.com", "alice123");
        click(row(1).findViewById(R.id.linear_layout_news_feed));
        FullScreenNewsFeedActivity post = next(main, FullScreenNewsFeedActivity.class);
        click(post.findViewById(R.id.image_view_menu_list));
        chooseMenuItem("Delete");
        // The negative answer keeps both the post and the screen.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        settle();
        assertFalse(post.isFinishing());
        click(post.findViewById(R.id.image_view_menu_list));
        chooseMenuItem("Delete");
        confirm(DialogInterface.BUTTON_POSITIVE);
        returnToFeed(post);
        // Removing the user's own post leaves 2 rows, and neither is the tram post.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(rowText(0).contains("tram") || rowText(1).contains("tram"));
    }

    @Test
    public void theDeleteQuestionClosesWhenTheScreenTurns() {
        openFeed("alice@example.com", "alice123");
        click(row(1).findViewById(R.id.linear_layout_news_feed));
        FullScreenNewsFeedActivity post = next(main, FullScreenNewsFeedActivity.class);
        click(post.findViewById(R.id.image_view_menu_list));
        chooseMenuItem("Delete");
        // Recreating the activity stands in for a rotation. The delete question left open must be
        // dismissed, not left showing.
        post.recreate();
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void adminDeletesAnotherPersonsPostButCannotEditIt() {
        // This account can delete any post but edit only its own.
        openFeed("dave@example.com", "dave123");
        click(row(0).findViewById(R.id.image_view_menu_list));
        // The first row belongs to someone else, so the menu has exactly one item.
        assertEquals("[Delete]", String.valueOf(menuTitles()));
        chooseMenuItem("Delete");
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The deleted post was the open-city-data one at row 0, so the next post moves up.
        assertFalse(rowText(0).contains("open city data"));
    }

    @Test
    public void fullPostSharesThePostText() {
        openFeed("alice@example.com", "alice123");
        click(row(2).findViewById(R.id.text_view_feed_message));
        FullScreenNewsFeedActivity post = next(main, FullScreenNewsFeedActivity.class);
        click(post.findViewById(R.id.text_view_share));
        // The share button starts a chooser. The plain send intent is the chooser's EXTRA_INTENT.
        Intent send = shadowOf(post).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the app label, the author, the quoted message and a store link that
        // ends in the app's package name.
        assertEquals("Expo Events: Dave Patel posted \"Welcome to the ExpoEvents news feed! Share your news with everyone.\". "
                + "Get the app: https://apps.example/details?id=" + main.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareSendsThePostText() {
        openFeed("alice@example.com", "alice123");
        click(row(2).findViewById(R.id.text_view_feed_share));
        // Sharing from the feed row builds the same text as the full post, wrapped in a chooser.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Expo Events: Dave Patel posted \"Welcome to the ExpoEvents news feed! Share your news with everyone.\". "
                + "Get the app: https://apps.example/details?id=" + main.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void photoOpensTheZoomViewVideoThePlayerAndAuthorTheProfile() {
        openFeed("alice@example.com", "alice123");
        click(row(1).findViewById(R.id.image_view_feed_photo));
        ZoomImageActivity zoom = next(main, ZoomImageActivity.class);
        // The zoom screen gets the photo's full web address in the WebURL extra.
        assertEquals("https://media.example/UploadFiles/post-302.jpg", zoom.getIntent().getStringExtra("WebURL"));
        click(row(0).findViewById(R.id.feed_youtube_play_button));
        YoutubePlayerActivity player = next(main, YoutubePlayerActivity.class);
        // The player shows the video id that it was handed.
        assertEquals("citydata", ((TextView) player.findViewById(R.id.text_view_video_id)).getText().toString());
        click(row(0).findViewById(R.id.news_feed_user_details));
        // Tapping the author area opens a profile dialog with the author's name and job title.
        waitUntil(() -> shownDialogText().contains("Carol Diaz") && shownDialogText().contains("Chief Data Officer"));
    }

    @Test
    public void restrictedAccountGetsTheRestrictionMessage() {
        openFeed("erin@example.com", "erin123");
        // The compose card is restricted too, not only the row controls.
        assertRestricted(main.findViewById(R.id.card_view_your_mind));
        for (int id : new int[]{R.id.text_view_feed_like, R.id.text_view_likes_count, R.id.news_feed_user_details,
                R.id.text_view_feed_share, R.id.text_view_feed_comment}) {
            assertRestricted(row(2).findViewById(id));
        }
        // No restricted tap may start a screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // No restricted tap may open the bottom-sheet dialog either.
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        // The like tap was refused, so the third post's count stays at its seeded 2.
        assertEquals("2", ((TextView) row(2).findViewById(R.id.text_view_likes_count)).getText().toString());
    }

    /**
     * Signs in, switches to the feed page and looks up the list, without waiting for it to load.
     * Use this when the feed may stay empty.
     */
    private void openFeedPage(String email, String password) {
        main = home(email, password);
        click(main.findViewById(R.id.action_feed));
        list = main.findViewById(R.id.recycler_view_news_feed);
    }

    /**
     * The wait needs an adapter, at least one item and at least one laid-out row, so row(0) has a
     * view holder afterwards.
     */
    private void openFeed(String email, String password) {
        openFeedPage(email, password);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
    }

    /**
     * Tapping the compose card starts the compose screen, and next returns that started activity.
     */
    private ComposeNewsActivity openCompose() {
        click(main.findViewById(R.id.card_view_your_mind));
        return next(main, ComposeNewsActivity.class);
    }

    /** Waits for the screen to finish, then hands its result back to the feed as the system would. */
    private void returnToFeed(Activity screen) {
        // The screen sets its result before finishing, so the code code and intent are only read
        // after it has finished.
        waitUntil(screen::isFinishing);
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The feed handles the result on the main looper, so the tests wait for that to run before
        // checking rows.
        settle();
    }

    /**
     * Posts through the API straight away, without opening any screen, with the same white-label
     * id that the feed shows.
     */
    private static void postAs(String user, String password, String message) {
        api("POST", "newsfeed/status", "UserName", user, "Password", password, "WhiteLabelId", "1", "Message", message);
    }

    /**
     * Only the child fragments of each top-level fragment are searched, because the feed page sits
     * one level down. The first NewsfeedFragment found is returned.
     */
    private NewsfeedFragment feedFragment() {
        for (Fragment parent : main.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
                if (fragment instanceof NewsfeedFragment) {
                    return (NewsfeedFragment) fragment;
                }
            }
        }
        // Failing as an assertion makes a missing feed page show up as a test failure.
        throw new AssertionError("no news feed page");
    }

    private View row(int position) {
        // Pending layout is run first so rows bound by recent adapter changes have view holders. A
        // position that isn't laid out returns null and makes the next line throw.
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int position) {
        return shownText(row(position));
    }

    private static String shownDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Before any dialog has been shown the result is the empty string, so waits on dialog text
        // keep polling instead of throwing.
        return dialog == null ? "" : shownText(dialog.getWindow().getDecorView());
    }

    private static List<String> menuTitles() {
        // The popup menu is read from the application's most recent popup window, whose content is
        // a ListView of MenuItem entries.
        ListAdapter items = ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) {
            titles.add(String.valueOf(((MenuItem) items.getItem(i)).getTitle()));
        }
        return titles;
    }

    private static void chooseMenuItem(String title) {
        // Matching is exact on the title. A missing title fails with the list of titles that were
        // offered.
        int position = menuTitles().indexOf(title);
        assertTrue(title + " not in " + menuTitles(), position >= 0);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, position, position);
        settle();
    }

    private void assertRestricted(View button) {
        String restricted = "You do not have access to this feature";
        // Five seconds of main-looper time pass first, so the absence check below isn't satisfied
        // by a message still showing from the previous control.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(shownText(main.getWindow().getDecorView()).contains(restricted));
        click(button);
        // The restriction message must appear in the main window because of this one tap.
        assertTrue(shownText(main.getWindow().getDecorView()).contains(restricted));
    }

    private static void confirm(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The latest dialog must be the delete question. The cast also fails if another kind of
        // dialog is on top.
        assertTrue(shownText(dialog.getWindow().getDecorView()).contains("Are you sure to delete"));
        // Any DialogInterface button constant can be passed. The tests use positive to confirm and
        // negative to cancel.
        dialog.getButton(button).performClick();
        settle();
    }
}
