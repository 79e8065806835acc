// Stand-in for the uni-app host SDK's callback into a page: invoke answers once, invokeAndKeepAlive
// answers and keeps the callback usable. The host (or a test) implements it.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
