package novel.core.component.translucent;

/** Told whether an activity is translucent after a conversion was asked for. */
public interface TranslucentCallback {
    void onTranslucentChanged(boolean translucent);
}
