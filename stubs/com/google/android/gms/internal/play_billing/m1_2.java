// Stand-in for Play Billing's R8-renamed AIDL callback interface that receives one Bundle.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;

public interface m1_2 {
    void zza(Bundle bundle);
}
