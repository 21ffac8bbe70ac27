/*
 * Handles incoming binder transactions for code 1 only. It obtains a Bundle from the data parcel
 * through v1_2.a, calls v1_2.b on the parcel and hands the bundle to zza.
 */
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.Parcel;

public abstract class l1 extends u1_2 implements m1_2 {
    public l1(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean zzb(int code, Parcel data, Parcel reply, int flags) {
        // Returning false for any other code reports the transaction as not handled here.
        if (code != 1) {
            return false;
        }
        Bundle bundle = (Bundle) v1_2.a(data, Bundle.CREATOR);
        v1_2.b(data);
        zza(bundle);
        return true;
    }
}
