package unnamed;

import android.text.SegmentFinder;

/**
 * Passes every android.text.SegmentFinder query straight to the delegate. The delegate must itself
 * return SegmentFinder.DONE when no boundary exists.
 */
public final class SegmentFinderAdapter extends SegmentFinder {
    public final SegmentDelegate delegate;

    public SegmentFinderAdapter(SegmentDelegate delegate) {
        this.delegate = delegate;
    }

    public final int nextEndBoundary(int i) {
        return this.delegate.nextEnd(i);
    }

    public final int nextStartBoundary(int i) {
        return this.delegate.nextStart(i);
    }

    public final int previousEndBoundary(int i) {
        return this.delegate.previousEnd(i);
    }

    public final int previousStartBoundary(int i) {
        return this.delegate.previousStart(i);
    }
}
