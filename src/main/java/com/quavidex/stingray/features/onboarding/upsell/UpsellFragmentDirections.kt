/*
 * Supplies the NavDirections used to leave the upsell screen. One action carries no arguments. The
 * other wraps a Source and writes it into a Bundle under "source", which is the key
 * PremiumPlanDialogFragmentArgs.fromBundle reads back.
 */
package com.quavidex.stingray.features.onboarding.upsell

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.webascender.callerid.R
import java.io.Serializable

class UpsellFragmentDirections private constructor() {
    companion object {
        /**
         * An action with no arguments, so an ActionOnlyNavDirections is enough.
         */
        fun actionUpsellFragmentToEnableCallerIdFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_upsellFragment_to_enableCallerIdFragment)

        fun actionToPremiumPlanBottomSheet(source: Source): NavDirections =
            ActionUpsellFragmentToPremiumPlanBottomSheet(source)
    }

    /**
     * Private, so callers can only obtain it through actionToPremiumPlanBottomSheet.
     */
    private class ActionUpsellFragmentToPremiumPlanBottomSheet(
        private val source: Source
    ) : NavDirections {
        override val actionId: Int = R.id.action_upsellFragment_to_premiumPlanBottomSheet

        /**
         * Builds a new Bundle on every access. If Source is both Parcelable and Serializable, it
         * is stored as Parcelable, because that check comes first. Other types throw
         * UnsupportedOperationException when the arguments are read.
         */
        override val arguments: Bundle
            get() = Bundle().also {
                if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
                    it.putParcelable("source", source as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
                    it.putSerializable("source", source as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        Source::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }

        /**
         * Two directions are equal when they have the same runtime class and equal sources; the
         * action id plays no part because it is fixed for this class.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionUpsellFragmentToPremiumPlanBottomSheet

            if (source != other.source) return false

            return true
        }

        override fun hashCode(): Int = source.hashCode()

        override fun toString(): String =
            "ActionUpsellFragmentToPremiumPlanBottomSheet(source=$source)"
    }
}
