package novel.ad.repository;

/** Receives an ad loaded by NovelAdRepository. */
public interface ResultListener {
    void onResult(Object obj);
}
