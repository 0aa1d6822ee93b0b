package com.ralvinex.talk.ui.activities.auth

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.ralvinex.talk.Host
import com.ralvinex.talk.R
import com.ralvinex.talk.api.RetroClass
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** Test-side shortcuts for driving MainActivity: start it signed in, reach its NavHost and the shown fragment. */
object Screens {
    fun main(): MainActivity {
        Host.up()
        Host.signIn()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun nav(main: MainActivity): NavController = Navigation.findNavController(main, R.id.nav_host_fragment)

    fun shown(main: MainActivity): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    /** Clicks the bottom tab [id] (or reselects it). */
    fun tab(main: MainActivity, id: Int) {
        main.findViewById<View>(R.id.tabs)!!.findViewById<View>(id)!!.performClick()
        Host.waitUntil { true }
    }

    /** Waits until [recycler] holds [count] rows, then lays them out. */
    fun rows(recycler: RecyclerView, count: Int) {
        Host.waitUntil { recycler.adapter!!.itemCount == count }
        layOut(recycler)
    }

    /** Lays out [recycler]'s rows as they stand (a next page may arrive while a test reads them). */
    fun layOut(recycler: RecyclerView) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(recycler.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(recycler.height, View.MeasureSpec.EXACTLY))
        recycler.layout(recycler.left, recycler.top, recycler.right, recycler.bottom)
    }

    fun requests(path: String) = Host.server.requests().count { it.endsWith(path) }

    /** Every row's title in [list], each scrolled into view and laid out in turn. */
    fun titles(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        list.scrollToPosition(it)
        layOut(list)
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title)!!.text.toString()
    }

    /** The positions that [adapter] reports rows inserted at, from now on. */
    fun insertions(adapter: RecyclerView.Adapter<*>) = mutableListOf<Int>().also { inserted ->
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { inserted += start }
        })
    }

    /**
     * Runs [open], which asks [endpoint] for page 1, and drops the answer to the page after it. Page 1 waits at
     * the server (its lock) until asked for; the server answers one request at a time, so once a countries call
     * returns page 1 is out, and the next page, asked for once page 1 shows, is dropped.
     */
    fun dropSecondPage(endpoint: String, open: () -> Unit) {
        val before = requests("/api/$endpoint")
        synchronized(Host.server) {
            open()
            Host.waitUntil { requests("/api/$endpoint") > before }
        }
        runBlocking { RetroClass.apiService.getCountries() }
        Host.server.failNext(endpoint, 0)
        Host.waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Exception handled") == true }
    }
}
