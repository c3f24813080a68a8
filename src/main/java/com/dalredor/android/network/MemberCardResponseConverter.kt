/*
 * The converter matches only MemberCardModel and returns null otherwise, so other types fall
 * through to later factories. bytes() reads the whole body into memory at once, so the full image
 * is held as one array.
 */
package com.dalredor.android.network

import com.dalredor.android.model.MemberCardModel
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * The card endpoints answer with the card image itself; its bytes become MemberCardModel.imageData.
 */
object MemberCardResponseConverter {

    private val factory = object : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<ResponseBody, *>? =
            if (type == MemberCardModel::class.java) Converter<ResponseBody, MemberCardModel> { MemberCardModel(it.bytes()) }
            else null
    }

    fun getFactory(): Converter.Factory = factory
}
