/*
 * Draws an animated arc spinner, optionally over a dimmed full-screen backdrop and a white disc.
 * init reads the XML attributes and builds the stroke paint. onSizeChanged then sizes the arc's
 * bounding circle and the disc position. show and hide stamp a start time and set a fade state.
 * onDraw reads that state to compute the backdrop alpha, finish fades, draw the arc from
 * wall-clock time, and re-post itself every 20 ms while system animations are on.
 */
package com.dalredor.android.common_ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import kotlin.math.cos

class DalredorSpinner : AppCompatImageView {

    /**
     * The state only moves to SHOWING or HIDING when drawBackground is true. Otherwise it stays
     * IDLE.
     */
    enum class AnimationState {
        IDLE, SHOWING, HIDING
    }

    /**
     * Bounds of the spinning arc, recomputed on every size change.
     */
    private val circle = RectF()

    private lateinit var spinnerPaint: Paint

    private var spinnerSize: Int = 0

    /**
     * Top-left corner of the background disc. It is only assigned in full-screen mode.
     */
    private var spinnerLeft: Float = 0f
    private var spinnerTop: Float = 0f

    private var spinnerColor = Color.BLUE
    /**
     * spinSpeed is the milliseconds per full rotation. animationSpeed is the milliseconds per full
     * cycle of eight grow and shrink segments.
     */
    private var spinSpeed: Int = 0
    private var animationSpeed: Int = 0
    private var drawFullScreen: Boolean = false
    private var drawBackground: Boolean = false
    private var backgroundColorSpinner: Int = 0
    private val backgroundPath = Path()

    /**
     * Fade durations in milliseconds, used to divide elapsed time into a 0 to 1 progress value.
     */
    private var fadeInSpeed = 600
    private var fadeOutSpeed = 300
    private var animationStartTime: Long = 0
    private var animationState = AnimationState.IDLE

    private var animate = true

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        spinSpeed = 1500
        animationSpeed = 4000
        spinnerColor = context.getColor(R.color.brand3)
        var lineWidth = 10
        spinnerSize = context.resources.getDimensionPixelSize(R.dimen.spinner_with_background)
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.DalredorSpinner, 0, 0)
            spinnerColor = array.getColor(R.styleable.DalredorSpinner_lineColor, spinnerColor)
            lineWidth = array.getDimensionPixelSize(R.styleable.DalredorSpinner_lineWidth, lineWidth)
            spinSpeed = array.getInt(R.styleable.DalredorSpinner_spinSpeed, spinSpeed)
            animationSpeed = array.getInt(R.styleable.DalredorSpinner_animationSpeed, animationSpeed)
            drawFullScreen = array.getBoolean(R.styleable.DalredorSpinner_fullScreenSpinner, false)
            // drawBackground defaults to the fullScreenSpinner value, so a full-screen spinner
            // gets the disc unless the attribute says otherwise.
            drawBackground = array.getBoolean(R.styleable.DalredorSpinner_drawBackground, drawFullScreen)
            spinnerSize = array.getDimensionPixelSize(R.styleable.DalredorSpinner_spinnerSize, spinnerSize)
            fadeInSpeed = array.getInt(R.styleable.DalredorSpinner_fadeInSpeed, fadeInSpeed)
            fadeOutSpeed = array.getInt(R.styleable.DalredorSpinner_fadeOutSpeed, fadeOutSpeed)
            array.recycle()
        }
        // A full-screen spinner starts at the full dim alpha of 127. Otherwise the base backdrop
        // is fully transparent.
        backgroundColorSpinner = if (drawFullScreen) getBackgroundColor(1.0) else 0
        spinnerPaint = Paint()
        spinnerPaint.style = Paint.Style.STROKE
        spinnerPaint.strokeWidth = lineWidth.toFloat()
        spinnerPaint.color = this.spinnerColor
        spinnerPaint.strokeCap = Paint.Cap.ROUND
        spinnerPaint.isAntiAlias = true
        // Animation is disabled when the system window animation scale is 0.1 or lower. Fades then
        // end on the next draw and no redraws are re-posted.
        animate = Settings.Global.getFloat(context.contentResolver, Settings.Global.WINDOW_ANIMATION_SCALE, 1.0f) > 0.1
        isClickable = true
        isFocusable = true
    }

    /**
     * Does nothing if already showing, or if idle and already visible. A fade-in only starts when
     * drawBackground is set. Otherwise the view just becomes visible.
     */
    fun show() {
        if (animationState != AnimationState.SHOWING) {
            if (animationState != AnimationState.IDLE || visibility != View.VISIBLE) {
                if (drawBackground) {
                    animationStartTime = System.currentTimeMillis()
                    animationState = AnimationState.SHOWING
                }
                visibility = View.VISIBLE
                invalidate()
            }
        }
    }

    /**
     * With a background, the view stays visible. onDraw sets it to GONE once the fade-out
     * completes.
     */
    fun hide() {
        if (animationState != AnimationState.HIDING && visibility != View.GONE) {
            if (drawBackground) {
                animationStartTime = System.currentTimeMillis()
                animationState = AnimationState.HIDING
            } else {
                visibility = View.GONE
            }
            invalidate()
        }
    }

    /**
     * Full-screen mode keeps the configured size, or 25% of the width if that size is below 1, and
     * centers the disc. Otherwise the size is the shorter side. For example, 400x600 without a
     * background gives a size of 400 and a radius of 0.8*400/2 = 160.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val centerX = width / 2f
        val centerY = height / 2f

        if (drawFullScreen) {
            if (spinnerSize < 1) {
                spinnerSize = (w * 0.25).toInt()
            }
            spinnerLeft = (centerX - spinnerSize / 2f)
            spinnerTop = (centerY - spinnerSize / 2f)
        } else {
            spinnerSize = minOf(w, h)
        }
        val R = (if (drawBackground) 0.45f else 0.8f) * (spinnerSize) / 2f
        // Indexed assignment on RectF calls set(left, top, right, bottom).
        circle[centerX - R, centerY - R, centerX + R] = centerY + R
    }

    override fun onDraw(canvas: Canvas) {
        if (visibility == View.VISIBLE) {
            super.onDraw(canvas)
            // This local copy lets fades vary the alpha without changing the stored base color.
            var backgroundColorSpinner = backgroundColorSpinner
            if (animationState == AnimationState.SHOWING) {
                // For example, 300 ms after show with fadeInSpeed 600, the step is 0.5 and the
                // alpha is (0.5*127).toInt() = 63.
                val animationStep = (System.currentTimeMillis() - animationStartTime) / fadeInSpeed.toDouble()
                if (animationStep >= 1 || !animate) {
                    animationState = AnimationState.IDLE
                } else {
                    backgroundColorSpinner = getBackgroundColor(animationStep)
                }
            } else if (animationState == AnimationState.HIDING) {
                val animationStep = (System.currentTimeMillis() - animationStartTime) / fadeOutSpeed.toDouble()
                if (animationStep >= 1 || !animate) {
                    animationState = AnimationState.IDLE
                    visibility = View.GONE
                    // Returning here skips the re-post at the end, so redrawing stops once the
                    // view is gone.
                    return
                } else {
                    backgroundColorSpinner = getBackgroundColor(1 - animationStep)
                }
            }
            canvas.drawColor(backgroundColorSpinner)
            // While hiding, only the fading backdrop is drawn, with no disc or arc.
            if (animationState != AnimationState.HIDING) {
                if (drawBackground) {
                    drawBackground(canvas)
                }
                // The phase comes from absolute wall-clock milliseconds, not from the animation
                // start.
                val deltaTime = System.currentTimeMillis()

                // For example, with spinSpeed 1500, a time whose remainder is 750 gives a position
                // of 0.5 and a start angle of 180 degrees.
                val rotationCycle = deltaTime % spinSpeed
                val rotationPosition = rotationCycle.toFloat() / spinSpeed

                val animationCycle = deltaTime % animationSpeed
                val animationPosition = animationCycle.toFloat() / animationSpeed

                // Position on ring
                var startAngle = rotationPosition * 360
                var currentOffset = 0f
                var segment = 1

                // The cycle is split into eight steps of 0.125. Each step crossed advances the
                // segment. Even segments shift the start by 270 degrees, and odd ones add 0.25 to
                // the offset. At 0.3 the loop ends with segment 3, start +270 and offset 0.25.
                var innerCicle = animationPosition
                while (innerCicle > 0.125f) {
                    segment++
                    innerCicle -= 0.125f
                    if (segment % 2 == 0) {
                        // start of the new segment
                        startAngle += 270
                    } else {
                        currentOffset += 0.25f
                    }
                }

                // Continuing the 0.3 example, (0.3-0.25)/0.125 = 0.4, which eases to about 0.433,
                // giving a sweep of about 117 degrees.
                var sweepAngle = calculatePosition((animationPosition - currentOffset) / 0.125f) * 270

                // Even segments sweep backwards from the shifted start angle.
                if (segment % 2 == 0) {
                    sweepAngle = -sweepAngle
                }

                // Near-zero sweeps are replaced by a minimum positive arc of 0.1 degrees.
                if (abs(sweepAngle) < 0.1) {
                    sweepAngle = .1f
                }
                canvas.drawArc(circle, startAngle, sweepAngle, false, spinnerPaint)
            }
        }
        // Cycle animation again
        if (animate) {
            // Still spinning
            postInvalidateDelayed(20)
        }
    }

    @ColorInt
    private fun getBackgroundColor(stage: Double): Int {
        // Returns black with an alpha scaled from the stage. Stage 1.0 gives alpha 127, and stage
        // 0 is transparent.
        return Color.argb((stage * 127).toInt(), 0, 0, 0)
    }

    /**
     * Paints ten nested ovals with alpha 0 to 9, each inset another 1% of spinnerSize, then a
     * white disc inset 10%. For example, size 200 gives 2 px steps and a white disc inset 20 px.
     */
    private fun drawBackground(canvas: Canvas) {
        val backgroundRadius = 10

        val step = spinnerSize / 100f
        var backgroundColor: Int
        for (i in 0 until backgroundRadius) {
            backgroundColor = Color.argb(i, 0, 0, 0)
            fillCircle(canvas, i * step, backgroundColor)
        }
        fillCircle(canvas, backgroundRadius * step, Color.WHITE)
    }

    /**
     * The shared path is reset and reused on each call. The save and restore calls keep the oval
     * clip from leaking into later drawing.
     */
    private fun fillCircle(canvas: Canvas, inset: Float, backgroundColor: Int) {
        backgroundPath.reset()
        backgroundPath.addOval(
                spinnerLeft + inset, spinnerTop + inset, spinnerLeft + spinnerSize - inset,
                spinnerTop + spinnerSize - inset, Path.Direction.CCW)
        canvas.save()
        canvas.clipPath(backgroundPath)
        canvas.drawColor(backgroundColor)
        canvas.restore()
    }

    /**
     * Eases the segment progress into a value between 0 and 1
     */
    private fun calculatePosition(pct: Float): Float {
        val value: Double
        // A pct above 1.75 maps to value 2, which makes the result exactly 0.
        if (pct > 1.75) {
            value = 2.0
        } else {
            value = (pct / 0.875f).toDouble()
        }
        // The curve rises from 0 at pct 0 to 1 at pct 0.875, then falls back. For example, pct 0.4
        // gives value 0.457 and a result of about 0.433.
        return (cos(Math.PI + value * Math.PI) / 2 + 0.5).toFloat()
    }
}
