// Stand-in for the RTC SDK's video encoder settings: dimensions, frame rate, bitrate and orientation mode.
package org.ar.rtc;

/**
 * Holds encoder settings as plain public fields with no checks: frameRate starts at 15, bitrate at
 * 0 and orientationMode at null until a caller sets them.
 */
public class VideoEncoderConfiguration {
    public static final VideoDimensions VD_160x120 = new VideoDimensions(160, 120);
    public static final VideoDimensions VD_320x240 = new VideoDimensions(320, 240);
    public static final VideoDimensions VD_640x480 = new VideoDimensions(640, 480);
    public static final VideoDimensions VD_1280x720 = new VideoDimensions(1280, 720);

    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_FIXED_LANDSCAPE,
        ORIENTATION_MODE_FIXED_PORTRAIT
    }

    public VideoDimensions dimensions;
    public int frameRate = 15;
    public int bitrate;
    public ORIENTATION_MODE orientationMode;

    public VideoEncoderConfiguration(VideoDimensions dimensions) {
        this.dimensions = dimensions;
    }

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }

        // Compared by value: settings read back from storage must match the VD_* constants.
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof VideoDimensions)) return false;
            VideoDimensions other = (VideoDimensions) o;
            return width == other.width && height == other.height;
        }

        @Override
        public int hashCode() {
            return width * 31 + height;
        }

        @Override
        public String toString() {
            return width + "x" + height;
        }
    }
}
