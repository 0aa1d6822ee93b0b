/*
 * Login reply holding a success flag, an error message and a nullable user.
 */
package com.ralvinex.talk.models

data class LoginResponse(var success:Boolean, var error_message:String, var user:User?)
