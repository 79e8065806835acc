/*
 * Stand-in for RxHttp 2.x (not served by the registry): the exception a parser throws for a reply
 * that carries an error code. Written from this project's callers.
 */
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class ParseException extends IOException {
    private final String errorCode;

    /**
     * The response is ignored here; RxHttp keeps its request details.
     */
    public ParseException(String code, String message, Response response) {
        super(message);
        this.errorCode = code;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
