package com.quavidex.stingray.ui.stats

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.calllog.viewmodel.CallStatsViewModel
import com.webascender.callerid.R

/**
 * Pie of the blocked calls by type: spam, fraud, block list and private numbers.
 */
class CallsStatsPie @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val colors = intArrayOf(
        R.color.call_stats_spam, R.color.call_stats_fraud, R.color.call_stats_block_list, R.color.call_stats_private
    ).map { ContextCompat.getColor(context, it) }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()
    private var counts: List<Int> = emptyList()
    private var progress = 1f

    fun setData(stats: CallStatsViewModel.CallStats) {
        counts = listOf(stats.blockedSpam, stats.blockedFraud, stats.blockedBlockList, stats.blockedPrivate)
        invalidate()
    }

    /** Sweeps the slices in from the top. */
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
        val total = counts.sum()
        if (total == 0) return
        val size = minOf(width, height).toFloat()
        bounds.set((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
        var start = -90f
        counts.forEachIndexed { index, count ->
            val sweep = 360f * progress * count / total
            paint.color = colors[index]
            canvas.drawArc(bounds, start, sweep, true, paint)
            start += sweep
        }
    }
}
