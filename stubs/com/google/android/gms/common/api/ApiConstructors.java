// Stand-in for GMS Scope's and Status's package-private constructors (the ones their own CREATORs build with): opens them to the copied SafeParcel reader R.FlexibleParcelCreator.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import com.google.android.gms.common.ConnectionResult;

public final class ApiConstructors {
    public static Scope scope(int versionCode, String scopeUri) {
        return new Scope(versionCode, scopeUri);
    }

    public static Status status(int statusCode, String message, PendingIntent resolution, ConnectionResult connectionResult) {
        return new Status(statusCode, message, resolution, connectionResult);
    }
}
