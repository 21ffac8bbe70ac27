package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.Parcel;

public abstract class l1 extends u1_2 implements m1_2 {
    public l1(String str) {
        super(str);
    }

    /**
     * Only transaction code 1 is handled: one Bundle is read and passed to zza. Any other code
     * returns false.
     */
    @Override
    public final boolean zzb(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i != 1) {
            return false;
        }
        Bundle bundle = (Bundle) v1_2.a(parcel, Bundle.CREATOR);
        v1_2.b(parcel);
        zza(bundle);
        return true;
    }
}
