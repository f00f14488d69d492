package app.logging

import com.quavidex.client.support.logging.ServiceEndPoint
import timber.log.Timber

object LogManager {
    private val endPoint: ServiceEndPoint = ServiceEndPoint.PROD

    private var debug = false

    val isDebug: Boolean
        get() = debug

    private lateinit var existingTrees: List<Timber.Tree>

    fun setDebug(debug: Boolean) {
        this.debug = debug
        replant(debug)
    }

    // Remembers the planted trees, uproots them and plants either a debug tree or the remembered ones.
    internal fun replant(debug: Boolean) {
        // Captured before uprooting so the non-debug branch can plant these same trees back.
        existingTrees = Timber.forest()

        Timber.uprootAll()

        // Debug mode swaps every planted tree for a single DebugTree.
        if (debug) {
            Timber.plant(Timber.DebugTree())
        } else {
            for (tree in existingTrees) {
                Timber.plant(tree)
            }
        }
    }

    internal fun checkServiceEndPoint(serviceEndPoint: ServiceEndPoint) {
        // The end point is accepted but not used.
    }
}
