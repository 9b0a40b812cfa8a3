/*
 * Describes a CameraX groupable feature for the image-capture output format and reports the
 * IMAGE_FORMAT feature type; the constructor fixes the format at 1.
 */
package unnamed;

import androidx.camera.core.featuregroup.GroupableFeature;
import androidx.camera.core.featuregroup.impl.feature.FeatureTypeInternal;

public final class ImageFormatFeature extends GroupableFeature {
    public final int imageCaptureOutputFormat;
    public final FeatureTypeInternal imageFormat;

    public ImageFormatFeature() {
        this.imageCaptureOutputFormat = 1;
        this.imageFormat = FeatureTypeInternal.IMAGE_FORMAT;
    }

    @Override // androidx.camera.core.featuregroup.GroupableFeature
    public FeatureTypeInternal getFeatureTypeInternal$camera_core_release() {
        return this.imageFormat;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ImageFormatFeature(imageCaptureOutputFormat=");
        int format = this.imageCaptureOutputFormat;
        String label;
        // Only 0 and 1 get names; any other number prints as its value, e.g. 7 becomes
        // UNDEFINED(7). With the constructor's value 1 the result is
        // ImageFormatFeature(imageCaptureOutputFormat=JPEG_R).
        if (format == 0) {
            label = "JPEG";
        } else if (format == 1) {
            label = "JPEG_R";
        } else {
            label = Helpers.numberWithSuffix(')', format, "UNDEFINED(");
        }
        // The closing parenthesis ends the outer text opened by the builder's prefix.
        return Texts.appendAndClose(builder, label, ')');
    }

    /** The fallback label: the prefix, the number, the closing character. */
    static final class Helpers {
        static String numberWithSuffix(char suffix, int number, String prefix) {
            return prefix + number + suffix;
        }
    }

    /** The end of toString: the label and the closing character. */
    static final class Texts {
        static String appendAndClose(StringBuilder builder, String label, char end) {
            return builder.append(label).append(end).toString();
        }
    }
}
