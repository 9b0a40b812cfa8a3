package unnamed;

/**
 * The output format is fixed at 1, so toString always shows JPEG_R.
 */
public final class ImageFormatFeature extends Feature {
    public final int imageCaptureOutputFormat;
    public final FeatureKind imageFormat;

    public ImageFormatFeature() {
        this.imageCaptureOutputFormat = 1;
        this.imageFormat = FeatureKind.IMAGE_FORMAT;
    }

    @Override // unnamed.Feature
    public FeatureKind getImageFormat() {
        return this.imageFormat;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ImageFormatFeature(imageCaptureOutputFormat=");
        int format = this.imageCaptureOutputFormat;
        String label;
        // 0 is labelled JPEG and 1 JPEG_R, and any other value gets an UNDEFINED label holding the
        // number.
        if (format == 0) {
            label = "JPEG";
        } else if (format == 1) {
            label = "JPEG_R";
        } else {
            label = Helpers.numberWithSuffix(')', format, "UNDEFINED(");
        }
        return Texts.appendAndClose(builder, label, ')');
    }
}
