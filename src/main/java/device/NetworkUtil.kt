/*
 * Reports whether the device has a usable connection, returning false for a null context.
 */
package device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.logging.Logger2

object NetworkUtil {

    fun isNetworkConnected(context: Context?): Boolean {
        if (context == null) return false
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Below API 23 a network that is still connecting counts; newer versions need an active
        // network with both validated and internet capabilities.
        return if (Build.VERSION.SDK_INT < 23) {
            connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true
        } else {
            val nw = connectivityManager.activeNetwork
            val actNw = try {
                connectivityManager.getNetworkCapabilities(nw)
            } catch (t: Throwable) {
                Logger2.errorTagThrowable("NetworkUtil", t)
                null
            }
            actNw?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true &&
                actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }
    }
}
