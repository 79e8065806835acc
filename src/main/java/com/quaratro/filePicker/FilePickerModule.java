/*
 * Lets a uni-app page pick a file with the system chooser and upload it as a multipart POST.
 * initOption stores the upload settings, and it must run before a pick completes, because the
 * upload thread reads them. openFilePicker keeps the JS callback and starts the chooser.
 * onActivityResult turns the returned Uri into a local path, reports "fileSelected" and calls
 * uploadFile. uploadFile runs the request on a new thread and passes error, progress and success
 * events through the handler to the kept callback. cancelUpload clears that callback, so later
 * events are dropped.
 */
package com.quaratro.filePicker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FilePickerModule extends UniModule {
    private static final String TAG = "FilePickerModule";
    private JSCallback jsCallback;
    /**
     * Request code passed to startActivityForResult; onActivityResult ignores any result carrying
     * a different code.
     */
    private int requestCode = 17;
    private String url;
    private Map headers;
    /**
     * Form field name for the file part, not a path.
     */
    private String file;
    /**
     * Upload size limit in whole megabytes, compared against the file length after integer
     * division.
     */
    private int maxLength;
    private Map data;
    private String mediaType;
    // Read by UploadProgressRunnable before it reports progress
    private Disposable disposable;
    /**
     * Message codes are 1 for success, 2 for progress and 3 for error. The upload thread calls
     * dispatchMessage, which runs handleMessage at once on the calling thread rather than queueing
     * it, so callbacks fire on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Read once: cancelUpload may clear the field while the upload thread dispatches.
            JSCallback callback = jsCallback;
            if (callback != null) {
                if (msg.what == 3) {
                    Map ret = new HashMap();
                    ret.put("type", "error");
                    ret.put("data", String.valueOf(msg.obj));
                    // invokeAndKeepAlive keeps the callback usable, so one callback can receive
                    // many events in sequence.
                    callback.invokeAndKeepAlive(ret);

                } else if (msg.what == 2) {
                    Map ret = new HashMap();
                    ret.put("type", "progress");
                    ret.put("data", String.valueOf(msg.obj));
                    callback.invokeAndKeepAlive(ret);
                } else if (msg.what == 1) {
                    Map ret = new HashMap();
                    ret.put("type", "success");
                    ret.put("data", String.valueOf(msg.obj));
                    callback.invokeAndKeepAlive(ret);
                }

            }

        }
    };

    @UniJSMethod(uiThread = true)
    public void initOption(String url, String headerStr, String dataStr, String file, int maxLength,String mediaType) {
        Log.e("++++++++++++++", "{\"Authorization\":\"bearer <ACCESS_TOKEN>\"}");
        Log.e("++++++++++++++", url + "headerStr" + dataStr);
        this.url = url;
        this.file = file;
        this.maxLength = maxLength;
        this.mediaType=mediaType;
        if (!TextUtils.isEmpty(headerStr)) {
            Gson gson = new Gson();
            // Gson parses into a HashMap, so JSON numbers become Double. A header or form value of
            // 1 is later sent as "1.0" by String.valueOf.
            this.headers = gson.fromJson(headerStr, HashMap.class);
        }
        if (!TextUtils.isEmpty(dataStr)) {
            Gson gson = new Gson();
            this.data = gson.fromJson(dataStr, HashMap.class);
        }
    }

    @UniJSMethod(uiThread = true)
    public void openFilePicker(JSCallback callback) {
        jsCallback = callback;
        //系统文件
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

        if (!TextUtils.isEmpty(mediaType)&&mediaType.contains(",")) {
            intent.setType("*/*");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String[] mimeTypes = mediaType.split(",");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }

        } else if(!TextUtils.isEmpty(mediaType)){
            intent.setType(mediaType);
        }else {
            intent.setType("*/*");
        }
        // Limits the chooser to documents that can be opened as streams, which uriToFileApiQ later
        // reads.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The context is cast to Activity, so a non-Activity context throws here and is only
        // logged; no event reaches the callback.
        try {
            ((Activity) mUniSDKInstance.getContext()).startActivityForResult(Intent.createChooser(intent, "选择文件"), requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }




    }

    @UniJSMethod(uiThread = true)
    public void cancelUpload() {
        jsCallback = null;

    }

    /**
     * Returns "text/plain" for a null path, when the media has no MIME type, or when the retriever
     * throws on a file it cannot read as media.
     */
    public String getMimeType(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String type = "text/plain";
        if (url != null) {
            try {
                retriever.setDataSource(url);
                type = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                if (type == null) {
                    return "text/plain";
                }
            } catch (RuntimeException ex) {
                return "text/plain";
            } finally {
                // Runs even after the early returns, so the retriever is released on every path
                // once setDataSource was attempted.
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        Log.e("+++++++++++getMimeType", type);
        return type;
    }

    /**
     * Package-level accessors let the progress classes read the private callback and disposable
     * fields.
     */
    static JSCallback getJsCallback(FilePickerModule module) {
        return module.jsCallback;
    }

    static Disposable getDisposable(FilePickerModule module) {
        return module.disposable;
    }

    private void uploadFile(final String path) {

        Log.e("+++++++++++uploadFile", path);

        // Network I/O cannot run on the UI thread, so the whole upload happens on a new thread
        // that calls back through the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {


                Message msg;
                if (TextUtils.isEmpty(path)) {
                    msg = Message.obtain();
                    msg.what = 3;
                    msg.obj = "路径为空";
                    handler.dispatchMessage(msg);
                    return;
                }
                File file = new File(path);
                long fileLength = file.length();
                // Integer division drops the fractional megabytes: a 6,186,598-byte file gives 5,
                // which passes when maxLength is 5.
                if (fileLength / 1024 / 1024 > maxLength) {
                    msg = Message.obtain();
                    msg.what = 3;
                    msg.obj = "文件大小超过限制";
                    handler.dispatchMessage(msg);
                    return;
                }
                // The MIME type comes from the file contents through getMimeType, not from the
                // file extension.
                MediaType mediaType = MediaType.parse(getMimeType(path));
                RequestBody requestBody = RequestBody.create(mediaType, file);
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart(FilePickerModule.this.file, file.getName(), requestBody);
                // Each entry of the parsed data map becomes an extra text field after the file
                // part.
                if (data != null) {
                    Iterator it = data.keySet().iterator();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        Log.e("++++++++++++++" + key, String.valueOf(data.get(key)));
                        multipartBuilder.addFormDataPart(key, String.valueOf(data.get(key)));
                    }
                }

                RequestBody multipartBody = multipartBuilder.build();
                ProgressMultipartRequestBody progressRequestBody = null;
                try {
                    // If the wrapper constructor throws, progressRequestBody stays null and the
                    // request is built with that null body.
                    progressRequestBody = new ProgressMultipartRequestBody(multipartBody, new ProgressMultipartRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long currentBytes, long contentLength) {
                            //上传进度
                            Message msg = Message.obtain();
                            msg.what = 2;
                            // Percent as an integer: 512,000 of 2,048,000 bytes gives 25.
                            msg.obj = String.valueOf(currentBytes * 100 / contentLength);
                            handler.dispatchMessage(msg);

                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }


                // A new client is built for each upload, with a 120-second limit on connecting,
                // reading and writing.
                OkHttpClient client = new OkHttpClient.Builder()
                        .readTimeout(120, TimeUnit.SECONDS)
                        .connectTimeout(120, TimeUnit.SECONDS)
                        .writeTimeout(120, TimeUnit.SECONDS)
                        .build();
                Request.Builder builder = new Request.Builder()
                        .post(progressRequestBody);
                builder.addHeader("Content-Type", "multipart/form-data");
                if (headers != null) {
                    Iterator it = headers.keySet().iterator();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        // addHeader appends rather than replaces, so a "Content-Type" key in the
                        // user headers adds a second value.
                        builder.addHeader(key, String.valueOf(headers.get(key)));
                    }
                }
                builder.url(url);
                Request request = builder.build();
                Call postCall = client.newCall(request);
                Response response = null;
                String result = null;
                try {
                    // execute blocks this worker thread until the response headers arrive or a
                    // timeout fires.
                    response = postCall.execute();
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = Message.obtain();
                    msg.what = 3;
                    msg.obj = "上传失败";
                    handler.dispatchMessage(msg);
                }
                // The transport failure has already been reported above, so the thread just ends.
                if (response == null) {
                    return;
                }
                try {
                    // Reading the whole body as a string also closes it. The text is returned to
                    // JS as-is.
                    result = response.body().string();
                    msg = Message.obtain();
                    // An error status reports the server's body as an error.
                    msg.what = response.isSuccessful() ? 1 : 3;
                    msg.obj = result;
                    handler.dispatchMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = Message.obtain();
                    msg.what = 3;
                    msg.obj = "上传失败";
                    handler.dispatchMessage(msg);
                }
                Log.e("++++++++++++++result", String.valueOf(result));
            }
        }).start();


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser returns a result code other than RESULT_OK and is ignored silently.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String path = UriTool.getRealPathFromUri(mUniSDKInstance.getContext(), uri);
            // When no filesystem path can be resolved on Android Q or later, the content is copied
            // into the cache dir so the uploader has a real File to read.
            if (TextUtils.isEmpty(path)&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File copiedFile = uriToFileApiQ(mUniSDKInstance.getContext(), uri);
                if (copiedFile != null) {
                    path = copiedFile.getAbsolutePath();
                }
            }
            // With no callback, for example after cancelUpload, the picked file is neither
            // reported nor uploaded.
            if (jsCallback != null) {

                if (TextUtils.isEmpty(path)) {
                    Map ret = new HashMap();
                    ret.put("type", "error");
                    ret.put("data", "文件选择失败");
                    jsCallback.invokeAndKeepAlive(ret);
                } else {
                    Map ret = new HashMap();
                    ret.put("type", "fileSelected");
                    ret.put("data", path);
                    jsCallback.invokeAndKeepAlive(ret);
                    // The callback receives "fileSelected" before the upload starts, so progress
                    // and result events always follow it.
                    uploadFile(path);
                }
            }
        }
    }

    /**
     * Returns null for a null Uri, for a scheme other than file or content, or when the copy
     * fails.
     */
    public File uriToFileApiQ(Context context, Uri uri) {
        File file = null;
        if (uri == null) {
            return file;
        }
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //把文件拷贝到沙盒目录
            ContentResolver contentResolver = context.getContentResolver();
            String displayName = dumpImageMetaData(uri);
            if (TextUtils.isEmpty(displayName)) {
                // If there is no display name, the name falls back to the current time in
                // milliseconds plus the extension for the Uri's MIME type, such as
                // 1700000000000.pdf.
                displayName = System.currentTimeMillis() + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));
            }
            // getName keeps only the last path segment of the display name, so the copy always
            // lands directly in the cache dir and replaces any file with the same name.
            File cache = new File(context.getCacheDir().getAbsolutePath(), new File(displayName).getName());
            try (InputStream is = contentResolver.openInputStream(uri);
                 FileOutputStream fos = new FileOutputStream(cache)) {
                // Copies in 1 KB chunks until read returns -1; try-with-resources closes both
                // streams.
                byte[] buf = new byte[1024];
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                file = cache;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Returns the provider's DISPLAY_NAME, or an empty string when the query returns no row or
     * fails.
     */
    public String dumpImageMetaData(Uri uri) {
        Cursor cursor = mUniSDKInstance.getContext().getContentResolver()
                .query(uri, null, null, null, null, null);
        String displayName = "";
        try {
            // 重点：查询的信息在这个Cursor当中
            if (cursor != null && cursor.moveToFirst()) {
                // 这里拿到之后就输出来了，你可以判断是否是文件格式过滤只输出指定的文件格式，我这直接使用啦
                displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                Log.i(TAG, "Display Name: " + displayName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return displayName;
    }


}
