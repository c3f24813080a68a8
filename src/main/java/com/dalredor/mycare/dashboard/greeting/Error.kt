/*
 * An object with no data that stands for the error case of GreetingViewState.
 */
package com.dalredor.mycare.dashboard.greeting

object Error : GreetingViewState()
