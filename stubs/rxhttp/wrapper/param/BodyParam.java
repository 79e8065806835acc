/*
 * Stand-in for RxHttp 2.x (not served by the registry): a request with a body set in one of the
 * forms RxHttpBodyParam hands on (a RequestBody, text, bytes, a file, or any object as JSON).
 */
package rxhttp.wrapper.param;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.ByteString;
import rxhttp.wrapper.utils.GsonUtil;

public class BodyParam extends AbstractParam<BodyParam> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private RequestBody body;

    public BodyParam(String url, String method) {
        super(url, method);
    }

    public BodyParam setBody(RequestBody body) {
        this.body = body;
        return this;
    }

    public BodyParam setBody(String content, MediaType contentType) {
        return setBody(RequestBody.create(contentType, content));
    }

    public BodyParam setBody(ByteString content, MediaType contentType) {
        return setBody(RequestBody.create(contentType, content));
    }

    public BodyParam setBody(byte[] content, MediaType contentType) {
        return setBody(RequestBody.create(contentType, content));
    }

    public BodyParam setBody(byte[] content, MediaType contentType, int offset, int byteCount) {
        return setBody(RequestBody.create(contentType, content, offset, byteCount));
    }

    public BodyParam setBody(File file) {
        return setBody(file, null);
    }

    public BodyParam setBody(File file, MediaType contentType) {
        return setBody(RequestBody.create(contentType, file));
    }

    public BodyParam setBody(Object value) {
        if (value instanceof RequestBody) return setBody((RequestBody) value);
        return setBody(GsonUtil.toJson(value), JSON);
    }

    @Override
    public RequestBody getRequestBody() {
        return body != null ? body : RequestBody.create(null, new byte[0]);
    }
}
