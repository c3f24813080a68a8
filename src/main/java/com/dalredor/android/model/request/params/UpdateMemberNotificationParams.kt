/*
 * Names one notification by id and type, with read and hidden flags.
 */
package com.dalredor.android.model.request.params

data class UpdateMemberNotificationParams(val notificationId: String, val notificationType:String, val read:Boolean, val hidden:Boolean)
