/*
 * Shows categories as category_item rows, each a tile of up to five article images: one large and
 * four small. addNewCategories replaces the whole list unless it equals the current one, removing
 * rows from the end and then inserting the new ones one at a time. Binding first makes every tile
 * visible again. It then fills as many slots as the category has articles and hides the rest, or
 * hides the whole row when a category has no articles.
 */
package com.ralvinex.talk.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ralvinex.talk.R
import com.ralvinex.talk.databinding.CategoryItemBinding
import com.ralvinex.talk.listeners.ItemClickListener
import com.ralvinex.talk.models.Article
import com.ralvinex.talk.models.Category

class HomeAdapter(
    private val listener: ItemClickListener<Category, Article>?
) :
    RecyclerView.Adapter<HomeAdapter.HomeViewHolder>() {

    /**
     * Only addNewCategories changes this list, and every change is followed by a matching notify
     * call.
     */
    private var categoriesCells = ArrayList<Category>()

    /**
     * Removes from the end so no remaining row shifts. After removeAt the size equals the removed
     * index, so with 3 rows the notices go to 2, then 1, then 0.
     */
    private fun clear() {
        while (categoriesCells.isNotEmpty()) {
            categoriesCells.removeAt(categoriesCells.size - 1)
            notifyItemRemoved(categoriesCells.size)
        }
    }

    /**
     * Compares with the current list element by element. An equal page changes nothing and sends
     * no notifications. Otherwise the rows are cleared and the page is inserted one position at a
     * time.
     */
    fun addNewCategories(newPage: List<Category>) {
        if(newPage != categoriesCells) {
            clear()
            for (cell in newPage) {
                categoriesCells.add(cell)
                notifyItemInserted(categoriesCells.size - 1)
            }
        }
    }

    override fun getItemCount(): Int {
        return categoriesCells.size
    }

    /**
     * The number of articles in this category chooses one of the branches below.
     */
    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        val category = categoriesCells[position]
        // A recycled row keeps what its last category hid, so every tile is shown again first and
        // the branches below hide what this category lacks.
        with(holder.binding) {
            listOf(podItemParent, miniPod1, titlePod1, miniPod2, titlePod2, miniPod3, titlePod3, miniPod4, titlePod4)
                .forEach { it.visibility = View.VISIBLE }
        }
        // Five or more articles fill every slot with the first five in order. With 7 articles,
        // items 5 and 6 are not shown.
        if (category.articles.size >= 5) {
            Glide.with(holder.binding.bigPod)
                .load(category.articles[0].icon).clone()
                .into(holder.binding.bigPod)
            Glide.with(holder.binding.miniPod1)
                .load(category.articles[1].icon).clone()
                .into(holder.binding.miniPod1)
            Glide.with(holder.binding.miniPod2)
                .load(category.articles[2].icon).clone()
                .into(holder.binding.miniPod2)
            Glide.with(holder.binding.miniPod3)
                .load(category.articles[3].icon).clone()
                .into(holder.binding.miniPod3)
            Glide.with(holder.binding.miniPod4)
                .load(category.articles[4].icon).clone()
                .into(holder.binding.miniPod4)
            // The variables pod to pod4 hold the same articles whose images were just loaded, slot
            // for slot.
            holder.binding.pod = category.articles[0]
            holder.binding.pod1 = category.articles[1]
            holder.binding.pod2 = category.articles[2]
            holder.binding.pod3 = category.articles[3]
            holder.binding.pod4 = category.articles[4]
        } else if (category.articles.size == 4)
        {
            //hide 5th Pod
            Glide.with(holder.binding.bigPod)
                .load(category.articles[0].icon).clone()
                .into(holder.binding.bigPod)
            Glide.with(holder.binding.miniPod1)
                .load(category.articles[1].icon).clone()
                .into(holder.binding.miniPod1)
            Glide.with(holder.binding.miniPod2)
                .load(category.articles[2].icon).clone()
                .into(holder.binding.miniPod2)
            Glide.with(holder.binding.miniPod3)
                .load(category.articles[3].icon).clone()
                .into(holder.binding.miniPod3)
            holder.binding.pod = category.articles[0]
            holder.binding.pod1 = category.articles[1]
            holder.binding.pod2 = category.articles[2]
            holder.binding.pod3 = category.articles[3]
            // INVISIBLE hides the view but keeps its layout space, whereas GONE, used in the
            // branches for three or fewer articles, removes the space as well.
            holder.binding.miniPod4.visibility = View.INVISIBLE
            holder.binding.titlePod4.visibility = View.INVISIBLE
        } else if (category.articles.size == 3)
        {
            // hide 4th and 5th Pods
            Glide.with(holder.binding.bigPod)
                .load(category.articles[0].icon).clone()
                .into(holder.binding.bigPod)
            Glide.with(holder.binding.miniPod1)
                .load(category.articles[1].icon).clone()
                .into(holder.binding.miniPod1)
            Glide.with(holder.binding.miniPod2)
                .load(category.articles[2].icon).clone()
                .into(holder.binding.miniPod2)
            holder.binding.pod = category.articles[0]
            holder.binding.pod1 = category.articles[1]
            holder.binding.pod2 = category.articles[2]
            // With three articles, the third and fourth small slots and their titles are GONE and
            // take no space.
            holder.binding.miniPod3.visibility = View.GONE
            holder.binding.titlePod3.visibility = View.GONE
            holder.binding.miniPod4.visibility = View.GONE
            holder.binding.titlePod4.visibility = View.GONE
        } else if (category.articles.size == 2)
        {
            // hide 3rd 4th and 5th Pods
            Glide.with(holder.binding.bigPod)
                .load(category.articles[0].icon).clone()
                .into(holder.binding.bigPod)
            Glide.with(holder.binding.miniPod1)
                .load(category.articles[1].icon).clone()
                .into(holder.binding.miniPod1)
            holder.binding.pod = category.articles[0]
            holder.binding.pod1 = category.articles[1]
            // With two articles, the second small slot is only INVISIBLE and keeps its space,
            // while the third and fourth are GONE.
            holder.binding.miniPod2.visibility = View.INVISIBLE
            holder.binding.titlePod2.visibility = View.INVISIBLE
            holder.binding.miniPod3.visibility = View.GONE
            holder.binding.titlePod3.visibility = View.GONE
            holder.binding.miniPod4.visibility = View.GONE
            holder.binding.titlePod4.visibility = View.GONE
        } else if (category.articles.size == 1)
        {
            // hide 2nd to 5th Pods
            Glide.with(holder.binding.bigPod)
                .load(category.articles[0].icon).clone()
                .into(holder.binding.bigPod)
            holder.binding.pod = category.articles[0]
            // A single article shows only the large image. All four small slots and their titles
            // are GONE.
            holder.binding.miniPod1.visibility = View.GONE
            holder.binding.titlePod1.visibility = View.GONE
            holder.binding.miniPod2.visibility = View.GONE
            holder.binding.titlePod2.visibility = View.GONE
            holder.binding.miniPod3.visibility = View.GONE
            holder.binding.titlePod3.visibility = View.GONE
            holder.binding.miniPod4.visibility = View.GONE
            holder.binding.titlePod4.visibility = View.GONE
        } else
        {
            // hide full item
            holder.binding.podItemParent.visibility = View.GONE
        }

        // Category and listener are bound for every row, including one whose parent view was
        // hidden because its category has no articles.
        holder.binding.category = category
        holder.binding.itemClickListener = listener
    }


    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val binding = DataBindingUtil.inflate<CategoryItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.category_item,
            parent,
            false
        )
        return HomeViewHolder(binding)
    }

    inner class HomeViewHolder(val binding: CategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
