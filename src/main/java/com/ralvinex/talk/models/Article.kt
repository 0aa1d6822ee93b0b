/*
 * Article model that Gson fills from JSON keys named in the SerializedName annotations. It also
 * implements Parcelable, so it can be written to an Android Parcel and rebuilt from one. The
 * parcel constructor and writeToParcel must handle the fields in the same order.
 */
package com.ralvinex.talk.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Article(
    @SerializedName("article_id") var id: Int,
    @SerializedName("article_title") var title: String?,
    @SerializedName("article_extract") var description: String?,
    @SerializedName("article_image_path") var icon: String?,
    @SerializedName("article_audio_path") var soundUrl: String?,
    @SerializedName("article_audio_duration") var soundLength: String?
):Parcelable{
	/**
	 * Reads the id first, then five nullable strings, in exactly the order writeToParcel writes
	 * them. Reordering either side would put values into the wrong fields.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString()
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeString(title)
		parcel.writeString(description)
		parcel.writeString(icon)
		parcel.writeString(soundUrl)
		parcel.writeString(soundLength)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Android's Parcelable mechanism uses this companion, named CREATOR, to rebuild Article
	 * instances and arrays.
	 */
	companion object CREATOR : Parcelable.Creator<Article> {
		override fun createFromParcel(parcel: Parcel): Article {
			return Article(parcel)
		}

		override fun newArray(size: Int): Array<Article?> {
			return arrayOfNulls(size)
		}
	}
}
