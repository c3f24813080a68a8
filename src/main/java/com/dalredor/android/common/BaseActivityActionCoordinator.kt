/*
 * Supplies the list of BaseActivityActionInterface actions to be performed.
 */
package com.dalredor.android.common

interface BaseActivityActionCoordinator {
    fun create(): List<BaseActivityActionInterface>
}
