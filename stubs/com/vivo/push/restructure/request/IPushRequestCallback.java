// Stand-in for the vivo push SDK's request callback: a request is answered once, with its result or an error code.
package com.vivo.push.restructure.request;

public interface IPushRequestCallback<T> {
    void onSuccess(T result);

    void onError(int errorCode);
}
