// Stand-in for the uni-app host's event reporter: it records the reported event instead of sending it.
package io.dcloud;

import io.dcloud.common.adapter.util.Logger;

class EventReporter {
    static void report(AppActivity activity, Object extra, String event, Object data) {
        Logger.step("EventReporter.report " + event);
    }
}
