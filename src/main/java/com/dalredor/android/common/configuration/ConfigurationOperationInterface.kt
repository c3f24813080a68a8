package com.dalredor.android.common.configuration

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.model.ModelValidator

/**
 * This is used as a contract for building a chain of responsibility for processing config messages.
 */
interface ConfigurationOperationInterface<T : ModelValidator> {
  /**
   * Each step either ends the chain with its terminate action or passes the same result to its
   * next step.
   */
  fun perform(result: LiveDataResource<out T>)
}
