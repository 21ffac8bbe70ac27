/*
 * Describes four cycle phases, each with a display label, a description and an hour delta for the
 * eating window. A positive delta adds hours to the window and a negative one removes them. Read
 * as an offset, MENSTRUAL's +1 turns an 8-hour window into 9 and LUTEAL's −1 turns it into 7.
 */
package com.solronor.zenfast.domain.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Optional cycle phase with a description of the phase.
 */
public enum CyclePhase {
    MENSTRUAL("Menstrual (days 1–5)", "Energy conservation phase · +1h eating window", 1),
    /**
     * FOLLICULAR and OVULATORY carry a delta of 0, leaving the window unchanged.
     */
    FOLLICULAR("Follicular (days 6–13)", "Rising estrogen · standard fasting window", 0),
    OVULATORY("Ovulatory (days 14–16)", "Peak energy · standard fasting window", 0),
    LUTEAL("Luteal (days 17–28)", "Fat-burning phase · -1h eating window", -1);

    /**
     * The static field is initialized after all four constants exist, so values() already holds
     * them.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /** Adjusts the eating window (positive = add hours to eating window). */
    private final int fastingWindowDeltaHours;

    public final String getDisplayName() {
        return this.displayName;
    }

    private final String displayName;

    public final String getDescription() {
        return this.description;
    }

    private final String description;

    public final int getFastingWindowDeltaHours() {
        return this.fastingWindowDeltaHours;
    }

    CyclePhase(String displayName, String description, int fastingWindowDeltaHours) {
        this.displayName = displayName;
        this.description = description;
        this.fastingWindowDeltaHours = fastingWindowDeltaHours;
    }

}
