package app.logging

import com.quavidex.client.support.logging.ServiceEndPoint
import timber.log.Timber

object LogManager {
    private val endPoint: ServiceEndPoint = ServiceEndPoint.PROD

    private var debug = false

    val isDebug: Boolean
        get() = debug

    private lateinit var existingTrees: List<Timber.Tree>

    private var debugTree: Timber.Tree? = null

    fun setDebug(debug: Boolean) {
        this.debug = debug
        replant(debug)
    }

    // Remembers the planted trees, uproots them and plants either a debug tree or the remembered ones.
    internal fun replant(debug: Boolean) {
        // Captured before uprooting, unless our DebugTree is planted, so the non-debug branch
        // plants the original trees back.
        if (debugTree == null) {
            existingTrees = Timber.forest()
        }

        Timber.uprootAll()

        // Debug mode swaps every planted tree for a single DebugTree.
        if (debug) {
            debugTree = Timber.DebugTree().also { Timber.plant(it) }
        } else {
            debugTree = null
            for (tree in existingTrees) {
                Timber.plant(tree)
            }
        }
    }

    internal fun checkServiceEndPoint(serviceEndPoint: ServiceEndPoint) {
        // The end point is accepted but not used.
    }
}
