/*
 * Opens the premium tab and checks the six text views of the two offers against their expected
 * titles, prices and descriptions.
 */
package com.ralvinex.talk.ui.fragments.premium

import android.widget.TextView
import com.ralvinex.talk.R
import com.ralvinex.talk.ui.activities.auth.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    @Test
    fun theTabShowsBothOffersWithTitlePriceAndDescription() {
        val main = Screens.main()
        Screens.tab(main, R.id.premium)
        val offers = listOf(R.id.purchase_title, R.id.purchase_price, R.id.purchase_desc,
            R.id.purchase_title1, R.id.purchase_price1, R.id.purchase_desc1).map { main.findViewById<TextView>(it)!! }
        assertEquals(listOf("Monthly plan", "4.99 EUR per month", "Every article, without ads, renewed each month.",
            "Yearly plan", "39.99 EUR per year", "Every article, without ads, for a whole year at a lower price."),
            offers.map { it.text.toString() })
        // isShown also needs every ancestor to be visible, so this proves that both offers are
        // really on screen.
        assertTrue(offers.all { it.isShown })
    }
}
