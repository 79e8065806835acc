/*
 * Stand-in for RxHttp 2.x (not served by the registry): the exception for a reply whose HTTP status
 * is not the expected one. Written from this project's callers.
 */
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class HttpStatusCodeException extends IOException {
    private final int statusCode;

    public HttpStatusCodeException(Response response, String message) {
        super(message);
        this.statusCode = response.code();
    }

    public int getStatusCode() {
        return statusCode;
    }
}
