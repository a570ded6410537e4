// Stand-in for the Facebook Android SDK 4.x com.facebook.AccessToken: nobody is ever signed in here.
package com.facebook;

public final class AccessToken {
    private AccessToken() {
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
