/*
 * Stores two screen positions, an active one and an inactive one, as separate integer pairs in
 * SharedPreferences, with a default derived from the system display height.
 */
package com.quavidex.client.callerid.ui.manager

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Point
import display.DisplayUtils

class PointPreferences(private val sharedPreferences: SharedPreferences) {

    /**
     * x is 0. y is a third of the height px after pxToDp; e.g. 1920 px at density 3 gives
     * 640 dp before the division.
     */
    fun getDefaultPoint(context: Context): Point {
        // Default position is a third of the screen height.
        val yUpper = DisplayUtils.pxToDp(Resources.getSystem().displayMetrics.heightPixels.toFloat()) / 3
        return Point(0, yUpper)

    }

    /**
     * Each coordinate falls back to the default independently, so a stored x with a missing y
     * mixes saved and default values.
     */
    fun getPoint(active: Boolean, default: Point): Point {
        return if (active) {
            Point(
                sharedPreferences.getInt(KEY_ACTIVE_POINT_X, default.x),
                sharedPreferences.getInt(KEY_ACTIVE_POINT_Y, default.y)
            )
        } else {
            Point(
                sharedPreferences.getInt(KEY_POINT_X, default.x),
                sharedPreferences.getInt(KEY_POINT_Y, default.y)
            )
        }
    }

    fun hasSavedPoint(context: Context): Boolean {
        var defaultPoint = getDefaultPoint(context)
        // A point counts as saved only when it differs from the default, so a point saved exactly
        // at the default is reported as not saved.
        return (getPoint(true, defaultPoint) != defaultPoint) ||
                (getPoint(false, defaultPoint) != defaultPoint)
    }

    /**
     * Both coordinates go into one editor and one apply(), so they are written together.
     */
    fun savePoint(active: Boolean, point: Point) {
        sharedPreferences.edit().apply {
            if (active) {
                putInt(KEY_ACTIVE_POINT_X, point.x)
                putInt(KEY_ACTIVE_POINT_Y, point.y)
            } else {
                putInt(KEY_POINT_X, point.x)
                putInt(KEY_POINT_Y, point.y)
            }
            apply()
        }
    }

    companion object {
        private const val KEY_POINT_X = "point_x"
        private const val KEY_POINT_Y = "point_y"
        private const val KEY_ACTIVE_POINT_X = "active_point_x"
        private const val KEY_ACTIVE_POINT_Y = "active_point_y"
    }

}
