/*
 * Maps each circadian type to a display name, an optimal eating window given as start and end
 * hours of the day, and a short description. The hours are plain ints with start below end, so
 * each window lies within one day. For example, EVENING eats from hour 12 to hour 20.
 */
package com.solronor.zenfast.domain.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * User's circadian preference.
 */
public enum Chronotype {
    /**
     * Every constant spans eight hours: 14 − 6, 17 − 9 and 20 − 12 all equal 8.
     */
    MORNING("Morning (Lion)", 6, 14, "Early riser. Optimal eating: 6 AM – 2 PM."),
    INTERMEDIATE("Intermediate (Bear)", 9, 17, "Average schedule. Optimal eating: 9 AM – 5 PM."),
    EVENING("Evening (Wolf)", 12, 20,    "Night owl. Optimal eating: 12 PM – 8 PM.");

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final int getEatStartHour() {
        return this.eatStartHour;
    }

    public final int getEatEndHour() {
        return this.eatEndHour;
    }

    /** Start hour of the optimal eating window (0–23). */
    private final int eatStartHour;
    /** End hour of the optimal eating window (0–23). */
    private final int eatEndHour;

    public final String getDescription() {
        return this.description;
    }

    private final String description;

    Chronotype(String displayName, int eatStartHour, int eatEndHour, String description) {
        this.displayName = displayName;
        this.eatStartHour = eatStartHour;
        this.eatEndHour = eatEndHour;
        this.description = description;
    }

    private final String displayName;

}
