/*
 * Marker interface that gives use cases Koin injection through KoinComponent.
 */
package com.dalredor.android.common

import org.koin.core.component.KoinComponent

interface BaseUseCase : KoinComponent
