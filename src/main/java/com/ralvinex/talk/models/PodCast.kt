/*
 * Holds one podcast episode and makes it Parcelable, so it can be written to an Android Parcel and
 * rebuilt from it with the same field values.
 */
package com.ralvinex.talk.models

import android.os.Parcel
import android.os.Parcelable

data class PodCast(
    var id: Int,
    var image: String?,
    var title: String?,
    var description: String?,
    var audioLength: String?,
    var isPlaying: Boolean,
    var soundUrl: String?
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding or reordering a
     * field means changing both places.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(image)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(audioLength)
        // isPlaying is written as one byte, 1 or 0, and the reading constructor treats any
        // non-zero byte as true.
        parcel.writeByte(if (isPlaying) 1 else 0)
        parcel.writeString(soundUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the static CREATOR field to rebuild PodCast objects from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PodCast> {
        override fun createFromParcel(parcel: Parcel): PodCast {
            return PodCast(parcel)
        }

        override fun newArray(size: Int): Array<PodCast?> {
            return arrayOfNulls(size)
        }
    }
}
