/*
 * Builds one WHERE fragment with ? placeholders, together with its argument list, for SQLite
 * queries. The constructor writes the key followed by the SQL for the operator, chosen by its
 * ordinal, and stores the values in order. toArgs turns them into the String[] that Android query
 * methods take.
 */
package novel.db;

import android.content.ContentValues;

import java.util.Arrays;
import java.util.Vector;

import novel.sdk.core.db.query.where.op.Operator;

/**
 * 拼装 select 的条件语句及其参数
 */
public class SelectionBuilder {

    public StringBuilder sql;
    public Vector<String> args;
    public ContentValues values;

    public SelectionBuilder(String key, Operator mode, String... values) {
        sql = new StringBuilder();
        sql.append(key);
        String part = "";
        // Matching is by ordinal, so this table depends on the Operator constants' order; an
        // ordinal above 13 appends nothing after the key. Example: ordinal 6 with key age gives
        // "age BETWEEN ? AND ?", which needs two values.
        switch (mode.ordinal()) {
            case 0:
                part = " = ?";
                break;
            case 1:
                part = " != ?";
                break;
            case 2:
                part = " > ?";
                break;
            case 3:
                part = " >= ?";
                break;
            case 4:
                part = " < ?";
                break;
            case 5:
                part = " <= ?";
                break;
            case 6:
                part = " BETWEEN ? AND ?";
                break;
            case 7:
                part = " NOT BETWEEN ? AND ?";
                break;
            case 8:
                part = " IN ?";
                break;
            case 9:
                part = " NOT IN ?";
                break;
            case 10:
                part = " LIKE ?";
                break;
            case 11:
                part = " NOT LIKE ?";
                break;
            case 12:
                // The two null tests have no placeholder, so no values should be passed with them.
                part = " IS NULL";
                break;
            case 13:
                part = " IS NOT NULL";
                break;
            default:
                part = "";
                break;
        }
        sql.append(part);

        if (args == null){
            args = new Vector<String>();
        }
        // Values keep the given order, matching placeholders left to right; a null array rather
        // than no values throws here.
        args.addAll(Arrays.asList(values));
    }

    /**
     * Returns a new array on each call, so changes to it do not reach args.
     */
    public String[] toArgs() {
        String[] array = new String[args.size()];
        args.copyInto(array);
        return array;
    }
}
