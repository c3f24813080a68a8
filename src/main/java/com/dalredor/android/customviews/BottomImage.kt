/*
 * An image view that scales its drawable to the canvas width and pins the drawable's bottom edge
 * to maxImageHeight. That value is the tallest height the view has been given so far. The drawable
 * and its natural size are read once at construction. Each draw then recomputes the destination
 * rectangle from them.
 */
package com.dalredor.android.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class BottomImage(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private val destRect=Rect()
    private lateinit var src:Drawable
    /**
     * Only raised by onSizeChanged, never lowered there, so the drawable stays anchored to the
     * tallest size seen.
     */
    var maxImageHeight = 0
    private var srcHeight = 0
    private var srcWidth = 0

    constructor(context: Context) : this(context, null)

    init {
        init()
    }

    private fun init() {
        // Reads the drawable once at construction; a view made without an image source (in code,
        // with no attributes) skips the pinning below.
        src = drawable ?: return
        srcHeight = src.intrinsicHeight
        srcWidth = src.intrinsicWidth
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if(h > maxImageHeight) {
            maxImageHeight = h
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!::src.isInitialized) return
        // Worked case: a 200x100 drawable on a 400-wide canvas gives scale 2 and destHeight 200.
        // With maxImageHeight 500, that gives top 300 and bounds (0, 300, 400, 500).
        val scale = canvas.width/srcWidth.toFloat()
        val destHeight = (srcHeight*scale).toInt()
        val top = (maxImageHeight - destHeight)
        val right = (srcWidth*scale).toInt()
        destRect[0, top, right] = top + destHeight
        src.bounds = destRect
        src.draw(canvas)
    }
}
