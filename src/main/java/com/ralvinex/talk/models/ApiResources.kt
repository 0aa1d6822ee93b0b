/*
 * Generic response envelope carrying a success flag, an error message and a typed payload.
 */
package com.ralvinex.talk.models

data class ApiResources<T>(var success:Boolean, var error_message:String, var data:T)
