/*
 * The tick Runnable does all the work. It passes the count to a copy of the subscribers, stops and
 * calls the finishers at end, and otherwise steps the count and reposts itself. The running flag
 * and removeCallbacks keep only one chain of posts alive.
 */
package io.dorradex.meeting.androidbase.interval

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/**
 * Ticker on the main thread. It counts from [start] towards [end] by one every [period] of [unit]
 * and hands each value to the subscribe blocks, the first one at once; on reaching [end] it hands
 * it to the finish blocks and stops. With a negative [end] (the `Interval(period)` form, period in
 * milliseconds) it counts up and never finishes. stop() halts it where it is, reset() also puts the
 * count back to [start], and start() runs it again from the current count.
 */
class Interval(
    private val end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val start: Long = 0
) {
    constructor(period: Long) : this(-1, period, TimeUnit.MILLISECONDS, 0)

    private val handler = Handler(Looper.getMainLooper())
    private val subscribers = mutableListOf<(Long) -> Unit>()
    private val finishers = mutableListOf<(Long) -> Unit>()
    /**
     * Counts down only when end is set and below start: Interval(0, 1, SECONDS, 5) gives 5, 4, 3,
     * 2, 1, 0 and then finishes.
     */
    private val step = if (end >= 0 && end < start) -1 else 1
    private var count = start
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            val value = count
            subscribers.toList().forEach { it(value) }
            // Checked after the subscribers, so the end value reaches both lists. The count stays
            // at end, so start() without reset() delivers that value again and finishes once more.
            if (end >= 0 && value == end) {
                running = false
                finishers.toList().forEach { it(value) }
                return
            }
            count += step
            handler.postDelayed(this, unit.toMillis(period))
        }
    }

    fun subscribe(block: (Long) -> Unit): Interval {
        subscribers.add(block)
        return this
    }

    fun finish(block: (Long) -> Unit): Interval {
        finishers.add(block)
        return this
    }

    fun start() {
        if (running) return
        running = true
        handler.removeCallbacks(tick)
        // On the main thread the first value arrives synchronously inside start(), while from
        // another thread it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) tick.run() else handler.post(tick)
    }

    fun stop() {
        running = false
        handler.removeCallbacks(tick)
    }

    fun reset() {
        stop()
        count = start
    }
}
