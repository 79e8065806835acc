// Stand-in for the RTM SDK's asynchronous result: exactly one of the two is called, on the main looper.
package org.ar.rtm;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(ErrorInfo errorInfo);
}
