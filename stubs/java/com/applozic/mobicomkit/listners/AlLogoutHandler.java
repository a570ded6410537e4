// Stand-in for the Applozic chat SDK's com.applozic.mobicomkit.listners.AlLogoutHandler.
package com.applozic.mobicomkit.listners;

import android.content.Context;

public interface AlLogoutHandler {
    void onSuccess(Context context);

    void onFailure(Exception exception);
}
