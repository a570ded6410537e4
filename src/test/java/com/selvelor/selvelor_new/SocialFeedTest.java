/*
 * Covers the home screen's feed page: its Newsfeed tab and, for people with social ids, Facebook
 * and Twitter tabs at positions 1 and 2. openFeed signs in, opens the feed page, checks the tab
 * names and selects the wanted tab. row scrolls a list to a position and idles the main looper so
 * that the row's view holder exists. Some cases first overwrite the cached AppInfoModel in Realm
 * to change the page or account the feed uses.
 */
package com.selvelor.selvelor_new;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvelor.selvelor_new.activities.MainActivity;
import com.selvelor.selvelor_new.activities.ZoomImageActivity;
import com.selvelor.selvelor_new.fragments.FacebookFragment;
import com.selvelor.selvelor_new.network.response.AppInfoModel;
import com.selvelor.smartcityexpo.R;

import org.junit.Test;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed page's Facebook and Twitter tabs. */
public class SocialFeedTest extends AppTestBase {

    /**
     * Home screen of the current case, set by openFeed.
     */
    private MainActivity main;

    @Test
    public void facebookTabShowsThePagePostsAndOpensTheirPhotos() {
        openFeed("alice@example.com", "alice123", 1);
        RecyclerView posts = main.findViewById(R.id.recycler_view_facebook_feed);
        // Posts load asynchronously; the code waits until the adapter holds all three.
        waitUntil(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 3);
        // Each post shows the page name, its date and its text, newest first.
        assertEquals("expoevents\nApr 9, 2025\nMeet our first speakers: Carol Diaz and Frank Okafor.\n", postText(posts, 0));
        assertEquals("expoevents\nApr 2, 2025\nTickets for City Futures Expo 2031 are on sale now.\n", postText(posts, 1));
        assertEquals("expoevents\nMay 12, 2023\nThank you for a great City Futures Expo 2023!\n", postText(posts, 2));

        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_facebook_feed);
        RecyclerView.Adapter<?> before = posts.getAdapter();
        ((SwipeRefreshLayout.OnRefreshListener) page(FacebookFragment.class)).onRefresh();
        // The refresh is started directly through the Facebook fragment's listener, and row 1's
        // photo is clicked while the refresh is pending; the code goes on only if that click does
        // not throw.
        row(posts, 1).findViewById(R.id.image_view_facebook_photo).performClick();
        // A finished refresh installs a new adapter, which is what the wait watches for; that
        // adapter still holds three posts, and the spinner has stopped.
        waitUntil(() -> posts.getAdapter() != before);
        assertEquals(3, posts.getAdapter().getItemCount());
        assertFalse(swipe.isRefreshing());

        // The photo opens the zoom screen with the image address in its WebURL extra.
        click(row(posts, 1).findViewById(R.id.image_view_facebook_photo));
        ZoomImageActivity zoom = next(main, ZoomImageActivity.class);
        assertEquals("https://media.example/UploadFiles/fb-9001.jpg", zoom.getIntent().getStringExtra("WebURL"));
    }

    @Test
    public void twitterTabShowsTheAppAccountsTweets() {
        openFeed("alice@example.com", "alice123", 2);
        RecyclerView tweets = main.findViewById(R.id.recycler_view_twitter_feed);
        // Tweets count as loaded once the list shows two row views.
        waitUntil(() -> tweets.getAdapter() != null && tweets.getChildCount() == 2);
        assertEquals("ExpoEvents\nOur first speakers are announced. #expoevents\n"
                + "ExpoEvents\nCity Futures Expo 2031: registration is open! #expoevents\n", shownText(tweets));
        // The progress bar is hidden once tweets are shown.
        assertFalse(main.findViewById(R.id.twitter_feed_progressbar_id).isShown());
    }

    @Test
    public void personWithoutSocialIdsSeesOnlyTheNewsfeed() {
        // Tab 0 skips the social tab checks in openFeed, because Bob's tab bar is hidden and holds
        // only Newsfeed.
        openFeed("bob@example.com", "bob123", 0);
        TabLayout tabs = main.findViewById(R.id.tab_layout_feed);
        assertEquals(View.GONE, tabs.getVisibility());
        assertEquals(1, tabs.getTabCount());
        // Neither list is in the view tree, so no Facebook or Twitter page was created.
        assertEquals(null, main.findViewById(R.id.recycler_view_facebook_feed));
        assertEquals(null, main.findViewById(R.id.recycler_view_twitter_feed));
    }

    @Test
    public void appWithoutAPageSaysFacebookIsNotEnabledAndSearchesTweets() {
        // Before the feed opens, the cached app info is replaced with one that has no Facebook
        // page and a hashtag as its Twitter address.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.createOrUpdateObjectFromJson(AppInfoModel.class,
                "{\"AppName\": \"ExpoEvents\", \"AndroidVersion\": \"1.0\", \"TwitterUrl\": \"#cityfutures\"}"));
        openFeed("alice@example.com", "alice123", 1);
        TextView message = main.findViewById(R.id.textView_error_message);
        assertTrue(message.isShown());
        assertEquals("Facebook feed is not enabled", message.getText().toString());

        ((TabLayout) main.findViewById(R.id.tab_layout_feed)).getTabAt(2).select();
        RecyclerView tweets = main.findViewById(R.id.recycler_view_twitter_feed);
        // With a hashtag, the Twitter tab shows tweets from several accounts that contain
        // #cityfutures.
        waitUntil(() -> tweets.getAdapter() != null && tweets.getChildCount() == 2);
        assertEquals("Lumen Data Labs\nCarol Diaz opens City Futures Expo 2031 with the keynote. #cityfutures\n"
                + "City Futures\nThe expo programme is online. #expoevents #cityfutures\n", shownText(tweets));
    }

    @Test
    public void appWithoutTwitterAccountsStopsTheTwitterSpinners() {
        // The cached app info is replaced with one that has no Twitter address at all.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.createOrUpdateObjectFromJson(AppInfoModel.class,
                "{\"AppName\": \"ExpoEvents\", \"AndroidVersion\": \"1.0\"}"));
        openFeed("alice@example.com", "alice123", 2);
        assertFalse(main.findViewById(R.id.twitter_feed_progressbar_id).isShown());
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_twitter_feed);
        // The spinner is switched on by hand, so the check shows that pulling to refresh switches
        // it off again when there is nothing to load.
        swipe.setRefreshing(true);
        pullToRefresh(swipe);
        assertFalse(swipe.isRefreshing());
    }

    private void openFeed(String email, String password, int tab) {
        main = home(email, password);
        click(main.findViewById(R.id.action_feed));
        // Idling the main looper lets the feed page and its tab bar be created before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(R.id.tab_layout_feed);
        assertEquals("Newsfeed", String.valueOf(tabs.getTabAt(0).getText()));
        // Only a positive tab needs the social tabs, so only then are they checked and selected;
        // tab 0 stays as opened.
        if (tab > 0) {
            assertEquals(View.VISIBLE, tabs.getVisibility());
            assertEquals("Facebook", String.valueOf(tabs.getTabAt(1).getText()));
            assertEquals("Twitter", String.valueOf(tabs.getTabAt(2).getText()));
            tabs.getTabAt(tab).select();
            settle();
        }
    }

    private static View row(RecyclerView posts, int position) {
        posts.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Throws a NullPointerException if no view holder is bound at that position after idling.
        return posts.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String postText(RecyclerView posts, int position) {
        return shownText(row(posts, position));
    }

    /**
     * Searches the child fragments of each top-level fragment for the first one of the given type,
     * and fails the case when none is found.
     */
    private Fragment page(Class<? extends Fragment> type) {
        for (Fragment parent : main.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
                if (type.isInstance(fragment)) {
                    return fragment;
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
