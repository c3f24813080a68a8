package com.dalredor.android.common.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.Status

/*
    Custom extension of MutableLiveData that requires an Observer to be added to the LiveDataResource
    via the observe(owner, observer) or observeForever(observer) methods.  Also, only ONE observer
    can be attached to the LiveDataResource.  This is to make sure a Response and Error Observer
    that are handling API calls are required and the incoming data is intentional and cannot come in
    from nowhere (as is the case with MutableLiveData notifying a list of observers when the values are
    modified). Once an Observer calls 'observe(owner, observer)' or 'observeForever(observer) on a
    TransactionalLiveData, a TransactionalLiveDataObserver will be created that can only be attached
    to once and will unset
     the value as soon as it has a Success or Error LiveDataResource value.  This will make
     sure that only the TransactionalLiveDataObserver is notified ONCE with the intended Resource
     data (i.e, intended for the API call that was made to retrieve this data).
 */
class TransactionalLiveData<T> : MutableLiveData<LiveDataResource<out T?>>() {
    /**
     * The single wrapper registered with LiveData; non-null means another observe call throws.
     */
    private var mediatorObserver: TransactionalLiveDataObserver? = null

    override fun observe(owner: LifecycleOwner, observer: Observer<in LiveDataResource<out T?>>) {
        if (mediatorObserver != null)
            throw IllegalArgumentException("An Observer has already been added and only one is allowed.")

        // The caller's observer is wrapped so the value can be reset after a terminal status.
        val tObserver = TransactionalLiveDataObserver(observer)
        super.observe(owner, tObserver)
        // Set only after super.observe succeeds, so a failed registration does not block a retry.
        mediatorObserver = tObserver
    }

    override fun observeForever(observer: Observer<in LiveDataResource<out T?>>) {
        if (mediatorObserver != null)
            throw IllegalArgumentException("An Observer has already been added and only one is allowed.")

        val tObserver = TransactionalLiveDataObserver(observer)
        super.observeForever(tObserver)
        mediatorObserver = tObserver
    }

    override fun removeObservers(owner: LifecycleOwner) {
        super.removeObservers(owner)
        // Clears the slot regardless of owner, allowing a new observer to be added.
        mediatorObserver = null
    }

    override fun removeObserver(observer: Observer<in LiveDataResource<out T?>>) {
        // The argument is ignored; the wrapper is what LiveData holds, so passing the caller's
        // observer would remove nothing.
        super.removeObserver(mediatorObserver as Observer<in LiveDataResource<out T?>?>)
        mediatorObserver = null
    }

    inner class TransactionalLiveDataObserver(
        private val observer: Observer<in LiveDataResource<out T?>>
    ) : Observer<LiveDataResource<out T?>> {
        override fun onChanged(t: LiveDataResource<out T?>) {
            observer.onChanged(t)
            // After SUCCESS, ERROR or IRRECOVERABLE_ERROR the value is replaced with unset, so a
            // later re-subscription or lifecycle restart does not redeliver the same result. The
            // observer sees the unset value too.
            if (t.status == Status.SUCCESS || t.status == Status.ERROR || t.status == Status.IRRECOVERABLE_ERROR)
                this@TransactionalLiveData.setValue(LiveDataResource.unset<T>())
        }
    }
}
