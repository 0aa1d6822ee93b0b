/*
 * Holds a login response that Gson reads from JSON: an access token and its type, the nested
 * customer object as UserDetails, and a package flag with start and end date strings.
 */
package com.ralvinex.talk.models

import com.google.gson.annotations.SerializedName

data class User(

    @field:SerializedName("access_token")
    var accessToken: String,

    @field:SerializedName("token_type")
    var tokenType: String,

    @field:SerializedName("customer")
    var details: UserDetails,

    @field:SerializedName("has_package")
    var hasPackage: Int,

    @field:SerializedName("package_date_start")
    var package_date_start: String,

    @field:SerializedName("package_date_end")
    var package_date_end: String

)
