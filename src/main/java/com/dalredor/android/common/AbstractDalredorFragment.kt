/*
 * A base fragment that inflates a layout chosen by its subclass and writes a debug line through
 * the injected PMLog at each lifecycle callback, tagged with the formatted class name. A subclass
 * must call setLayoutResId before onCreateView runs, and every override must call super because
 * each callback is marked @CallSuper. onCreate also opens a Dynatrace action.
 */
package com.dalredor.android.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.dynatrace.android.agent.Dynatrace
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class AbstractDalredorFragment : Fragment(), KoinComponent {

    private val pmLog: PMLog by inject()

    /**
     * Zero means unset, and onCreateView refuses to inflate until a subclass supplies a nonzero
     * resource id.
     */
    private var layoutResId = 0

    /**
     * This is assigned only in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var rootView: View

    protected fun setLayoutResId(layoutResId: Int) {
        this.layoutResId = layoutResId
    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        logStuff("onAttach(Fragment)")
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Dynatrace action is named after the runtime subclass's simple name, not after this
        // base class.
        Dynatrace.enterAction(javaClass.simpleName)
        logStuff("onCreate(Fragment)")
    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logStuff("onCreateView(Fragment)")
        // This fails fast with IllegalStateException when setLayoutResId was never called, instead
        // of handing id 0 to the inflater.
        check(layoutResId != 0) { "No value set for layoutResId" }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(layoutResId, container, false)
        return rootView
    }

    @CallSuper
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        logStuff("onViewStateRestored")
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        logStuff("onStart")
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        logStuff("onResume")
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        logStuff("OnPauseFragment")
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        logStuff("onStop")
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        logStuff("onDestroyView")
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        logStuff("onDestroy")
    }

    @CallSuper
    override fun onDetach() {
        super.onDetach()
        logStuff("OnDetachFragment")
    }

    private fun logStuff(detail: String) {
        // Every callback goes through here, so all log entries share the form of class name,
        // arrow, then callback label.
        pmLog.d("%s -> %s", PMLog.formatClassName(this), detail)
    }

    fun handleBackPressed(): Boolean {
        return false
    }

    fun startFetch() {
    }
}
