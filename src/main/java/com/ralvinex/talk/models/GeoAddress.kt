package com.ralvinex.talk.models

import u6.b_2

/**
 * city is annotated with region_name, and both fields may be null.
 */
data class GeoAddress (

        @b_2("country_name") var country: String?,
        @b_2("region_name") var city: String?
)
