/*
 * Holds one theme card's image, texts and badge, plus whether acting on it opens a list or
 * details.
 */
package com.quavidex.stingray.model.local

data class Theme(val id: String,
                 val imageUrl: String,
                 val title: String,
                 val description: String,
                 val actionText: String,
                 val badgeText: String,
                 val action: Action
){
    enum class Action{
        LIST,DETAILS
    }
}
