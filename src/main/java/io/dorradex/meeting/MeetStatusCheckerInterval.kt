/*
 * Builds a new Interval on each call, with its time values in seconds.
 */
package io.dorradex.meeting

import io.dorradex.meeting.androidbase.interval.Interval
import java.util.concurrent.TimeUnit

internal object MeetStatusCheckerInterval : () -> Interval {
    override fun invoke(): Interval {
        return Interval(4,1, TimeUnit.SECONDS, 0)
    }

}
