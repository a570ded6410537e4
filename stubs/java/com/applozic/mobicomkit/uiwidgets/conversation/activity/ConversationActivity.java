// Stand-in for the Applozic chat SDK's conversation screen
// (com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity): a plain screen with one line of
// text naming the chat it stands for. Started with ConversationUIService.USER_ID (and DISPLAY_NAME) it is the
// one-to-one chat with that user; without, the logged-in user's conversation list.
package com.applozic.mobicomkit.uiwidgets.conversation.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.applozic.mobicomkit.Applozic;
import com.applozic.mobicomkit.api.account.user.User;
import com.applozic.mobicomkit.uiwidgets.conversation.ConversationUIService;

public class ConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(describe());
        setContentView(textView);
    }

    private String describe() {
        String userId = getIntent().getStringExtra(ConversationUIService.USER_ID);
        if (userId != null) {
            String name = getIntent().getStringExtra(ConversationUIService.DISPLAY_NAME);
            User user = Applozic.getUser(userId);
            if (name == null) {
                name = user != null && user.getDisplayName() != null ? user.getDisplayName() : userId;
            }
            return "Chat with " + name;
        }
        User me = Applozic.getLoggedInUser();
        return me == null ? "Conversations" : "Conversations of " + (me.getDisplayName() != null ? me.getDisplayName() : me.getUserId());
    }
}
