// Stand-in for OpenCV's Android loader (not served): loads the desktop native library that
// org.openpnp:opencv ships for Linux x86_64 and Arm, so org.opencv.core/imgproc work.
package org.opencv.android;

public class OpenCVLoader {
    private static boolean loaded;

    public static synchronized boolean initLocal() {
        if (!loaded) {
            try {
                nu.pattern.OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable e) {
                return false;
            }
        }
        return true;
    }
}
