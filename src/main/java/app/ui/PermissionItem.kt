/*
 * Plain data for one permission row: its name, texts and user property flag.
 */
package app.ui

data class PermissionItem(val name: String, val title: String, val subTitle: String, val userPropertyFlag: String,
                          val button: String)
