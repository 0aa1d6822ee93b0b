/*
 * Builds a horizontal RecyclerView with a ChildRecyclerAdapter over two articles of one category.
 * It checks that there is one row per article with the right title. It also checks that tapping a
 * row hands the listener the owning category together with that row's article.
 */
package com.ralvinex.talk.adapters

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvinex.talk.Host
import com.ralvinex.talk.R
import com.ralvinex.talk.listeners.ItemClickListener
import com.ralvinex.talk.models.Article
import com.ralvinex.talk.models.Category
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChildRecyclerAdapterTest {
    @Test
    fun showsOneRowPerArticleAndTapReportsCategoryAndArticle() {
        // Host.up starts the server, so the image URLs built from its root can load.
        val root = Host.up().rootUrl()
        val articles = arrayListOf(1, 2).mapTo(ArrayList()) {
            Article(it, "Article $it", "", root + "images/article-$it.png", "", "0:10")
        }
        val category = Category(7, "Science", articles)
        val clicks = mutableListOf<Pair<Category, Article>>()
        // Records each exploreItem call in order. goToCategory is ignored.
        val listener = object : ItemClickListener<Category, Article> {
            override fun goToCategory(category: Category) {}
            override fun exploreItem(category: Category, item: Article) { clicks += category to item }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = ChildRecyclerAdapter(listener, articles, category)
        }
        activity.setContentView(list)
        // Idling the main looper lets the layout pass run, so the rows exist before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, list.childCount)
        val rows = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Article 1", "Article 2"), rows.map { it.findViewById<TextView>(R.id.title)!!.text.toString() })
        // The second row is tapped so that the check can tell its article apart from the one at
        // position 0.
        rows[1].performClick()
        assertEquals(listOf(category to articles[1]), clicks)
    }
}
