/*
 * Holds nullable book fields that can be passed between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed sequence. The Parcel constructor reads them back in
 * that same sequence, and CREATOR rebuilds instances through that constructor.
 */
package com.ralrevo.book.bean

import android.os.Parcel
import android.os.Parcelable

class Detail() : Parcelable {
    var gid: Long? = null
    var book_type: String? = null
    var content_type: Int? = null
    var chapter_count: String? = null
    var lastupdate: Int? = null
    var last_chapter_index: String? = null
    var coverImage: String? = null
    var temp_free_deadline: Int? = null
    var category: String? = null
    var lastchaptitle: String? = null
    var status: String? = null
    var public_status: Int? = null

    /**
     * Reads must follow the order used in writeToParcel, starting with book_type and then gid; if
     * the two orders differ, every later value lands in the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        book_type = parcel.readString()
        // The safe cast turns a value of any other type into null instead of throwing, and a null
        // written by writeValue also comes back as null.
        gid = parcel.readValue(Long::class.java.classLoader) as? Long
        content_type = parcel.readValue(Int::class.java.classLoader) as? Int
        lastchaptitle = parcel.readString()
        temp_free_deadline = parcel.readValue(Int::class.java.classLoader) as? Int
        coverImage = parcel.readString()
        last_chapter_index = parcel.readString()
        public_status = parcel.readValue(Int::class.java.classLoader) as? Int
        lastupdate = parcel.readValue(Int::class.java.classLoader) as? Int
        category = parcel.readString()
        chapter_count = parcel.readString()
        status = parcel.readString()
    }

    /**
     * Numbers go through writeValue so a null Long or Int survives the round trip; writeString
     * also accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(book_type)
        parcel.writeValue(gid)
        parcel.writeValue(content_type)
        parcel.writeString(lastchaptitle)
        parcel.writeValue(temp_free_deadline)
        parcel.writeString(coverImage)
        parcel.writeString(last_chapter_index)
        parcel.writeValue(public_status)
        parcel.writeValue(lastupdate)
        parcel.writeString(category)
        parcel.writeString(chapter_count)
        parcel.writeString(status)
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Detail> {
        override fun createFromParcel(parcel: Parcel): Detail {
            return Detail(parcel)
        }

        override fun newArray(size: Int): Array<Detail?> {
            return arrayOfNulls(size)
        }
    }
}
