/*
 * Maps every model and position to the one layout given.
 */
package io.dorradex.meeting.view.dialog

class ChooseMemberLayoutType(private val layout: Int) : (Any, Int) -> Int {

    override fun invoke(model: Any, index: Int): Int {
        return layout
    }

}
