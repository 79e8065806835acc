/*
 * Checks that add, delete and delete-all requests for profile ids change profileIds and answer
 * their callbacks in call order. The main looper is drained after each step so that posted work
 * runs.
 */
package com.vivo.push.d

import android.os.Looper
import com.vivo.push.restructure.request.IPushRequestCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** V1-V3: the push client's profile-id requests (runnables e, f, g), each answered through its callback. */
@RunWith(RobolectricTestRunner::class)
class PushProfileTest {
    private class Answers : IPushRequestCallback<Any?> {
        val got = mutableListOf<Any?>()
        /**
         * Successes keep their result as is, while errors become an "error N" string, so both fit
         * in one list for a single comparison.
         */
        override fun onSuccess(result: Any?) { got += result }
        override fun onError(errorCode: Int) { got += "error $errorCode" }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun addDeleteAndDeleteAllProfileIds() {
        val client = d()
        val answers = Answers()
        client.addProfileId("p1", answers)
        client.addProfileId("p2", answers)
        idle()
        assertEquals(listOf("p1", "p2"), client.profileIds)
        client.deleteProfileId("p1", answers)
        idle()
        assertEquals(listOf("p2"), client.profileIds)
        client.deleteAllProfileIds(answers)
        idle()
        assertTrue(client.profileIds.isEmpty())
        // Each add answers with its id, the delete answers with the removed id, and delete-all
        // answers with the ids still present when it ran.
        assertEquals(listOf<Any?>("p1", "p2", "p1", listOf("p2")), answers.got)
    }
}
