/*
 * Declares the callbacks for refresh-token success and request completion.
 */
package com.dalredor.android.network.resource

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.model.ModelValidator

interface RefreshTokenCallbackInterface<ModelType : ModelValidator> {
  fun onRefreshTokenSuccessCallback()
  /**
   * Accepts any subtype of ModelType through the out projection.
   */
  fun onRequestComplete(resource: LiveDataResource<out ModelType>)
}
