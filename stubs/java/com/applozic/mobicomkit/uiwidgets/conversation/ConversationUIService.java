// Stand-in for the Applozic chat SDK's com.applozic.mobicomkit.uiwidgets.conversation.ConversationUIService:
// the Intent extras that open a one-to-one chat in ConversationActivity.
package com.applozic.mobicomkit.uiwidgets.conversation;

public class ConversationUIService {
    public static final String USER_ID = "userId";
    public static final String DISPLAY_NAME = "displayName";
    public static final String TAKE_ORDER = "takeOrder";
}
