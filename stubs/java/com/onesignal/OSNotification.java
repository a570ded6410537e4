// Stand-in for the OneSignal Android SDK 3.x com.onesignal.OSNotification (the fields the handlers read).
package com.onesignal;

public class OSNotification {
    public boolean isAppInFocus;
    public boolean shown;
    public int androidNotificationId;
    public OSNotificationPayload payload;
}
