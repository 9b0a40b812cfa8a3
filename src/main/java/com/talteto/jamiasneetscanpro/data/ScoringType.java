/*
 * Two scoring modes, NEET and REGULAR, with getEntries returning a cached read-only list of both
 * in declaration order.
 */
package com.talteto.jamiasneetscanpro.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScoringType {
    NEET,
    REGULAR;
    private static final EnumEntries<ScoringType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static EnumEntries<ScoringType> getEntries() {
        return $ENTRIES;
    }
}
