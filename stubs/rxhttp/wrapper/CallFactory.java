/*
 * Stand-in for RxHttp 2.x (not served by the registry): whatever can make an okhttp Call.
 * Written from this project's callers (io.dorradex.meeting.rxhttp.wrapper.param.BaseRxHttp).
 */
package rxhttp.wrapper;

import okhttp3.Call;

public interface CallFactory {
    Call newCall();
}
