/*
 * Links the app's people to Applozic chat: saveUserProfile registers the signed-in person after
 * login, launch opens a conversation with another person, and logout disconnects the chat user.
 * Both sides turn the person id into a string for the chat user id, so the registered user and a
 * chat target match.
 */
package com.selvelor.selvelor_new.utils;

import android.content.Context;
import android.content.Intent;

import com.applozic.mobicomkit.Applozic;
import com.applozic.mobicomkit.api.account.user.User;
import com.applozic.mobicomkit.uiwidgets.conversation.ConversationUIService;
import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.selvelor.selvelor_new.network.response.GetProfileModel;
import com.selvelor.selvelor_new.network.response.LoginModel;

/**
 * Chat: the signed-in person is the chat user, identified by the person id.
 */
public class ChatLauncher {

    /**
     * Connects the signed-in person as the chat user.
     */
    public static void saveUserProfile(Context context, LoginModel login) {
        User user = new User();
        user.setUserId(String.valueOf(login.getPersonId()));
        user.setDisplayName(login.getFirstName() + " " + login.getLastName());
        user.setEmail(login.getEmail());
        user.setImageLink(AppUtils.getImageUrl(login.getPhotoPath()));
        // The null handler means the outcome of the connect is not reported back to this code.
        Applozic.connectUser(context, user, null);
    }

    /**
     * Opens a one-to-one chat with the person.
     */
    public static void launch(Context context, GetProfileModel person) {
        Intent intent = new Intent(context, ConversationActivity.class);
        // Must be built the same way as the id in saveUserProfile, or the conversation would
        // target a different chat user.
        intent.putExtra(ConversationUIService.USER_ID, String.valueOf(person.getPersonId()));
        intent.putExtra(ConversationUIService.DISPLAY_NAME, person.getFullName());
        intent.putExtra(ConversationUIService.TAKE_ORDER, true);
        context.startActivity(intent);
    }

    public static void logout(Context context) {
        Applozic.logoutUser(context, null);
    }
}
