/*
 * Lists the three billing tiers, two lifetime and one monthly, and exposes them as a Kotlin
 * EnumEntries list.
 */
package com.solronor.zenfast.data.billing;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum BillingTier {
    TIER1_LIFETIME,
    TIER2_LIFETIME,
    AI_MONTHLY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
