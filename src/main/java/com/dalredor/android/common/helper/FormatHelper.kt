package com.dalredor.android.common.helper

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/*
    Use this method when you would like to search for multiple addresses on the map
 */
@Throws(UnsupportedEncodingException::class)
fun uriEncode(vararg uri: String?): String =
    "geo:0,0?q=${URLEncoder.encode(uri.filter { !it.isNullOrEmpty() }.joinToString(", "), "UTF-8")}"
