package app.reader.menu2;

/** Book helper slot of the menu controller; the menus give it no members yet. */
public class BookHelper {
}
