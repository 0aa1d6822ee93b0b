/*
 * Gson-mapped location in which region_name fills city; either field may be null.
 */
package com.ralvinex.talk.models

import com.google.gson.annotations.SerializedName

data class GeoAddress (

        @SerializedName("country_name") var country: String?,
        @SerializedName("region_name") var city: String?
)
