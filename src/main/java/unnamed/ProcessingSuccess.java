package unnamed;

import android.graphics.Bitmap;

import com.talteto.jamiasneetscanpro.vision.StudentInfo;

import java.util.List;

/**
 * The successful result of processing a scan: warped and debug bitmaps, the answers, a confidence
 * score and optional student info. It has value semantics across all five fields.
 */
public final class ProcessingSuccess extends ProcessingResult {
    public final double confidence;
    public final Bitmap debugBitmap;
    public final List answers;
    public final StudentInfo studentInfo;
    public final Bitmap warpedBitmap;

    public ProcessingSuccess(Bitmap warpedBitmap, Bitmap debugBitmap, List answers, double confidence, StudentInfo studentInfo) {
        // Checks for null: a null answers list throws NullPointerException here.
        answers.getClass();
        this.warpedBitmap = warpedBitmap;
        this.debugBitmap = debugBitmap;
        this.answers = answers;
        this.confidence = confidence;
        this.studentInfo = studentInfo;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ProcessingSuccess)) {
                return false;
            }
            ProcessingSuccess processingSuccess = (ProcessingSuccess) obj;
            // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0. areEqual
            // lets studentInfo be null on both sides.
            if (!this.warpedBitmap.equals(processingSuccess.warpedBitmap) || !this.debugBitmap.equals(processingSuccess.debugBitmap) || !kotlin.jvm.internal.Intrinsics.areEqual(this.answers, processingSuccess.answers) || Double.compare(this.confidence, processingSuccess.confidence) != 0 || !kotlin.jvm.internal.Intrinsics.areEqual(this.studentInfo, processingSuccess.studentInfo)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields in declaration order, multiplying by 31 at each step. A null
        // studentInfo adds 0.
        int hash = (Double.hashCode(this.confidence) + ((this.answers.hashCode() + ((this.debugBitmap.hashCode() + (this.warpedBitmap.hashCode() * 31)) * 31)) * 31)) * 31;
        StudentInfo info = this.studentInfo;
        return hash + (info == null ? 0 : info.hashCode());
    }

    public final String toString() {
        return "Success(warpedBitmap=" + this.warpedBitmap + ", debugBitmap=" + this.debugBitmap + ", answers=" + this.answers + ", confidence=" + this.confidence + ", studentInfo=" + this.studentInfo + ")";
    }
}
