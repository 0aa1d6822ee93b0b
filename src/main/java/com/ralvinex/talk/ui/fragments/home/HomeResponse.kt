/*
 * Home response data: pub flag, link and category list, all nullable.
 */
package com.ralvinex.talk.ui.fragments.home

import com.ralvinex.talk.models.Category

data class HomeResponse(var pub:Boolean?, var link:String? ,var categories : ArrayList<Category>?)
