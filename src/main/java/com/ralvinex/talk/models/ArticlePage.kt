/*
 * One page of articles, paired with the total page count used for paging.
 */
package com.ralvinex.talk.models

import java.util.ArrayList

data class ArticlePage(var totalPages:Int, var articles:ArrayList<Article>)
