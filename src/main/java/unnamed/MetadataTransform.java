/*
 * A value holder for a CameraPipe TransformFn whose toString reports past and future as 0. Each
 * instance creates its own empty TransformFn.
 */
package unnamed;

import androidx.camera.camera2.pipe.MetadataTransform.TransformFn;

public final class MetadataTransform {
    public final TransformFn transformFn;

    public MetadataTransform() {
        TransformFn function = new TransformFn() {};
        transformFn = function;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MetadataTransform)) {
            return false;
        }
        MetadataTransform other = (MetadataTransform) o;
        // transformFn is compared by reference, so two separately built instances are never equal;
        // only the same object is.
        return transformFn == other.transformFn;
    }

    @Override
    public final int hashCode() {
        // combineHash(0, 0 * 31, 31) is (0 + 0) * 31 = 0, so the result equals transformFn's hash.
        int hash = IntConcatHelper.combineHash(0, Integer.hashCode(0) * 31, 31);
        return transformFn.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "MetadataTransform(past=0, future=0, transformFn=" + transformFn + ")";
    }

    /** The data-class hash step: (hash + value) * factor. */
    static final class IntConcatHelper {
        static int combineHash(int hash, int value, int factor) {
            return (hash + value) * factor;
        }
    }
}
