/*
 * Handles OneSignal notifications as they arrive; when the payload's extra data has a customkey
 * entry, it logs its value and changes nothing else.
 */
package com.selvelor.selvelor_new.notification;

import com.selvelor.selvelor_new.utils.Logger;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class CustomKeyOpenHandler implements OneSignal.NotificationReceivedHandler {
  @Override
  public void notificationReceived(OSNotification result) {
    JSONObject data = result.payload.additionalData;

    if (data != null) {
      // With a null fallback, optString yields null when the key is absent, so the log runs only
      // when it is present.
      String customkey = data.optString("customkey", null);
      if (customkey != null) Logger.info("OneSignalOpenHandler", "customkey set with value: " + customkey);
    }
  }
}
