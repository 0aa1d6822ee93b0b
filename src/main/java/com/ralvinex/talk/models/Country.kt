package com.ralvinex.talk.models

import u6.b_2

/**
 * title is annotated with country_name, so the property name and key differ.
 */
data class Country( @b_2( "country_id") var id: Int,
                    @b_2( "country_name") var title: String
)
