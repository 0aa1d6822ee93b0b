package com.ralvinex.talk.models

import java.util.ArrayList
import u6.b_2

/**
 * title is annotated with category_label, so the property name and key differ.
 */
data class Category(
    @b_2("category_id") var id: Int,
    @b_2("category_label") var title: String,
    @b_2("articles") var articles:ArrayList<Article>
)
