package app.reader.menu3;

/** Told when a toolbar menu has been dismissed. */
public interface MenuDismissCallback {
    void onDismiss();
}
