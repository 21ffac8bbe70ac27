package com.solronor.zenfast.data.billing;

import com.google.android.gms.internal.play_billing.I;

import enums.EnumEntries;

public enum BillingTier {
    TIER1_LIFETIME,
    TIER2_LIFETIME,
    AI_MONTHLY;

    /**
     * Built once from values(). getEntries returns this same instance every time.
     */
    private static final EnumEntries $ENTRIES = I.r(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
