/*
 * Wraps an Adaptive Cards submit action and has no validation of its own.
 */
package com.dalredor.android.model

import io.adaptivecards.objectmodel.SubmitAction

class PMSubmitAction(val submitAction: SubmitAction)
