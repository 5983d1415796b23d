package u141d.u141d.u37a.novel.listener;

/** Told of the playback states of an ad's video. */
public interface AdStateCallback {
    void onAdStart();

    void onAdPause();

    void onAdComplete();

    void onAdDestroy();
}
