/*
 * Holds the registration payload sent to the server. Gson writes each property under its
 * @SerializedName name, so renaming a Kotlin property keeps the wire format.
 */
package com.ralvinex.talk.models

import com.google.gson.annotations.SerializedName

/**
 * Names, email, city and country are nullable, the other fields are required, and technology
 * defaults to "1" unless given.
 */
data class UserRegister (
    @SerializedName("customer_firstname") var firstName: String?,
    @SerializedName("customer_lastname") var lastName: String?,
    @SerializedName("customer_email") var email: String?,
    @SerializedName("customer_password") var pass: String,
    @SerializedName("customer_phone") var phone: String,
    @SerializedName("customer_address") var city: String?,
    @SerializedName("id_country") var country: Int?,
    @SerializedName("socialite") var sso: Boolean,
    @SerializedName("customer_uidd") var udid: String,
    @SerializedName("customer_device_token") var pushToken: String,
    @SerializedName("customer_app_version") var appVersion: String,
    @SerializedName("customer_technology") var technology:String="1",
)
