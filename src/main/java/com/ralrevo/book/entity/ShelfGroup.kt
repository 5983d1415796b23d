/*
 * Room row in table "novelshelfgroup" describing one shelf group for a uid, keyed by a
 * caller-supplied string group_id. The group's gids are kept together in one text column, and
 * create_time and end_time are required Longs.
 */
package com.ralrevo.book.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "novelshelfgroup")
data class ShelfGroup(
    @PrimaryKey
    val group_id: String, //分组id唯一
    @ColumnInfo(name = "uid")
    val uid: String,
    @ColumnInfo(name = "gid_list")
    val gid_list: String?, //gid列表
    @ColumnInfo(name = "group_name")
    val group_name: String?,
    @ColumnInfo(name = "group_desc")
    val group_desc: String?,
    @ColumnInfo(name = "create_time")
    val create_time: Long,
    @ColumnInfo(name = "end_time")
    val end_time: Long,
)
