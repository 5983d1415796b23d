package com.ralrevo.book.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Passing 0 as _id lets SQLite assign the key on insert.
 */
@Entity(tableName = "new_tip_alert")
data class NewTipAlertStamp(
    @PrimaryKey(autoGenerate = true)
    val _id: Int,
    @ColumnInfo(name = "new_tip_alert_key")
    val new_tip_alert_key: String?,
    @ColumnInfo(name = "new_tip_alert_stamp")
    val new_tip_alert_stamp: Long?
)
