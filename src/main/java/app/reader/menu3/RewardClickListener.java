/*
 * Handles a tap on the reward entry of the main menu. It hands the given source item to the menu's
 * item handler, logs a "reward" click with the book id and chapter id, then closes the menu. Taps
 * are ignored while the menu is busy or when ReaderUtility.isWithinInterval(500L) is true. The
 * stat is sent only when both the library instance and the FBReader activity exist.
 */
package app.reader.menu3;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

import java.util.HashMap;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;

import reader.holder.ReaderHolder;
import reader.holder.LibraryHolder;
import menu.MenuItemHandler;
import app.reader.menu2.ReaderUtility;
import novel.reader.ReaderApplication;
import app.reader.assets.AndroidLibrary;
import app.reader.AdManager;

public class RewardClickListener implements View.OnClickListener {
      public final MainMenuView menuView;
      public final ReaderSource source;

      public RewardClickListener(MainMenuView menuView, ReaderSource source) {
         this.menuView = menuView;
         this.source = source;
      }

      @Override
      public void onClick(View v) {
         if (!this.menuView.isBusy() && !ReaderUtility.isWithinInterval(500L)) {
            MenuItemHandler itemHandler = MainMenuView.accessMenu(this.menuView).getMenuItemHandler();
            if (itemHandler != null) {
               // The reward source itself is passed as the clicked menu item.
               itemHandler.onMenuItemClick(this.source, this.menuView.getContext(), MainMenuView.accessMenuListener(this.menuView));
            }

            AndroidLibrary library = (AndroidLibrary) LibraryHolder.mInstance;
            if (library != null) {
               FBReader fbReader = ReaderUtility.getFBReader();
               if (fbReader != null) {
                  ReaderApplication bookReference = ReaderUtility.getReaderInstance();
                  String novelId = "";
                  if (bookReference != null && bookReference.book != null) {
                     novelId = bookReference.book.getNovelId();
                  }

                  // If the current reader has no book or an empty id, the book held by
                  // ReaderHolder is tried next. If both fail, an empty gid is sent.
                  if (TextUtils.isEmpty(novelId)) {
                     ReaderApplication fragment = (ReaderApplication) ReaderHolder.instance;
                     if (fragment != null) {
                        Book book = fragment.book;
                        if (book != null) {
                           novelId = book.getNovelId();
                        }
                     }
                  }

                  String chapterId = "";
                  ReaderApplication fragment = (ReaderApplication) ReaderHolder.instance;
                  if (fragment != null) {
                     chapterId = fragment.getChapterId();
                  }

                  HashMap<String, String> props = new HashMap<>();
                  props.put("gid", novelId);
                  props.put("cid", chapterId);
                  AdManager.onEvent(fbReader, "753", "click", "reader_setting", "reward", "novel", null, props);
               }
            }

            // The menu closes whether or not a handler or stat was available.
            this.menuView.dismissMenu();
         }
      }
   }
