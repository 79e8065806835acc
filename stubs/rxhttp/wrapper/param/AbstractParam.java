/*
 * Stand-in for RxHttp 2.x (not served by the registry): url, method and headers shared by the
 * body params; builds the okhttp Request.
 */
package rxhttp.wrapper.param;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class AbstractParam<P extends AbstractParam<P>> implements Param<P> {
    private final String url;
    private final String method;
    private final Headers.Builder headers = new Headers.Builder();

    protected AbstractParam(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    @Override
    public P addHeader(String key, String value) {
        // okhttp refuses a null header value; a header without a value is not sent.
        if (value != null) headers.add(key, value);
        return (P) this;
    }

    public abstract RequestBody getRequestBody();

    @Override
    public Request buildRequest() {
        return new Request.Builder()
                .url(url)
                .headers(headers.build())
                .method(method, getRequestBody())
                .build();
    }
}
