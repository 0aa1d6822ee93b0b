/*
 * Country model that Gson maps from the JSON keys country_id and country_name.
 */
package com.ralvinex.talk.models

import com.google.gson.annotations.SerializedName

data class Country( @SerializedName( "country_id") var id: Int,
                    @SerializedName( "country_name") var title: String
)
