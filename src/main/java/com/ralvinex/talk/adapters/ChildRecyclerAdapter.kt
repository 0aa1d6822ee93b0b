/*
 * Shows the articles of one category as rows inflated from sound_item. Each row gets its article,
 * the shared category and the optional click listener through data binding, and Glide loads its
 * image. The adapter has no method that changes podsList, so getItemCount simply reports the size
 * of the list it was given.
 */
package com.ralvinex.talk.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ralvinex.talk.R
import com.ralvinex.talk.databinding.SoundItemBinding
import com.ralvinex.talk.listeners.ItemClickListener
import com.ralvinex.talk.models.Article
import com.ralvinex.talk.models.Category

class ChildRecyclerAdapter(
    private val listener: ItemClickListener<Category, Article>?,
    private val podsList: ArrayList<Article>,
    private val category: Category
) :
    RecyclerView.Adapter<ChildRecyclerAdapter.HomeChildViewHolder>() {


    override fun getItemCount(): Int {
        return podsList.size
    }

    /**
     * Every row gets the same category object, so only podCast tells rows apart. A null listener
     * is passed to the binding unchanged.
     */
    override fun onBindViewHolder(holder: HomeChildViewHolder, position: Int) {
        val article = podsList[position]
        Glide.with(holder.binding.imageView)
            .load(article.icon)
            .clone()
            .into(holder.binding.imageView)
        holder.binding.podCast = article
        holder.binding.category = category
        holder.binding.itemClickListener = listener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeChildViewHolder {
        val binding = DataBindingUtil.inflate<SoundItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.sound_item,
            parent,
            false
        )
        // This type holds only while sound_item is a data-binding layout that generates
        // SoundItemBinding; otherwise it throws ClassCastException.
        return HomeChildViewHolder(binding)
    }

    /**
     * The binding is kept so that a rebind can reach the row's views and variables without looking
     * them up again.
     */
    inner class HomeChildViewHolder(val binding: SoundItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
