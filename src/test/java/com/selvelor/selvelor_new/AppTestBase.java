package com.selvelor.selvelor_new;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvelor.apistub.ApiStubServer;
import com.selvelor.smartcityexpo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the API stand-in runs on the base_url port with fresh data for every test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static {
        // The app runs on Android's VM: Retrofit then hands its answers to the main looper, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startApiStandIn() {
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        ApiStubServer.start(Uri.parse(baseUrl).getPort());
        ApiStubServer.reset();
    }

    /** Runs what the test left posted, such as ButterKnife's re-enabling of clicks after the last one. */
    @After
    public void runPostedWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; answers from the stand-in arrive on other threads. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets pending network answers arrive and runs what they post. */
    public static void settle() {
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The activity that the given one started last, built and shown as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return start(type, intent);
    }

    /** Signs in through the login screen as a person would, and returns the main screen it opens. */
    public static com.selvelor.selvelor_new.activities.MainActivity login(String email, String password) {
        com.selvelor.selvelor_new.activities.LoginActivity login =
                start(com.selvelor.selvelor_new.activities.LoginActivity.class, null);
        ((TextView) login.findViewById(R.id.edit_text_email)).setText(email);
        login.findViewById(R.id.button_next).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debouncer re-enables clicks in a post
        ((TextView) login.findViewById(R.id.edit_text_password)).setText(password);
        while (shadowOf(login).getNextStartedActivity() != null) {
            // started activities are one queue for the whole app: drop what earlier screens left in it
        }
        login.findViewById(R.id.button_login).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, com.selvelor.selvelor_new.activities.MainActivity.class);
    }

    /** Signs in and goes Back from the event chooser that opens over the home page, whose tabs and app bar then show. */
    public static com.selvelor.selvelor_new.activities.MainActivity home(String email, String password) {
        com.selvelor.selvelor_new.activities.MainActivity main = login(email, password);
        main.onBackPressed();
        waitUntil(() -> main.findViewById(R.id.bottom_navigation).isShown());
        return main;
    }

    /** Logs in and opens the named event from the event chooser of the home screen, as a person would. */
    public static com.selvelor.selvelor_new.activities.EventLevelActivity openEvent(String email, String password,
                                                                                  String eventName) {
        com.selvelor.selvelor_new.activities.MainActivity main = login(email, password);
        View screen = main.getWindow().getDecorView();
        waitUntil(() -> textView(screen, eventName) != null);
        clickRow(screen, eventName);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the chooser waits 2 s
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, com.selvelor.selvelor_new.activities.EventLevelActivity.class);
    }

    /** Clicks the view and lets what it starts run (ButterKnife re-enables clicks in a posted runnable). */
    public static void click(View view) {
        view.performClick();
        settle();
    }

    /** Clicks the list row that shows the text. */
    public static void clickRow(View root, String text) {
        click(row(root, text));
    }

    /** The list row (the innermost RecyclerView child) that shows the text. */
    public static View row(View root, String text) {
        View view = textView(root, text);
        if (view == null) {
            fail("no row shows " + text + " in:\n" + shownText(root));
        }
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The shown TextView under the view whose text is exactly the given one, or null. */
    public static TextView textView(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Sends a request straight to the API stand-in, as another person's app would meanwhile; fails unless 2xx. */
    public static void api(String method, String path, String... keysAndValues) {
        try {
            StringBuilder url = new StringBuilder(RuntimeEnvironment.getApplication().getString(R.string.base_url) + path);
            for (int i = 0; i < keysAndValues.length; i += 2) {
                url.append(i == 0 ? '?' : '&').append(keysAndValues[i]).append('=')
                        .append(java.net.URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url.toString()).openConnection();
            connection.setRequestMethod(method);
            if (connection.getResponseCode() / 100 != 2) {
                fail(method + " " + url + " answered " + connection.getResponseCode());
            }
            connection.disconnect();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs what a SwipeRefreshLayout runs when a person pulls it down (its animation never ends here). */
    public static void pullToRefresh(View swipeRefreshLayout) {
        try {
            java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipeRefreshLayout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        settle();
    }

    /** Turns the device's network connection on or off. */
    public static void setConnected(boolean connected) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /** The text a person sees under the view: every shown TextView's text, one a line. */
    public static String shownText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
