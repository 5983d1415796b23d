/*
 * Room database over three entity tables, handed out as one lazily built instance per process,
 * alongside a shared fixed pool of four threads.
 */
package com.ralrevo.book.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ralrevo.book.dao.BookDao;
import com.ralrevo.book.entity.NewTipAlertStamp;
import com.ralrevo.book.entity.ShelfBook;
import com.ralrevo.book.entity.ShelfGroup;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Database(entities = {ShelfBook.class, ShelfGroup.class, NewTipAlertStamp.class}, version = 1, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {

    private static final int NUMBER_OF_THREADS = 4;
    public static final ExecutorService databaseExecutor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    public abstract BookDao bookDao();

    public static volatile AppDataBase instance;

    // Double-checked locking: the outer null test skips the lock once the database exists, and the
    // inner test stops two threads that both saw null from each building a database. The
    // application context is passed so the singleton never holds on to whatever Activity or
    // Service supplied the context.
    public static AppDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, "SearchBoxNovel.db")
                            .build();
                }
            }
        }
        return instance;
    }
}
