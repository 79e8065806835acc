package io.dorradex.meeting.rxhttp.wrapper.param;

import io.dorradex.meeting.androidbase.net.NetBase;
import rxhttp.wrapper.param.JsonParam;

/**
 * Entry point of the requests: the path is joined to NetBase.URL.BASE_URL as it is when the
 * request is made.
 */
public final class RxHttp {

    private RxHttp() {
    }

    public static RxHttpJsonParam postJson(String url) {
        return new RxHttpJsonParam(new JsonParam(format(url), "POST"));
    }

    private static String format(String url) {
        String base = NetBase.URL.BASE_URL;
        if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        return url.startsWith("/") ? base + url : base + "/" + url;
    }
}
