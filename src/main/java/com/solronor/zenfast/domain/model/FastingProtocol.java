/*
 * Lists fasting protocols, each with a label, a target fasting duration, an eating window in hours
 * and a description. It also converts the fasting hours to a millisecond target.
 */
package com.solronor.zenfast.domain.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Supported fasting protocols.
 */
public enum FastingProtocol {
    IF_16_8("16:8", 16, 8, "Beginner-friendly: 16h fast, 8h eating window."),
    IF_18_6("18:6",18, 6,  "Intermediate: 18h fast, 6h eating window."),
    IF_20_4("20:4",20, 4,  "Warrior diet: 20h fast, 4h eating window."),
    /**
     * OMAD and FIVE_TWO have no eating window, so eatingHours is 0. FIVE_TWO's 36 fasting hours
     * exceed a day, so fasting plus eating hours need not sum to 24.
     */
    OMAD("24h", 24, 0, "One meal a day. Advanced protocol."),
    FIVE_TWO("5:2", 36, 0, "5 normal days, 2 fasting days (36h). Weekly cycle."),
    /**
     * CUSTOM carries the same fixed 16 and 8 hours as IF_16_8.
     */
    CUSTOM("Custom", 16, 8, "Set your own fasting window.");

    /** Target fasting duration in hours. */
    private final int fastingHours;
    /** Target eating window in hours. */
    private final int eatingHours;

    public final String getDisplayName() {
        return this.displayName;
    }

    public final int getFastingHours() {
        return this.fastingHours;
    }

    public final int getEatingHours() {
        return this.eatingHours;
    }

    private final String displayName;


    /** One-sentence description. */
    private final String description;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    FastingProtocol(String displayName, int fastingHours, int eatingHours, String description) {
        this.displayName = displayName;
        this.fastingHours = fastingHours;
        this.eatingHours = eatingHours;
        this.description = description;
    }

    /**
     * Declared below the constructor, but enum constants are created first, so values() already
     * holds all six when this runs.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public final long getTargetMillis() {
        // The cast makes the whole product long arithmetic. For example, 16 h gives 16 × 3,600,000
        // = 57,600,000 ms, and FIVE_TWO's 36 h gives 129,600,000 ms.
        return (long) fastingHours * 60 * 60 * 1000;
    }

    public final String getDescription() {
        return this.description;
    }

}
