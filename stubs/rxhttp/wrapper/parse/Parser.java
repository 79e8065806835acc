/*
 * Stand-in for RxHttp 2.x (not served by the registry): turns an okhttp reply into a value.
 */
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

public interface Parser<T> {
    T onParse(Response response) throws IOException;
}
