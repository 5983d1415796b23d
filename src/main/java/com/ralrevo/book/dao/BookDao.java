/*
 * Room queries for the searchboxdownload table: insert books, replacing any row whose primary key
 * already exists, delete rows by gid, and observe all rows as LiveData.
 */
package com.ralrevo.book.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ralrevo.book.entity.ShelfBook;

import java.util.List;

@Dao
public interface BookDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBooks(ShelfBook... books);

    /**
     * gid is not the primary key (_id is), so this deletes every row carrying that gid, or none if
     * no row matches.
     */
    @Query("delete from searchboxdownload where gid= :gid")
    void deleteBook(Long gid);

    @Query ("SELECT * FROM searchboxdownload")
    LiveData<List<ShelfBook>> getAllBooks();
}
