/*
 * Holds a mutable page index together with its panel; the chapter name argument is not stored.
 */
package app.reader.view;

public class PageIndexHolder {
   public int index;
   public final BookReader panel;

   public PageIndexHolder(BookReader panel, int initialIndex, String chapterName) {
      this.panel = panel;
      this.index = initialIndex;
   }
}
