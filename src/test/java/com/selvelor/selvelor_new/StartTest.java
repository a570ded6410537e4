/*
 * Starts the login screen with no one signed in and waits until one app info record is cached. It
 * then lays out and draws the screen into a 480 by 800 bitmap, saves it as a PNG and prints the
 * screen's text, so a run leaves a picture of the first screen. Finally it checks that the first
 * step asks only for an email and offers a next button.
 */
package com.selvelor.selvelor_new;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.selvelor.selvelor_new.activities.LoginActivity;
import com.selvelor.selvelor_new.network.response.AppInfoModel;
import com.selvelor.selvelor_new.utils.DataManager;
import com.selvelor.smartcityexpo.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: the launcher screen under Robolectric, with what it shows printed and drawn to target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensTheEmailStepAndCachesAppInfo() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        // The launcher fetches app info in the background; exactly one record must end up in the
        // cache.
        waitUntil(() -> DataManager.getInstance().findAll(AppInfoModel.class).size() == 1);

        View screen = login.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at the bitmap's size, so the drawing
        // fills the whole picture.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; try-with-resources closes the file even
        // if compression fails. PNG is lossless, so the quality value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String shown = shownText(screen);
        System.out.println("== The login screen shows:\n" + shown + "== drawn to target/start.png");

        assertEquals(View.VISIBLE, login.findViewById(R.id.linear_layout_email).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.linear_layout_password).getVisibility());
        // The shown text is passed as the failure message, so a failed run prints what the screen
        // held.
        assertTrue(shown, login.findViewById(R.id.button_next).isShown());
    }
}
