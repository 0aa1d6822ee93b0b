/*
 * Gson maps the tag_id and tag_name JSON keys onto id and name.
 */
package com.ralvinex.talk.models

import com.google.gson.annotations.SerializedName

data class Tag(

    @field:SerializedName("tag_id")
    var id: Int,

    @field:SerializedName("tag_name")
    var name: String,

    )
