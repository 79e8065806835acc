/*
 * Resolves a Uri first by scheme and then, for document Uris, by provider authority, querying the
 * _data column through getDataColumn where an id must be looked up. Each branch that cannot
 * resolve returns at once rather than falling through to the next.
 */
package com.quaratro.filePicker;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 由选择文件返回的Uri取得文件的真实路径；取不到时返回空串（Q及以上由调用方复制到缓存目录）
 */
public class UriTool {

    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is handled like file, and its path, such as "/sdcard/a.pdf", is
        // returned as is.
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            String path = uri.getPath();
            return path == null ? "" : path;
        }
        // Any other scheme, such as http, gives "".
        if (!"content".equalsIgnoreCase(scheme)) {
            return "";
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:Download/a.pdf" becomes the external storage directory plus
                // "/Download/a.pdf", while ids on other volumes give "".
                String[] split = docId.split(":");
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return "";
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" id already holds the path: "raw:/storage/emulated/0/Download/a.pdf"
                // yields everything after its first four characters.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    // Only numeric ids work here, because a non-numeric id throws
                    // NumberFormatException and yields "".
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return "";
                }
            }
            if ("com.android.providers.media.documents".equals(authority)) {
                // "image:42" selects the Images table and queries _id = 42. Types other than
                // image, video and audio fall back to the external Files table.
                String[] split = docId.split(":");
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                // An id without ":" has no second part, so no query is made.
                return split.length > 1
                        ? getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]})
                        : "";
            }
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 分区存储下_data列不可靠，交由调用方复制
            return "";
        }
        // Before Q, any other content Uri is queried directly for its _data column.
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor and skips a null one. A missing column or any query
        // error is printed and gives "".
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                return path == null ? "" : path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
