/*
 * Starts a chooser whose main entry is the gallery, with the camera as an extra entry, and turns
 * the returned result into a Bitmap. PICK_IMAGE_ID ties the launch to getImageFromResult, which
 * the caller's onActivityResult must call with the same arguments. A gallery image is read twice
 * from its content address, once for its size and once decoded at a reduced sample size, and is
 * then rotated by the orientation the media store records.
 */
package com.selvelor.selvelor_new.utils.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the user take a photo or choose one from the gallery, and reads the chosen image, scaled
 * down to no less than the minimum size and turned upright.
 */
public class ImagePicker {

    private static final int PICK_IMAGE_ID = 234;

    /**
     * Static and shared, so setMinQuality changes the limit for every later decode, not just the
     * next one.
     */
    private static int minWidthQuality = 400;
    private static int minHeightQuality = 400;

    public static void setMinQuality(int minWidth, int minHeight) {
        minWidthQuality = minWidth;
        minHeightQuality = minHeight;
    }

    public static void pickImage(Activity activity) {
        activity.startActivityForResult(getPickImageIntent(activity), PICK_IMAGE_ID);
    }

    public static void pickImage(Fragment fragment) {
        fragment.startActivityForResult(getPickImageIntent(fragment.getContext()), PICK_IMAGE_ID);
    }

    private static Intent getPickImageIntent(Context context) {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Intent chooser = Intent.createChooser(galleryIntent, "Select picture");
        // The camera intent goes in through EXTRA_INITIAL_INTENTS, so it is listed next to the
        // gallery apps the chooser finds.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
        return chooser;
    }

    /**
     * The picked image, or null when the result is not a picked image.
     */
    public static Bitmap getImageFromResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE_ID || resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        // The camera returns its picture in the extras, the gallery a content address
        if (data.getData() == null) {
            // The camera's bitmap is returned as it comes, with no scaling or rotation.
            return data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
        }
        Uri uri = data.getData();
        Bitmap bitmap = decodeBitmap(context, uri);
        if (bitmap == null) {
            return null;
        }
        int rotation = getRotation(context, uri);
        // With no recorded rotation, the decoded bitmap is returned without making a copy.
        if (rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // Copies the bitmap rotated; a 90 or 270 degree turn swaps the width and height of the
        // result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // Decodes at the largest power-of-two reduction that keeps the minimum size
    private static Bitmap decodeBitmap(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Reads only the size into outWidth and outHeight, allocating no pixels; the stream is
            // used up, so it is opened again for the real decode.
            bounds.inJustDecodeBounds = true;
            InputStream input = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(input, null, bounds);
            input.close();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Example with a 2000 by 1500 image and the default 400: halving to 1000 by 750 stays
            // at or above 400, so the size becomes 2; quartering would give 375 in height, so it
            // stops at 2.
            while (bounds.outWidth / (options.inSampleSize * 2) >= minWidthQuality
                    && bounds.outHeight / (options.inSampleSize * 2) >= minHeightQuality) {
                options.inSampleSize *= 2;
            }
            input = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
            input.close();
            return bitmap;
        } catch (IOException e) {
            // A failed read gives null, which getImageFromResult passes on.
            return null;
        }
    }

    // The orientation the gallery recorded for the image, in degrees
    private static int getRotation(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
        if (cursor == null) {
            return 0;
        }
        // An empty cursor means no orientation is recorded, which is read as 0 degrees.
        int rotation = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return rotation;
    }
}
