/*
 * Podcast group that carries a label, a numeric id, its podcasts and an image URL.
 */
package com.ralvinex.talk.models

import java.util.ArrayList

data class AudioCategory(var label:String, var id:Int, var audioList: ArrayList<PodCast>, var imageUrl:String)
