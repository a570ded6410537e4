// Stand-in for the OneSignal Android SDK 3.x (com.onesignal.OneSignal): the init builder and its handlers, the
// player id callback and clearing of shown notifications. No push service is reached: the player id is one
// made up per app start, and there is no push registration id.
package com.onesignal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class OneSignal {

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    private static Builder builder;
    private static String userId;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static void idsAvailable(final IdsAvailableHandler handler) {
        if (userId == null) {
            userId = UUID.randomUUID().toString();
        }
        final String id = userId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.idsAvailable(id, null);
            }
        });
    }

    public static void clearOneSignalNotifications() {
        // No notifications are ever shown by this stand-in.
    }

    public static class Builder {
        private final Context context;
        NotificationOpenedHandler notificationOpenedHandler;
        NotificationReceivedHandler notificationReceivedHandler;
        OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;
        boolean unsubscribeWhenNotificationsAreDisabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.notificationOpenedHandler = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            this.notificationReceivedHandler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            this.unsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        public void init() {
            OneSignal.builder = this;
            OneSignal.userId = null;
        }
    }
}
