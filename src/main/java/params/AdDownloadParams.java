package params;

/** The app an ad downloads: its name, icon, package, document id, download URL, the ad's source and landing page. */
public class AdDownloadParams {
    public String name;
    public String userImg;
    public String apkName;
    public String docId;
    public String downloadUrl;
    public String source;
    public String url;
    public String title;
}
