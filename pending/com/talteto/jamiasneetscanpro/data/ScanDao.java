package com.talteto.jamiasneetscanpro.data;

import unnamed.Continuation;
import unnamed.Flow;

/**
 * Methods that take a Continuation are suspend-style one-shot queries. Flow methods return streams
 * that re-emit when the scans table changes.
 */
public interface ScanDao {
    Object clearAllScans(Continuation continuation);

    Flow getAllScans();

    Object getAutoApprovedCount(Continuation continuation);

    Object getAverageReviewTime(Continuation continuation);

    Flow getScansPendingReview();

    Flow getScansReadyForSync();

    Object getTotalScanCount(Continuation continuation);

    Object getUnsyncedScans(Continuation continuation);

    Object insertScan(ScanEntity scan, Continuation continuation);

    Object isImageProcessed(String imagePath, Continuation continuation);

    /**
     * id refers to the scans primary key.
     */
    Object markAsSynced(long id, Continuation continuation);

    Object updateReviewedScan(long id, String studentName, String studentRoll, String answersJson, long reviewDurationMs, Continuation continuation);
}
