package app.zip.common;

import java.util.LinkedHashMap;
import java.util.Locale;

import app.zip.ZipArchive;
import app.zip.ZipEntry;

/**
 * An archive's entries in the order they were scanned, looked up by name ignoring case, as
 * ZipArchive.scanEntry matches the requested name.
 */
public class ZipEntryMap extends LinkedHashMap<String, ZipEntry> {
    public ZipEntryMap(ZipArchive archive) {
    }

    @Override
    public ZipEntry put(String name, ZipEntry entry) {
        return super.put(name.toLowerCase(Locale.ROOT), entry);
    }

    @Override
    public ZipEntry get(Object name) {
        return name instanceof String ? super.get(((String) name).toLowerCase(Locale.ROOT)) : null;
    }
}
