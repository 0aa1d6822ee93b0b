/*
 * Holds two URLs that Gson reads from the img_url and pub_url keys.
 */
package com.ralvinex.talk.models

import com.google.gson.annotations.SerializedName

data class Pub(
    @field:SerializedName("img_url")
    var imgUrl: String?,

    @field:SerializedName("pub_url")
    var pubUrl: String?

)
