// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInApi.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Only signOut; Play services also offer getSignInIntent.
 */
public interface GoogleSignInApi {
    PendingResult<Status> signOut(GoogleApiClient client);
}
