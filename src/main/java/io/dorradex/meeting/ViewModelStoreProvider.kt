/*
 * Supplies the activity's ViewModelStore as a function value, read from the activity on each call.
 */
package io.dorradex.meeting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
