/*
 * Lists favourite articles as favorite_item rows and keeps its own ArrayList in step with
 * RecyclerView through one insert or remove notification per item. A first page replaces the whole
 * list, later pages are appended, and single articles can be removed by equality. Code outside the
 * class can read articles but cannot reassign the property.
 */
package com.ralvinex.talk.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ralvinex.talk.R
import com.ralvinex.talk.databinding.FavoriteItemBinding
import com.ralvinex.talk.listeners.ItemClickListener
import com.ralvinex.talk.models.Article

class FavAdapter(private val listener: ItemClickListener<Article, Article>)
    : RecyclerView.Adapter<FavAdapter.FavViewHolder>() {

    var articles = ArrayList<Article>()
        private set

    /**
     * Empties the list from the front. indexOf on the first element always returns 0, so each pass
     * removes index 0 and reports that single removal.
     */
    private fun clear() {
        while (itemCount > 0) {
            val article = articles[0]
            removeArticle(article)
        }
    }

    /**
     * A page equal to the current list, element by element, sends no notifications. Any other page
     * clears the rows and appends each article with its own insert notice.
     */
    fun addFirstArticlesPage(firstPage: List<Article>) {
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
     * Appends without checking for duplicates. With 3 rows and a 2-item page, inserts are reported
     * at positions 3 and 4.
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

    /**
     * Removes only the first equal article. An article not in the list gives index -1 and changes
     * nothing.
     */
    fun removeArticle(article: Article) {
        val position = articles.indexOf(article)
        if (position > -1) {
            articles.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun onBindViewHolder(holder: FavViewHolder, position: Int) {
        val article = articles[position]
        Glide.with(holder.binding.imageView)
            .load(article.icon)
            .clone()
            .into(holder.binding.imageView)
        holder.binding.podCast = article
        // A null description sets the text to null. Otherwise the HTML is parsed into styled text
        // in compact mode.
        holder.binding.soundDesc.text = article.description?.let {
            HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        holder.binding.itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavViewHolder {
        val binding = DataBindingUtil.inflate<FavoriteItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.favorite_item,
            parent,
            false
        )
        return FavViewHolder(binding)
    }

    inner class FavViewHolder(val binding: FavoriteItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
