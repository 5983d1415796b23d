/*
 * Keeps a static, process-wide map of font files from the fonts directory, grouped by
 * FontFamilyCollector. It rescans only on a reload request, and regroups only when the set of
 * files changed.
 */
package app.reader.view;

import android.graphics.Typeface;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.geometerplus.fbreader.Paths;

import app.reader.font.FontFamilyCollector;

public abstract class FontFileCache {
  // FLOW: 폰트 캐시 상태를 관리한다.
  public static final HashMap<String, Typeface[]> typefaceCache = new HashMap<>();
  
  public static Set<File> lastFontFiles;
  
  public static Map<String, File[]> fontFiles;
  
  public static long lastScanTime;
  
  // FLOW: ttf/otf 폰트 파일 맵을 수집하고 캐시한다. 1초 안의 재요청은 다시 스캔하지 않는다.
  public static Map<String, File[]> getFontFiles(boolean reload) {
    boolean bool = reload;
    long l = System.currentTimeMillis();
    // Every call, reload or not, refreshes lastScanTime, so a reload within 1000 ms of the
    // previous call is dropped. For example, a call at 5000 followed by a reload at 5600 skips the
    // scan.
    if (reload && l < lastScanTime + 1000L)
      bool = false; 
    lastScanTime = l;
    if (lastFontFiles == null || bool) {
      Set<File> set = new HashSet<>();
      File file = new File(Paths.FontsDirectoryOption().d());
      File[] arrayOfFile = file.listFiles(new FontFileFilter());
      if (arrayOfFile != null)
        set.addAll(Arrays.asList(arrayOfFile)); 
      if (!set.equals(lastFontFiles)) {
        lastFontFiles = set;
        FontFamilyCollector collector = new FontFamilyCollector();
        fontFiles = collector.collect(set);
      } 
    } 
    // If nothing was ever collected, the collector runs once with null as its input.
    if (fontFiles == null) {
      FontFamilyCollector collector = new FontFamilyCollector();
      fontFiles = collector.collect(null);
    } 
    return fontFiles;
  }
}
