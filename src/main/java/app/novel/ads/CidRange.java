/*
 * Pairs a list of cids with an integer start and end, and formats both for logging.
 */
package app.novel.ads;

import java.util.ArrayList;

public class CidRange {
    public ArrayList<String> cidList;
    public int start;
    public int end;

    public CidRange(ArrayList<String> mCidList, int start, int end) {
        this.cidList = mCidList;
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        if (cidList != null) {
            sb.append(" cidlist : ");
            sb.append(cidList.toString());
        }
        sb.append(" & range : [").append(start)
                .append(",").append(end).append("] ");

        return sb.toString();
    }
}
