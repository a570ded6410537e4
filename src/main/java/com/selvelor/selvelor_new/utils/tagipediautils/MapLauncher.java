/*
 * Opens a free-text place in a map app, through one lazily created shared instance.
 */
package com.selvelor.selvelor_new.utils.tagipediautils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a place, given as text, in the device's map app.
 */
public class MapLauncher {

    private static MapLauncher instance;

    public static MapLauncher getInstance() {
        if (instance == null) {
            instance = new MapLauncher();
        }
        return instance;
    }

    public void launchMap(Context context, String location) {
        // The 0,0 centre with a q parameter asks for a search; encoding turns spaces into %20, so
        // Hall B becomes q=Hall%20B.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(location))));
    }
}
