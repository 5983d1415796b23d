/*
 * Plain name and value record with a long timestamp; all three fields are public and set directly.
 */
package model;

public class ReadRecord {
    //资料名称
    public String name;
    //资料值
    public String value;
    public long timestamp;
}
