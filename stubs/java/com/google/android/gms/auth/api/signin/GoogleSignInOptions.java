// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInOptions and its Builder.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

public class GoogleSignInOptions {
    /**
     * Starts with no scopes here, while the library's DEFAULT_SIGN_IN already requests the user id
     * and basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new ArrayList<Scope>(),
            false, null, null);

    private final List<Scope> scopes;
    private final boolean email;
    private final String idTokenClientId;
    private final String serverAuthCodeClientId;

    private GoogleSignInOptions(List<Scope> scopes, boolean email, String idTokenClientId,
                                String serverAuthCodeClientId) {
        this.scopes = scopes;
        this.email = email;
        this.idTokenClientId = idTokenClientId;
        this.serverAuthCodeClientId = serverAuthCodeClientId;
    }

    public static final class Builder {
        private final List<Scope> scopes;
        private boolean email;
        private String idTokenClientId;
        private String serverAuthCodeClientId;

        public Builder(GoogleSignInOptions options) {
            this.scopes = new ArrayList<>(options.scopes);
            this.email = options.email;
            this.idTokenClientId = options.idTokenClientId;
            this.serverAuthCodeClientId = options.serverAuthCodeClientId;
        }

        public Builder requestEmail() {
            this.email = true;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            this.idTokenClientId = serverClientId;
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            this.scopes.add(scope);
            for (Scope s : scopes) {
                this.scopes.add(s);
            }
            return this;
        }

        public Builder requestProfile() {
            this.scopes.add(new Scope("profile"));
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId, boolean forceCodeForRefreshToken) {
            // forceCodeForRefreshToken is ignored here, unlike the library, which keeps it for the
            // server auth code request.
            this.serverAuthCodeClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(scopes, email, idTokenClientId, serverAuthCodeClientId);
        }
    }
}
