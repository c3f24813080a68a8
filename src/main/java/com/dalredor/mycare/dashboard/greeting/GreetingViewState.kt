/*
 * Base of the states the greeting card renders, such as Success.
 */
package com.dalredor.mycare.dashboard.greeting

sealed class GreetingViewState
