// Stand-in for the Applozic chat SDK's com.applozic.mobicomkit.Applozic: connecting and logging out the chat
// user. There is no chat server: the users who connected are kept in memory (a registry by user id), and the
// last one connected is the logged-in user until logoutUser. Handlers are called on the caller's thread and
// may be null.
package com.applozic.mobicomkit;

import android.content.Context;

import com.applozic.mobicomkit.api.account.register.RegistrationResponse;
import com.applozic.mobicomkit.api.account.user.User;
import com.applozic.mobicomkit.listners.AlLoginHandler;
import com.applozic.mobicomkit.listners.AlLogoutHandler;

import java.util.HashMap;
import java.util.Map;

public class Applozic {
    private static final Map<String, User> USERS = new HashMap<>();
    private static User loggedInUser;

    public static synchronized void connectUser(Context context, User user, AlLoginHandler loginHandler) {
        if (user == null || user.getUserId() == null || user.getUserId().isEmpty()) {
            if (loginHandler != null) {
                loginHandler.onFailure(null, new IllegalArgumentException("User id must not be empty"));
            }
            return;
        }
        USERS.put(user.getUserId(), user);
        loggedInUser = user;
        if (loginHandler != null) {
            loginHandler.onSuccess(new RegistrationResponse("success"), context);
        }
    }

    public static synchronized void logoutUser(Context context, AlLogoutHandler logoutHandler) {
        loggedInUser = null;
        if (logoutHandler != null) {
            logoutHandler.onSuccess(context);
        }
    }

    /** Stand-in only: the logged-in chat user, or null. */
    public static synchronized User getLoggedInUser() {
        return loggedInUser;
    }

    /** Stand-in only: a user who has connected before, by id, or null. */
    public static synchronized User getUser(String userId) {
        return USERS.get(userId);
    }
}
