/*
 * Runs the dialog's device search for the text being edited and forwards every list that search
 * produces to the given collector.
 */
package io.dorradex.meeting.view.dialog

import android.text.Editable
import io.dorradex.meeting.view.model.MeetUserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun InviteH323Dialog.searchDeviceAndEmit(
    flowCollector: FlowCollector<List<MeetUserEntity>?>,
    editable: Editable
) {
    // Converts the Editable to a String first, so the search works on a fixed copy of the text.
    val searchDeviceFlow: Flow<List<MeetUserEntity>> = searchDeviceFlow(
        editable.toString()
    )
    // Suspends until the search flow completes, re-emitting each list in order.
    flowCollector.emitAll(searchDeviceFlow)
}
