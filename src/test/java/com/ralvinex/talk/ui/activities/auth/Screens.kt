package com.ralvinex.talk.ui.activities.auth

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.ralvinex.talk.Host
import com.ralvinex.talk.R
import org.robolectric.Robolectric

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
}
