/*
 * Walks a list of row maps by a position index. moveToFirst or moveToNext must succeed before any
 * read, since the getters index the list at the position and fail at -1 or past the end.
 */
package com.elneria.sxiotsdkshare.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 内存中的查询结果游标。每行是列名到值的 Map，NULL 列不在 Map 中；
 * 位置从第一行之前开始，与 Android Cursor 相同。
 */
public class SXSDataMapCursor {
    private final List<Map<String, Object>> rows;
    private int position = -1;

    public SXSDataMapCursor(List<Map<String, Object>> rows) {
        this.rows = rows != null ? rows : new ArrayList<Map<String, Object>>();
    }

    public int getCount() {
        return rows.size();
    }

    public boolean moveToFirst() {
        position = 0;
        // The position becomes 0 even on an empty list; the return value says whether row 0
        // exists.
        return !rows.isEmpty();
    }

    public boolean moveToNext() {
        position++;
        return position < rows.size();
    }

    /**
     * NULL 列返回 null，数字列按 String.valueOf 转为文本。
     */
    public String getString(String column) {
        Object value = rows.get(position).get(column);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * NULL 列或无法解析的文本返回 0；文本列中的数字会被解析。
     */
    public long getLong(String column) {
        Object value = rows.get(position).get(column);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            // Text " 42 " parses to 42 after trimming, "4.5" or "abc" gives 0, and a Double 4.9
            // becomes 4 through longValue.
            return value == null ? 0 : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getInt(String column) {
        return (int) getLong(column);
    }

    public void close() {
    }
}
