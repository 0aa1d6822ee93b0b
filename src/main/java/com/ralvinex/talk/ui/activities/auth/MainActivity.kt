/*
 * Lets the user move between tab screens and, at start-up, checks whether a stored server-down
 * time still blocks them. onCreate inflates the layout, opens the TalkPrefs preferences and wires
 * the tab bar to the navigation host. Only then does it run checkServerState, which reads prefs
 * and so needs it assigned first. The companion handler pops the back stack when a tab is tapped
 * again.
 */
package com.ralvinex.talk.ui.activities.auth

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.setupWithNavController
import com.ralvinex.talk.R
import com.ralvinex.talk.databinding.ActivityMainBinding
import com.ralvinex.talk.repository.App
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.appcompat.app.AppCompatActivity
import java.util.Calendar

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController
    private lateinit var prefs: SharedPreferences



    /**
     * SERVER_DOWN holds a time in milliseconds, and 0 means no block. A block lasts 60000 ms, so a
     * time stored 20000 ms ago passes 40000 ms of remaining wait. A time stored 70000 ms ago is
     * reset to 0, so later launches skip the check.
     */
    private fun checkServerState() {
        val blockTime = prefs.getLong("SERVER_DOWN", 0)
        Log.e("Main SERVER_DOWN :", blockTime.toString())
        if (0L != blockTime) {
            val timeDiff = Calendar.getInstance().timeInMillis - blockTime
            Log.e("Main blockTime :", timeDiff.toString())
            if (timeDiff < 60000) {// the user is blocked .
                App.showServerDownWindow(this, (60000 - timeDiff), false)
                Toast.makeText(this, "Server Down ! Retry in 2 minutes please .", Toast.LENGTH_SHORT).show()
            } else {
                val edit = prefs.edit()
                edit.putLong("SERVER_DOWN", 0)
                edit.apply()
            }
        }
    }

    private fun setupNavigationBar() {
        // This runs after setContentView, since both lookups search the inflated layout; the !!
        // throws if the tabs view is absent.
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.tabs)!!
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        val navView: BottomNavigationView = bottomNavigationView
        navView.setupWithNavController(navController)
        navView.setOnItemReselectedListener { onItemReselected(this, it) }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // ORing the flag keeps any existing flags while asking for dark status-bar icons.
        this.window.decorView.apply { systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR }

        prefs = getSharedPreferences("TalkPrefs", MODE_PRIVATE)
        setupNavigationBar()

        checkServerState()

    }


    companion object {
        @JvmStatic
        private fun onItemReselected(
            mainActivity: MainActivity,
            item: MenuItem
        ) {
            val itemId = item.itemId
            // This pops back to the destination whose id matches the tapped item and keeps it,
            // because inclusive is false. It relies on menu item ids equalling destination ids,
            // the same pairing setupWithNavController uses.
            mainActivity.navController.popBackStack(itemId, false)
        }
    }

}
