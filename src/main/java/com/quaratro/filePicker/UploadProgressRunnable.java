/*
 * Runs on the UI thread to send one progress percentage to the module's JS callback. It sends only
 * when a callback is set and a disposable exists and is not yet disposed.
 */
package com.quaratro.filePicker;

import java.util.HashMap;
import java.util.Map;

class UploadProgressRunnable implements Runnable {
    final UploadProgressListener listener;
    final long currentBytes;
    final long contentLength;

    UploadProgressRunnable(
            UploadProgressListener listener, long currentBytes, long contentLength) {
        this.listener = listener;
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
    }

    @Override
    public void run() {
        if (FilePickerModule.getJsCallback(listener.module) != null && FilePickerModule.getDisposable(listener.module) !=
                null
                && !FilePickerModule.getDisposable(listener.module).isDisposed()) {
            final Map map = new HashMap();
            map.put("type", "progress");
            // Same integer percent as the upload thread: 300 of 1,200 bytes gives 25.
            map.put("data", String.valueOf(currentBytes * 100 / contentLength));
            FilePickerModule.getJsCallback(listener.module).invokeAndKeepAlive(map);
        }
    }
}
