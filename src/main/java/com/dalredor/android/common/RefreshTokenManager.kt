package com.dalredor.android.common

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.dalredor.android.network.request.DalredorRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A concrete implementation of the [BaseActivityActionInterface] interface. This will
 * observe the refresh token failure from the DalredorRepository and call the
 * logout method when refreshing the token failed.
 */
class RefreshTokenManager(
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context
) :
    BaseActivityActionInterface, KoinComponent {
    override fun perform() {
        // Observation is bound to the owner's lifecycle, so calling perform twice registers two
        // observers and may log out twice.
        DalredorRepository.getInstance().getRefreshTokenFailure().observe(lifecycleOwner) {
            // Only a true value triggers logout; false emissions are ignored.
            if (it) {
                val authenticator: Authenticator by inject()
                authenticator.logoutAndStartLogin(context)
            }
        }
    }
}
