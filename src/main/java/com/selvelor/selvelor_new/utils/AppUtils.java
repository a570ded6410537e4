package com.selvelor.selvelor_new.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.format.DateUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    private static final Pattern URL_PATTERN = Pattern.compile("https?://[^\\s\"'<>]+");

    // Background colours of the letter avatars, picked by name
    private static final int[] LETTER_COLORS = {
            0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFB74D, 0xFFBA68C8, 0xFF4DB6AC, 0xFF7986CB, 0xFFA1887F
    };

    // ---- Text ----

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isEmpty(String text) {
        return isNullOrEmpty(text);
    }

    public static boolean isEmptyString(String text) {
        return isNullOrEmpty(text);
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPhone(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * The part before the @ and the domain.
     */
    public static String[] splitEmail(String email) {
        return email.split("@");
    }

    /**
     * Plain text with line breaks, made ready for Html.fromHtml.
     */
    public static String formatHtml(String text) {
        return text.replace("\n", "<br>");
    }

    // ---- Addresses and links ----

    /**
     * A full address for a server path or a link typed without its scheme.
     */
    public static String formatUrl(String url) {
        if (isNullOrEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return "https://" + url;
    }

    /**
     * The full address of an image path the server gives.
     */
    public static String getImageUrl(String path) {
        return formatUrl(path);
    }

    /**
     * The first web address in the text, or null if it has none.
     */
    public static String findUrl(String text) {
        Matcher matcher = URL_PATTERN.matcher(text);
        return matcher.find() ? matcher.group() : null;
    }

    public static void openWebPage(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(formatUrl(url))));
    }

    public static void shareText(String chooserTitle, String text, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    // ---- Session ----

    public static int getConferenceId() {
        return PreferenceHelper.getInt("CONFERENCE_ID", 0);
    }

    /**
     * The credentials and conference of the signed-in user, as event requests take them.
     */
    public static Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("UserName", PreferenceHelper.getString("USER_NAME", ""));
        params.put("Password", PreferenceHelper.getString("PASSWORD", ""));
        params.put("ConferenceId", String.valueOf(getConferenceId()));
        return params;
    }

    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }

    // ---- Dates ----

    /**
     * Rewrites a date from one pattern to another.
     */
    public static String formatDate(String date, String outPattern, String inPattern) throws ParseException {
        SimpleDateFormat in = new SimpleDateFormat(inPattern, Locale.ENGLISH);
        return new SimpleDateFormat(outPattern, Locale.ENGLISH).format(in.parse(date));
    }

    /**
     * How long ago the time was, for a post or a comment ("5 minutes ago").
     */
    public static String formatDate(String date, String inPattern, Locale locale) throws ParseException {
        long time = new SimpleDateFormat(inPattern, locale).parse(date).getTime();
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * The time of a date in yyyy-MM-dd form, as the meeting date slots give it.
     */
    public static long getTimeInMillis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date).getTime();
        } catch (ParseException e) {
            Logger.error("Date slot %s", e);
            return 0;
        }
    }

    // ---- Dialogs and progress ----

    /**
     * Shows a "Loading" dialog and returns it.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.loading_text));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Adds a spinner to the container and returns it; the caller hides it when done.
     *
     * @param size 1 for a large spinner, any other value for a small one
     */
    public static ProgressBar addProgressBar(Context context, ViewGroup container, int size) {
        ProgressBar progressBar = new ProgressBar(context, null,
                size == 1 ? android.R.attr.progressBarStyleLarge : android.R.attr.progressBarStyleSmall);
        if (container instanceof FrameLayout) {
            container.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else {
            container.addView(progressBar);
        }
        return progressBar;
    }

    public static ObjectAnimator startRotateAnimation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        return animator;
    }

    // ---- Icons, colours and sizes ----

    /**
     * A glyph of the app's icon font drawn as a square drawable.
     *
     * @param size side in dp
     */
    public static Drawable getFontIconDrawable(Context context, String glyph, int size, int colorRes) {
        int side = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(ResourcesCompat.getFont(context, R.font.icomoon));
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setTextSize(side);
        paint.setTextAlign(Paint.Align.CENTER);

        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float baseline = side / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(glyph, side / 2f, baseline, paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static Drawable getIconDrawable(Context context, String glyph, int size, int colorRes) {
        return getFontIconDrawable(context, glyph, size, colorRes);
    }

    /**
     * Shows a glyph of the given font in the TextView.
     *
     * @param size text size in sp
     */
    public static void setIconFont(Context context, TextView textView, int fontRes, int size, int colorRes, String glyph) {
        textView.setTypeface(ResourcesCompat.getFont(context, fontRes));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
        textView.setText(glyph);
    }

    /**
     * A coloured circle with the person's initials, for people without a photo.
     */
    public static Drawable getLetterDrawable(Context context, String firstName, String lastName) {
        String initials = initial(firstName) + initial(lastName);
        int color = LETTER_COLORS[Math.abs(initials.hashCode()) % LETTER_COLORS.length];
        return new LetterDrawable(initials, color);
    }

    private static String initial(String name) {
        return isBlank(name) ? "" : name.trim().substring(0, 1).toUpperCase(Locale.ENGLISH);
    }

    public static void tintIcon(ImageView imageView, Context context, int colorRes) {
        imageView.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN);
    }

    public static void setTextColorRes(TextView textView, int colorRes, Context context) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * Tints the TextView's compound drawables.
     */
    public static void setTextViewDrawableColor(TextView textView, int colorRes, Context context) {
        int color = ContextCompat.getColor(context, colorRes);
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    public static void setViewHeight(ViewGroup viewGroup, int height) {
        ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
        params.height = height;
        viewGroup.setLayoutParams(params);
    }

    // ---- Images ----

    /**
     * Loads an image into the view, resized when both sizes are given.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int width, int height, boolean centerCrop) {
        RequestCreator request = Picasso.with(context).load(url)
                .placeholder(R.drawable.ic_placeholder_24dp)
                .error(R.drawable.ic_placeholder_24dp);
        if (width > 0 && height > 0) {
            request.resize(width, height);
            if (centerCrop) {
                request.centerCrop();
            }
        }
        request.into(imageView);
    }

    /**
     * Downloads an image; null if it cannot be had. Not for the main thread.
     */
    public static Bitmap getBitmapFromUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(formatUrl(url)).openConnection();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;
        } catch (IOException e) {
            Logger.error("Image download failed %s", e);
            return null;
        }
    }

    /**
     * A filled circle with centred white letters.
     */
    private static class LetterDrawable extends ShapeDrawable {

        private final String letters;
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LetterDrawable(String letters, int color) {
            super(new OvalShape());
            this.letters = letters;
            getPaint().setColor(color);
            textPaint.setColor(Color.WHITE);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            float centerX = getBounds().exactCenterX();
            float centerY = getBounds().exactCenterY();
            textPaint.setTextSize(Math.min(getBounds().width(), getBounds().height()) / 2.5f);
            canvas.drawText(letters, centerX, centerY - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
    }
}
