/*
 * Shows search results as search_item rows and keeps its ArrayList in step with RecyclerView
 * through one insert or remove notification per item. addFirstArticlesPage swaps in a new first
 * page unless it matches the current list, and addNewArticles appends later pages. Removal is
 * private and is used only for clearing.
 */
package com.ralvinex.talk.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ralvinex.talk.R
import com.ralvinex.talk.databinding.SearchItemBinding
import com.ralvinex.talk.listeners.PodCastClickListener
import com.ralvinex.talk.models.Article

class SearchAdapter(private val listener: PodCastClickListener<Article>?)
    : RecyclerView.Adapter<SearchAdapter.SearchViewHolder>() {

    var articles = ArrayList<Article>()
        private set

    /**
     * Removes rows from the front, one at a time, each with its own removal notice, until
     * getItemCount reaches 0.
     */
    private fun clear() {
        while (itemCount > 0) {
            val article = articles[0]
            removeArticle(article)
        }
    }

    private fun removeArticle(article: Article) {
        val position = articles.indexOf(article)
        if (position > -1) {
            articles.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun addFirstArticlesPage(firstPage: List<Article>) {
        // Lists equal element by element leave the rows untouched, so sending the same three
        // results again notifies nothing.
        if(firstPage != articles) {
            clear()
            for (article in firstPage) {
                articles.add(article)
                notifyItemInserted(articles.size - 1)
            }
            Log.e("addFirstArticlesPage: ", articles.size.toString())
        }
    }

    /**
     * Appends without removing duplicates. Each article is inserted at the current end, so the new
     * positions follow on from the old size.
     */
    fun addNewArticles(newPage: List<Article>) {
        for (article in newPage) {
            articles.add(article)
            notifyItemInserted(articles.size - 1)
        }
    }

    override fun getItemCount(): Int {
        return articles.size
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        val article = articles[position]
        Glide.with(holder.binding.imageView)
            .load(article.icon)
            .clone()
            .into(holder.binding.imageView)
        holder.binding.podCast = article
        // The listener may be null and is passed to the binding as it is.
        holder.binding.itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val binding = DataBindingUtil.inflate<SearchItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.search_item,
            parent,
            false
        )
        return SearchViewHolder(binding)
    }

    inner class SearchViewHolder(val binding: SearchItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
