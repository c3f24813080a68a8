package com.dalredor.android.common

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.dalredor.android.common_ui.R
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min

/**
 * Supports pinch zoom and panning of a child view container.
 */
class ZoomableLayout : RelativeLayout
{

    companion object
    {
        const val minZoomFactor = 1f
        const val maxZoomFactor = 15f
        const val minZoomThreshold = 1.01f
    }

    private var childView: ViewGroup? = null
    private var childViewID: Int = 0

    private var scaleFactor = 1f
    private var originPanX: Float = 0.toFloat()
    private var originPanY: Float = 0.toFloat()
    private var lastPanX: Float = 0.toFloat()
    private var lastPanY: Float = 0.toFloat()
    private var originScaleX: Float = 0.toFloat()
    private var originScaleY: Float = 0.toFloat()
    private var zooming: Boolean = false

    private var gestureDetector: ScaleGestureDetector? = null

    private var swipeDelegate: WeakReference<SwipeDelegate?>? = null

    interface SwipeDelegate
    {
        fun disableSwipe()
        fun enableSwipe()
    }

    constructor(context: Context) : super(context)
    {
        this.init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ZoomableLayout, 0, 0)
        this.init(context, ta)
        ta.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ZoomableLayout, defStyleAttr, 0)
        this.init(context, ta)
        ta.recycle()
    }

    fun setSwipeDelegate(swipeDelegate: SwipeDelegate?)
    {
        // The delegate is held weakly, so this layout does not keep it alive.
        this.swipeDelegate = WeakReference(swipeDelegate)
        checkSwipe()
    }

    fun setScale(value: Float)
    {
        this.scaleFactor = value
        checkSwipe()
    }

    private fun checkSwipe()
    {
        swipeDelegate?.get()?.let {
            // At 1.01 and above, swiping is handed from the delegate to panning; this matches
            // minZoomThreshold.
            if (scaleFactor < 1.01)
            {
                it.enableSwipe()
            }
            else
            {
                it.disableSwipe()
            }
        }
    }

    fun resetZoom()
    {
        setScale(1f)
        if (childView != null)
        {
            childView!!.scaleX = scaleFactor
            childView!!.scaleY = scaleFactor
            childView!!.translationX = 0f
            childView!!.translationY = 0f
        }
    }

    private fun init(context: Context?, ta: TypedArray?)
    {
        this.gestureDetector = ScaleGestureDetector(context, ScaleListener())
        if (ta == null)
        {
            return
        }
        // An ID of 0 means no attribute was given.
        childViewID = ta.getResourceId(R.styleable.ZoomableLayout_layoutToScale, 0)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean
    {
        // While a layout ID is configured, the child is looked up again on every touch event; with
        // no ID the lookup uses 0 and usually finds nothing, so the event is not consumed.
        if (childView == null || childViewID > 0)
        {
            childView = findViewById<ViewGroup>(childViewID)
            if (childView == null)
            {
                return false
            }
        }

        // pass the scaleDetector the motion event so that it can do all of the work
        gestureDetector!!.onTouchEvent(ev)

        // detect panning (only when zoomed in past the threshold)
        if (!zooming)
        {
            when (ev.action)
            {
                // The pan origin is the touch point minus the current translation, so a later move
                // continues from where the view already is.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN ->
                {
                    originPanX = ev.x - childView!!.translationX // store last event
                    originPanY = ev.y - childView!!.translationY // store last event
                }
                MotionEvent.ACTION_MOVE ->
                {
                    if (scaleFactor > minZoomThreshold) // only pan when zoomed in
                    {
                        // detect ACTION_MOVE together with strange coordinates outside the map
                        if (Math.abs(ev.x - lastPanX) < 150 && Math.abs(ev.y - lastPanY) < 150)
                        {
                            // ACTION_MOVE looks good :)
                            childView!!.translationX = ev.x - originPanX // pan view
                            childView!!.translationY = ev.y - originPanY // pan view
                        }
                        else
                        {
                            // mis-detected ACTION_MOVE
                            originPanX = ev.x - childView!!.translationX // store last event
                            originPanY = ev.y - childView!!.translationY // store last event
                        }

                        lastPanX = ev.x // set last Pan
                        lastPanY = ev.y // set last Pan
                    }
                }
            }
        }
        else
        {
            // During a pinch the pan origin keeps following the fingers, so panning resumes
            // without a jump once the pinch ends.
            originPanX = ev.x - childView!!.translationX // store last event
            originPanY = ev.y - childView!!.translationY // store last event
        }

        // reset scaling origin?
        if (!gestureDetector!!.isInProgress)
        {
            // Zero marks the scale origin as unset; onScale sets it again on the first event of
            // the next pinch.
            originScaleX = 0f // needed for continues zooming
            originScaleY = 0f // needed for continues zooming
        }

        // keep panning within the boundaries
        adjustPanning()
        // The flag is set by onScale during this event's detector call, so clearing it here limits
        // it to the current event.
        zooming = false

        return true
    }

    private fun adjustPanning()
    {
        // current translation of the child view
        val tx = childView!!.translationX
        val ty = childView!!.translationY

        // calculated offset
        val upperBoundX = childView!!.width * scaleFactor / 2f - width / 2f
        val upperBoundY = childView!!.height * scaleFactor / 2f - height / 2f

        // panning adjustments
        if (tx > upperBoundX)
        {
            childView!!.translationX = upperBoundX // left border
        }
        if (ty > upperBoundY)
        {
            childView!!.translationY = upperBoundY // top border
        }
        if (tx < -upperBoundX)
        {
            childView!!.translationX = -upperBoundX // right border
        }
        if (ty < -upperBoundY)
        {
            childView!!.translationY = -upperBoundY // bottom border
        }
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener()
    {

        override fun onScale(detector: ScaleGestureDetector): Boolean
        {

            // The combined scale is clamped to between 1 and 15 before it is stored, and setScale
            // updates the swipe delegate.
            setScale(max(minZoomFactor, min(scaleFactor * detector.scaleFactor, maxZoomFactor)))

            if (childView != null)
            {

                // initial position while zooming
                if (scaleFactor < minZoomThreshold)
                {
                    // reset panning at min scale
                    childView!!.translationX = 0f
                    childView!!.translationY = 0f
                }
                else if (detector.isInProgress)
                {

                    // set the scaling origin if it is not set
                    if (originScaleX == 0f || originScaleY == 0f)
                    {
                        originScaleX = detector.focusX - childView!!.translationX // store last event
                        originScaleY = detector.focusY - childView!!.translationY // store last event
                    }
                    else
                    {

                        // not first event
                        val fx = detector.focusX
                        val fy = detector.focusY
                        childView!!.translationX = fx - originScaleX // pan view
                        childView!!.translationY = fy - originScaleY // pan view
                    }
                }

                // do the scaling
                childView!!.scaleX = scaleFactor
                childView!!.scaleY = scaleFactor
            }

            zooming = true

            return true
        }
    }
}
