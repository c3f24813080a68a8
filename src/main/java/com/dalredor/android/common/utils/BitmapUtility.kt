/*
 * Decodes image bytes into Bitmaps along two paths. One path redraws the image on a
 * 1024-pixel-wide canvas framed by a nine-patch card background; the other rotates it. Both paths
 * return null when the bytes cannot be decoded.
 */
package com.dalredor.android.common.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable

import com.dalredor.android.common_ui.R

object BitmapUtility {
    fun getPrettyBitmap(resources: Resources, cardData: ByteArray?): Bitmap? {
        if (cardData == null) {
            return null
        }
        // decodeByteArray returns null for bytes it cannot decode, so both null and unreadable
        // input yield null.
        val bitmap = BitmapFactory.decodeByteArray(cardData, 0, cardData.size) ?: return null
        return roundCorners(resources, bitmap)
    }

    fun rotateBitmap(cardData: ByteArray, angle: Int): Bitmap? {
        val original = BitmapFactory.decodeByteArray(cardData, 0, cardData.size)  ?: return null

        val matrix = Matrix().apply { postRotate(angle.toFloat()) }
        val newBitmap = Bitmap.createBitmap(original, 0, 0, original.width, original.height, matrix, true)
        // createBitmap can hand back the source itself when no change is needed, as with an angle
        // of 0. Recycling only a distinct original keeps the returned bitmap usable.
        if (newBitmap !== original) {
            original.recycle()
        }
        return newBitmap
    }

    private fun roundCorners(resources: Resources, bitmapIn: Bitmap): Bitmap {
        val width = 1024
        // Height keeps the input's aspect ratio: a 2000x1000 image gives 1024 * 0.5 = 512.
        val height = (width.toFloat() * (bitmapIn.height.toFloat() / bitmapIn.width.toFloat())).toInt()
        val bitmapBg = BitmapFactory.decodeResource(resources, R.drawable.id_card_bg)
        val ninePatch = NinePatch(bitmapBg, bitmapBg.ninePatchChunk)
        val backgroundDrawable = NinePatchDrawable(resources, ninePatch)
        val src = Rect(0, 0, bitmapIn.width, bitmapIn.height)
        val bgBorder = Rect(0, 0, width, height)
        // The image is inset 8 pixels per side inside the white-filled canvas.
        val dst = Rect(8, 8, width - 8, height - 8)
        val bitmapOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmapOut)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmapIn, src, dst, Paint())
        // The frame is drawn after the image, so its nine-patch border lies on top of the image
        // edges.
        backgroundDrawable.bounds = bgBorder
        backgroundDrawable.draw(canvas)
        return bitmapOut
    }
}
