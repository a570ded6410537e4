// Stand-in for the OneSignal Android SDK 3.x com.onesignal.OSNotificationOpenResult.
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action;

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            JSONObject jsonAction = new JSONObject();
            if (action != null) {
                jsonAction.put("actionID", action.actionID);
                jsonAction.put("type", action.type == null ? null : action.type.ordinal());
            }
            json.put("action", jsonAction);
            JSONObject jsonNotification = new JSONObject();
            if (notification != null) {
                jsonNotification.put("isAppInFocus", notification.isAppInFocus);
                jsonNotification.put("shown", notification.shown);
                jsonNotification.put("androidNotificationId", notification.androidNotificationId);
                if (notification.payload != null) {
                    // Only four payload fields are written, fewer than OneSignal's own payload
                    // JSON, which also carries fields such as launchURL and sound.
                    JSONObject jsonPayload = new JSONObject();
                    jsonPayload.put("notificationID", notification.payload.notificationID);
                    jsonPayload.put("title", notification.payload.title);
                    jsonPayload.put("body", notification.payload.body);
                    jsonPayload.put("additionalData", notification.payload.additionalData);
                    jsonNotification.put("payload", jsonPayload);
                }
            }
            json.put("notification", jsonNotification);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
