package com.dalredor.android.common.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that binds the fragment's view on first access and keeps the binding
 * until the view lifecycle is destroyed, at which point the binding is released.
 */
fun <T> Fragment.viewBinding(viewBindingFactory: (View) -> T): ReadOnlyProperty<Fragment, T> =
        ViewBindingProperty(this, viewBindingFactory)

private class ViewBindingProperty<T>(
    val boundFragment: Fragment,
    private val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {

    // Cached between accesses and cleared in onDestroy, so a recreated view gets a fresh binding
    // instead of one holding the old view.
    private var binding: T? = null

    fun bindAndObserve(fragment: Fragment): T {
        // Observes the view lifecycle, not the fragment's, so the binding is dropped when the view
        // is destroyed even though the fragment lives on.
        boundFragment.viewLifecycleOwner.lifecycle.addObserver(this)

        // requireView throws if accessed before onCreateView returns or after the view is gone.
        return fragment.requireView().let(viewBindingFactory).also { binding = it }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>) =
        binding ?: bindAndObserve(thisRef)

    override fun onDestroy(owner: LifecycleOwner) {
        binding = null

        // Removing the observer lets the next view lifecycle register this property again on its
        // first access.
        boundFragment.viewLifecycleOwner.lifecycle.removeObserver(this)

        super.onDestroy(owner)
    }
}
