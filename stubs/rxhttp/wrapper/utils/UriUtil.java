/*
 * Stand-in for RxHttp 2.x (not served by the registry): a request body that streams the content
 * of a content:// or file:// Uri through the ContentResolver.
 */
package rxhttp.wrapper.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public final class UriUtil {
    private UriUtil() {
    }

    public static RequestBody asRequestBody(Uri uri, Context context) {
        return asRequestBody(uri, context, 0L, null);
    }

    public static RequestBody asRequestBody(final Uri uri, final Context context, final long skipSize,
                                            final MediaType contentType) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                if (contentType != null) return contentType;
                String type = context.getContentResolver().getType(uri);
                return type == null ? null : MediaType.parse(type);
            }

            @Override
            public long contentLength() {
                long length = length(uri, context);
                return length < 0 ? -1 : Math.max(0, length - skipSize);
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                InputStream input = context.getContentResolver().openInputStream(uri);
                if (input == null) throw new IOException("cannot open " + uri);
                try (Source source = Okio.source(input)) {
                    if (skipSize > 0) {
                        long skipped = input.skip(skipSize);
                        if (skipped < skipSize) throw new IOException("cannot skip " + skipSize + " bytes of " + uri);
                    }
                    sink.writeAll(source);
                }
            }
        };
    }

    private static long length(Uri uri, Context context) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new java.io.File(uri.getPath()).length();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getLong(0);
        } catch (RuntimeException ignored) {
        }
        return -1;
    }
}
