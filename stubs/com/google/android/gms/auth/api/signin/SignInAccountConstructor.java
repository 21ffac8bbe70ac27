// Stand-in for GMS GoogleSignInAccount's package-private constructor (the one its own CREATOR builds with): opens it to the copied SafeParcel reader R.FlexibleParcelCreator.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import com.google.android.gms.common.api.Scope;
import java.util.List;

public final class SignInAccountConstructor {
    public static GoogleSignInAccount create(int versionCode, String id, String idToken, String email, String displayName,
            Uri photoUrl, String serverAuthCode, long expirationTimeSecs, String obfuscatedIdentifier,
            List<Scope> grantedScopes, String givenName, String familyName) {
        return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode,
                expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
    }
}
