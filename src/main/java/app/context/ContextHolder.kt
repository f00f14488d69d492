/*
 * Takes an Android Context at construction but keeps no property.
 */
package app.context

import android.content.Context

class ContextHolder(context: Context)
