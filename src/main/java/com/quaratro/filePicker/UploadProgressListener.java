/*
 * Receives upload progress and hands each update to the UI thread as an UploadProgressRunnable
 * bound to this listener's module.
 */
package com.quaratro.filePicker;

class UploadProgressListener implements ProgressMultipartRequestBody.ProgressListener {
    final FilePickerModule module;

    UploadProgressListener(FilePickerModule picker) {
        module = picker;
    }

    @Override
    public void onProgress(long currentBytes, long contentLength) {
        module.mUniSDKInstance.runOnUiThread(new UploadProgressRunnable(
                this, currentBytes, contentLength));
    }
}
