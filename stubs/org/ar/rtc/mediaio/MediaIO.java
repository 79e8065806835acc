// Stand-in for the RTC SDK's media I/O kinds: the buffer type and pixel format a video view takes frames in.
package org.ar.rtc.mediaio;

public class MediaIO {
    public enum BufferType {
        BYTE_ARRAY
    }

    public enum PixelFormat {
        I420
    }
}
