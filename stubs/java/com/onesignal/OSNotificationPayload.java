// Stand-in for the OneSignal Android SDK 3.x com.onesignal.OSNotificationPayload (the fields the handlers read).
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String notificationID;
    public String templateName;
    public String templateId;
    public String title;
    public String body;
    public JSONObject additionalData;
}
