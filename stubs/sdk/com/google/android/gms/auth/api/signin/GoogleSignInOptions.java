// Stand-in for Google Play services' GoogleSignInOptions (outside service; not served here).
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, null, null);

    private final boolean email;
    private final String idTokenClientId;
    private final String serverAuthCodeClientId;

    private GoogleSignInOptions(boolean email, String idTokenClientId, String serverAuthCodeClientId) {
        this.email = email;
        this.idTokenClientId = idTokenClientId;
        this.serverAuthCodeClientId = serverAuthCodeClientId;
    }

    public boolean isEmailRequested() {
        return email;
    }

    public boolean isIdTokenRequested() {
        return idTokenClientId != null;
    }

    public static final class Builder {
        private boolean email;
        private String idTokenClientId;
        private String serverAuthCodeClientId;

        public Builder(GoogleSignInOptions options) {
            this.email = options.email;
            this.idTokenClientId = options.idTokenClientId;
            this.serverAuthCodeClientId = options.serverAuthCodeClientId;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            idTokenClientId = serverClientId;
            return this;
        }

        /**
         * The client id is only stored here and nothing reads it back, so the signed-in account
         * carries no server auth code, unlike Play services, where requesting one gives the
         * account a one-time code for that server.
         */
        public Builder requestServerAuthCode(String serverClientId) {
            serverAuthCodeClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(email, idTokenClientId, serverAuthCodeClientId);
        }
    }
}
