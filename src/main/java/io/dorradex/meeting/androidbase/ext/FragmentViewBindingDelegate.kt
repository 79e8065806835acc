/*
 * The constructor hooks into the fragment's lifecycle. At the fragment's onCreate it starts
 * observing viewLifecycleOwnerLiveData, and each view lifecycle that appears gets an observer that
 * clears the cached binding when it is destroyed, so the next read binds the new view.
 */
package io.dorradex.meeting.androidbase.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * `by FragmentViewBindingDelegate(XBinding::class.java, this)`: binds the fragment's view through
 * the binding's static bind(View) on first read and drops the binding when the view is destroyed.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
    private val fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    /**
     * A cached binding is returned as is. Otherwise bind(View) is looked up by reflection and
     * applied to requireView(), which throws while the fragment has no view.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        @Suppress("UNCHECKED_CAST")
        val bound = bindingClass.getMethod("bind", View::class.java).invoke(null, thisRef.requireView()) as T
        binding = bound
        return bound
    }
}
