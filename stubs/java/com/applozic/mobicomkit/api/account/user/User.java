// Stand-in for the Applozic chat SDK's com.applozic.mobicomkit.api.account.user.User: a chat user's profile.
package com.applozic.mobicomkit.api.account.user;

/**
 * imageLink has no getter here, unlike the SDK's User, which has getImageLink.
 */
public class User {
    private String userId;
    private String displayName;
    private String email;
    private String imageLink;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }
}
