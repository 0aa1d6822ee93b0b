/*
 * Answers connectivity questions through the system ConnectivityManager and opens addresses in a
 * viewing app. hasInternetConnection judges only the active network by its transport, using the
 * capabilities API on M and newer and the deprecated network-info API on older releases.
 * isNetworkAvailable accepts a null context, trusts the connected flag below Q, and on Q and newer
 * scans every network for the internet capability. No state is kept between calls.
 */
package com.ralvinex.talk.utilities

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi

object NetManager {

    @RequiresApi(Build.VERSION_CODES.M)
    private fun isCapableNetwork(connectivityManager: ConnectivityManager, network: Network): Boolean {
        // A network without capabilities counts as unusable, and only Wi-Fi or cellular pass here,
        // not Ethernet.
        val nw = connectivityManager.getNetworkCapabilities(network) ?: return false
        return when {
            nw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            nw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            else -> false
        }
    }

    fun hasInternetConnection(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // No active network at all means the device is offline, so the answer is false.
            val network = connectivityManager.activeNetwork ?: return false
            val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
            return when {
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            // Before M, the legacy type of the active network is matched against mobile, Wi-Fi or
            // Ethernet instead.
            @Suppress("DEPRECATION") val networkInfo = connectivityManager.activeNetworkInfo ?: return false
            @Suppress("DEPRECATION")
            return when (networkInfo.type) {
                ConnectivityManager.TYPE_MOBILE -> true
                ConnectivityManager.TYPE_WIFI -> true
                ConnectivityManager.TYPE_ETHERNET -> true
                else -> false
            }
        }
    }

    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context answers false without touching any system service.
        context ?: return false
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val activeNetwork = cm.activeNetworkInfo
            activeNetwork != null && activeNetwork.isConnected
        } else {
            val networks = cm.allNetworks
            var hasNetwork = false
            for (network in networks) {
                // A network that has just dropped has no capabilities and is skipped.
                val nwInfo = cm.getNetworkCapabilities(network) ?: continue
                // One network with the internet capability is enough; with no networks the result
                // stays false.
                if (nwInfo.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
                    hasNetwork = true
            }
            hasNetwork
        }
    }

    fun openWebPage(context: Context, url: String) {
        var uri = Uri.parse(url)
        // Prefix a scheme when the address has none
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            uri = Uri.parse("http://$url")
        }

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        // Android throws ActivityNotFoundException when no installed app can handle this view
        // intent.
        context.startActivity(intent)
    }
}
