// Stand-in for weex's callback into a page: invoke answers once, invokeAndKeepAlive answers and keeps
// the callback usable. The host (or a test) implements it.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
