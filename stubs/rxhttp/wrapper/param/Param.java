/*
 * Stand-in for RxHttp 2.x (not served by the registry): a request being assembled (url, method,
 * headers, body). The hook of RxHttpPlugins.setOnParamAssembly receives it before each request.
 */
package rxhttp.wrapper.param;

import okhttp3.Request;

public interface Param<P extends Param<P>> {

    P addHeader(String key, String value);

    Request buildRequest();
}
