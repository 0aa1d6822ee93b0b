/*
 * Holds three string constants shared across the app's code.
 */
package com.ralvinex.talk

object AppConstants {
    const val TalkPrefs = "TalkPrefs"
    const val pushTokenKey = "PUSH_TOKEN"
    const val deviceID = "UUID"

}
