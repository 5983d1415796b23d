/*
 * Pairs a URL with a file size; toString prints only the URL, under the label mUrl, and leaves
 * fileSize out.
 */
package model;

public class OfflineUrlInfo {
    public String url;

    public long fileSize;

    @Override
    public String toString() {
        StringBuilder ul = new StringBuilder();

        ul.append("OfflineUrlInfo [mUrl=").append(url)
                .append("]");
        return ul.toString();
    }

}
