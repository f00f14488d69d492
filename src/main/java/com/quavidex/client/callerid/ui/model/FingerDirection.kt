package com.quavidex.client.callerid.ui.model

/**
 * Direction a drag has locked onto; NONE until the finger has moved far enough.
 */
enum class FingerDirection {
    NONE,
    HORIZONTAL,
    VERTICAL
}
