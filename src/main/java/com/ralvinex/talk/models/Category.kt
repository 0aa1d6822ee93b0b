/*
 * Gson maps the JSON keys category_id, category_label and articles onto id, title and articles.
 */
package com.ralvinex.talk.models

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("category_id") var id: Int,
    @SerializedName("category_label") var title: String,
    @SerializedName("articles") var articles:ArrayList<Article>
)
