package com.talteto.jamiasneetscanpro.data;

import unnamed.l12;
import unnamed.va7;

public enum ScoringType {
    NEET,
    REGULAR;
    /**
     * Built once from values(), so every getEntries call returns the same object.
     */
    private static final l12 $ENTRIES = va7.a(values());
    public static l12 getEntries() {
        return $ENTRIES;
    }
}
