package app.scheduling2

import app.hiya.ClientInfoProvider

/**
 * A context that brings its own client info, so components built from it do not read the stored
 * client info.
 */
interface JobComponentInfoProvider {
    fun getClientInfoProvider(): ClientInfoProvider
}
