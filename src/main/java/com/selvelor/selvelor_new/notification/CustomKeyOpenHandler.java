package com.selvelor.selvelor_new.notification;

import com.selvelor.selvelor_new.utils.Logger;
import com.onesignal.aj;
import com.onesignal.y;

import org.json.JSONObject;

public class CustomKeyOpenHandler implements aj.j {
  @Override
  public void a(y result) {
    JSONObject data = result.d.f;

    if (data != null) {
      String customkey = data.optString("customkey", null);
      if (customkey != null) Logger.info("OneSignalOpenHandler", "customkey set with value: " + customkey);
    }
  }
}
