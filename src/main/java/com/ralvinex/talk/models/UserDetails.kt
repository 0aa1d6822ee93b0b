/*
 * Holds the customer profile nested in User, mapped by Gson from the customer and country JSON
 * keys.
 */
package com.ralvinex.talk.models

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor that Gson can
 * use, and keys missing from the JSON keep these defaults; note that customer_address fills city.
 */
data class UserDetails(

    @field:SerializedName("customer_id")
    var userID: Int = 0,

    @field:SerializedName("customer_firstname")
    var firstName: String = "",

    @field:SerializedName("customer_lastname")
    var lastName: String = "",

    @field:SerializedName("customer_phone")
    var phone: String = "",

    @field:SerializedName("customer_email")
    var email: String = "",

    @field:SerializedName("customer_address")
    var city: String = "",


    @field:SerializedName("country_name")
    var country: String = "",

    @field:SerializedName("id_country")
    var countryID: Int = 0
)
