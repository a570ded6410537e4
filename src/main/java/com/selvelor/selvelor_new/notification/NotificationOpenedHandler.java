package com.selvelor.selvelor_new.notification;

import android.content.Intent;
import android.widget.Toast;

import com.selvelor.selvelor_new.SelvelorApp;
import com.selvelor.selvelor_new.activities.MainActivity;
import com.selvelor.selvelor_new.utils.Logger;
import com.onesignal.ab;
import com.onesignal.aj;
import com.onesignal.z;

public class NotificationOpenedHandler implements aj.i {

  @Override
  public void a(ab result) {

    Logger.debug("NotificationOpenedHandler %s", result.a().toString());

    aj.m();

    z.a_2 actionType = result.b.a;
    String customKey = result.a.d.d;

    if (customKey != null) {
      if (customKey != null && customKey.equals("NewsFeedNotification")) {
        Logger.info("OneSignalExample %s", "customkey set with value: " + customKey);
        SelvelorApp.getAppContext()
            .startActivity(
                MainActivity.createIntent(SelvelorApp.getAppContext())
                    .putExtra("ClassName", customKey)
                    .putExtra("IsNotificationOpener", true)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
      } else if (customKey != null && customKey.equals("MainActivity")) {
        Logger.info("OneSignalExample %s", "customkey set with value: " + customKey);
        Intent intent = new Intent(SelvelorApp.getAppContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SelvelorApp.getAppContext().startActivity(intent);
      } else {
        Intent intent = new Intent(SelvelorApp.getAppContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SelvelorApp.getAppContext().startActivity(intent);
      }
    }

    if (actionType == z.a_2.ActionTaken) {
      Logger.info("OneSignalExample %s", "Button pressed with id: " + result.b.b);

      if (result.b.b.equals("ActionOne")) {
        Toast.makeText(SelvelorApp.getAppContext(), "ActionOne Button was pressed", Toast.LENGTH_LONG)
            .show();
      } else if (result.b.b.equals("ActionTwo")) {
        Toast.makeText(SelvelorApp.getAppContext(), "ActionTwo Button was pressed", Toast.LENGTH_LONG)
            .show();
      }
    }
  }
}
