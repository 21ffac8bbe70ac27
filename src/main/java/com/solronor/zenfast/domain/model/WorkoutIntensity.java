/*
 * Three workout levels, from rest to heavy, each pairing a text label with an emoji icon.
 */
package com.solronor.zenfast.domain.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum WorkoutIntensity {
    NONE("Rest",  "💤"),
    LIGHT("Light", "🏃"),
    HEAVY("Heavy", "🏋️");

    public final String getLabel() {
        return this.label;
    }

    public final String getEmoji() {
        return this.emoji;
    }

    /** Human-readable label. */
    private final String label;
    /** Emoji icon. */
    private final String emoji;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    WorkoutIntensity(String label, String emoji) {
        this.label = label;
        this.emoji = emoji;
    }

    /**
     * Initialized after the constants, so values() already contains all three when entries are
     * built.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
