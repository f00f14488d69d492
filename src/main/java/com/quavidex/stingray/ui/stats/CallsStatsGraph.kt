package com.quavidex.stingray.ui.stats

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.webascender.callerid.R

/**
 * Bar chart of the blocked calls per day: the first value is today, drawn rightmost.
 */
class CallsStatsGraph @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.call_stats_blocked_bar)
    }
    private var blockedByDay: List<Int> = emptyList()
    private var progress = 1f

    fun setData(blockedByDay: List<Int>) {
        this.blockedByDay = blockedByDay
        invalidate()
    }

    /** Grows the bars from the baseline. */
    fun animateData() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val days = blockedByDay.size
        val max = blockedByDay.maxOrNull() ?: 0
        if (days == 0 || max == 0) return
        val slot = width.toFloat() / days
        val barWidth = slot * 0.6f
        blockedByDay.forEachIndexed { index, count ->
            val left = width - (index + 1) * slot + (slot - barWidth) / 2
            val top = height - height * progress * count / max
            canvas.drawRect(left, top, left + barWidth, height.toFloat(), barPaint)
        }
    }
}
