package novelsdk.core.lib.data.catalog;

/**
 * A chapter as the novel API answers it: its text, its encoded content and what it costs.
 */
public class NovelChapter {
    /** The price block of a paid chapter. */
    public static class PriceInfo {
        public String price;
        public String originalPrice;
        public String discount;
        public String tips;
    }

    private String cid;
    private String content;
    private String encodedText;
    private int statusCode;
    private int flag;
    private String payInfo;
    private String rewardInfo;
    private String encryptInfo;
    private PriceInfo priceInfo;

    public String getCid() { return cid; }
    public void setCid(String cid) { this.cid = cid; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getEncodedText() { return encodedText; }
    public int getStatusCode() { return statusCode; }
    public void setStatusCode(int statusCode) { this.statusCode = statusCode; }
    public int getFlag() { return flag; }
    public void setFlag(int flag) { this.flag = flag; }
    public String getPayInfo() { return payInfo; }
    public void setPayInfo(String payInfo) { this.payInfo = payInfo; }
    public String getRewardInfo() { return rewardInfo; }
    public String getEncryptInfo() { return encryptInfo; }
    public PriceInfo getPriceInfo() { return priceInfo; }
}
