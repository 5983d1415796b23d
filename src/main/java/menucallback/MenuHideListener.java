package menucallback;

/** Tells its host when a toolbar menu has finished hiding (and no other menu is waiting to open). */
public class MenuHideListener {
    /** The one told. */
    public interface Host {
        void onMenuHidden();
    }

    public final Host host;

    public MenuHideListener(Host host) {
        this.host = host;
    }
}
