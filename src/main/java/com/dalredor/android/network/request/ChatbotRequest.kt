/*
 * Holds a request type and payload as strings; Gson serializes them under the keys RequestType and
 * Payload.
 */
package com.dalredor.android.network.request

import com.google.gson.annotations.SerializedName

data class ChatbotRequest(
  @SerializedName("RequestType")
  val requestType:String,
  @SerializedName("Payload")
  val payload:String)
