/*
 * Maps every model and position to the single layout id given at construction.
 */
package io.dorradex.meeting.view.dialog

class DeviceListNullTypeLayoutResolver(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }
}
