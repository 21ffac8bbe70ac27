// Stand-in for Play Billing's R8-renamed AIDL Stub base: a Binder that checks the interface token and hands the call to zzb.
package com.google.android.gms.internal.play_billing;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class u1_2 extends Binder {
    private final String descriptor;

    /**
     * Unlike an AIDL Stub, this constructor never calls attachInterface, so queryLocalInterface
     * gives null.
     */
    public u1_2(String descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(descriptor);
        return zzb(code, data, reply, flags);
    }

    public abstract boolean zzb(int code, Parcel data, Parcel reply, int flags);
}
