/*
 * Runs when the user opens a OneSignal notification. It logs the result, clears the notifications
 * OneSignal has shown, and, if the payload's extra data carries a customkey, starts MainActivity
 * in a fresh task. For "NewsFeedNotification" it adds ClassName and IsNotificationOpener extras;
 * any other key starts MainActivity plainly. Separately, when the open came from an action button,
 * it logs the button id and shows a toast for two known ids.
 */
package com.selvelor.selvelor_new.notification;

import android.content.Intent;
import android.widget.Toast;

import com.selvelor.selvelor_new.SelvelorApp;
import com.selvelor.selvelor_new.activities.MainActivity;
import com.selvelor.selvelor_new.utils.Logger;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

  @Override
  public void notificationOpened(OSNotificationOpenResult result) {

    Logger.debug("NotificationOpenedHandler %s", result.toJSONObject().toString());

    OneSignal.clearOneSignalNotifications();

    OSNotificationAction.ActionType actionType = result.action.type;
    JSONObject data = result.notification.payload.additionalData;
    // Null when there is no extra data or no customkey, in which case no activity is started here.
    String customKey = data != null ? data.optString("customkey", null) : null;

    if (customKey != null) {
      if (customKey != null && customKey.equals("NewsFeedNotification")) {
        Logger.info("OneSignalExample %s", "customkey set with value: " + customKey);
        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK drops any
        // existing task, so MainActivity becomes its only activity.
        SelvelorApp.getAppContext()
            .startActivity(
                MainActivity.createIntent(SelvelorApp.getAppContext())
                    .putExtra("ClassName", customKey)
                    .putExtra("IsNotificationOpener", true)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
      } else if (customKey != null && customKey.equals("MainActivity")) {
        Logger.info("OneSignalExample %s", "customkey set with value: " + customKey);
        // The "MainActivity" key and any unknown key both start MainActivity without extras.
        Intent intent = new Intent(SelvelorApp.getAppContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SelvelorApp.getAppContext().startActivity(intent);
      } else {
        Intent intent = new Intent(SelvelorApp.getAppContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SelvelorApp.getAppContext().startActivity(intent);
      }
    }

    // ActionTaken means a notification button was tapped rather than the body, and it can apply
    // whether or not a customkey was present.
    if (actionType == OSNotificationAction.ActionType.ActionTaken) {
      Logger.info("OneSignalExample %s", "Button pressed with id: " + result.action.actionID);

      // Any other action id is only logged.
      if (result.action.actionID.equals("ActionOne")) {
        Toast.makeText(SelvelorApp.getAppContext(), "ActionOne Button was pressed", Toast.LENGTH_LONG)
            .show();
      } else if (result.action.actionID.equals("ActionTwo")) {
        Toast.makeText(SelvelorApp.getAppContext(), "ActionTwo Button was pressed", Toast.LENGTH_LONG)
            .show();
      }
    }
  }
}
