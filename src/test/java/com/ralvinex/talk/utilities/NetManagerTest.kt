/*
 * Checks NetManager's connectivity tests and its web-page opener under Robolectric's connectivity
 * shadows. hasInternetConnection is tried over each transport set through Host.networkUp.
 * isNetworkAvailable is tried against the capabilities given to every known network. openWebPage
 * is checked for the view intent it starts.
 */
package com.ralvinex.talk.utilities

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ralvinex.talk.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NetManagerTest {
    /**
     * Sets the transport first, then asks NetManager about the context.
     */
    private fun connectedOver(transport: Int?): Boolean {
        Host.networkUp(transport)
        return NetManager.hasInternetConnection(Host.context)
    }

    @Test
    fun wifiCellularAndEthernetCountAsConnected() {
        assertTrue(connectedOver(NetworkCapabilities.TRANSPORT_WIFI))
        assertTrue(connectedOver(NetworkCapabilities.TRANSPORT_CELLULAR))
        assertTrue(connectedOver(NetworkCapabilities.TRANSPORT_ETHERNET))
        assertFalse(connectedOver(NetworkCapabilities.TRANSPORT_BLUETOOTH))
        // With null as the transport no connection is reported, as with Bluetooth.
        assertFalse(connectedOver(null))
    }

    @Test
    fun networkAvailableWhenAnyNetworkHasInternet() {
        assertFalse(NetManager.isNetworkAvailable(null))
        val cm = Host.context.getSystemService(ConnectivityManager::class.java)!!
        // Gives every known network a fresh capabilities object, with INTERNET only when asked, so
        // earlier settings are replaced.
        fun setAll(internet: Boolean) = cm.allNetworks.forEach { network ->
            val caps = ShadowNetworkCapabilities.newInstance()
            if (internet) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(cm).setNetworkCapabilities(network, caps)
        }
        setAll(false)
        assertFalse(NetManager.isNetworkAvailable(Host.context))
        setAll(true)
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(99), null) // dropped: no capabilities
        // One network with internet is enough, even next to a network that has no capabilities at
        // all.
        assertTrue(NetManager.isNetworkAvailable(Host.context))
    }

    @Test
    fun openWebPageStartsViewIntentAddingSchemeWhenMissing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val shadow = shadowOf(activity)
        NetManager.openWebPage(activity, "talk.example/about")
        val intent = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("http://talk.example/about", intent.dataString)
        NetManager.openWebPage(activity, "https://talk.example/a")
        assertEquals("https://talk.example/a", shadow.nextStartedActivity.dataString)
    }
}
