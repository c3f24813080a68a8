/*
 * Wraps a list of episodes and is valid when every episode validates, so an empty list also
 * passes.
 */
package com.dalredor.android.model

import java.io.Serializable

data class EpisodeCollection(val data: List<EpisodeModel>) : ModelValidator, Serializable {
    override fun isValid(): Boolean = data.all { it.isValid() }
}
