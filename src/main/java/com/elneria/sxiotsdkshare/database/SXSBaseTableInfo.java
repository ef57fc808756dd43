/*
 * Turns a subclass's table description into SQL text. The description is a table name plus two
 * interfaces whose String constants give column names and column types under matching field names.
 * getFieldsMap reads those constants by reflection. getColumnTempSql pairs names with types to
 * fill the CREATE TABLE column list. getReplaceSql writes a REPLACE INTO statement from a
 * column-to-value map, quoting each value as text.
 */
package com.elneria.sxiotsdkshare.database;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class SXSBaseTableInfo {

    public String getTableBuilderSql() {
        return "CREATE TABLE IF NOT EXISTS " + getTableName() + " (" + getColumnTempSql() + ");";
    }

    /**
     * Column names come from the map keys, unquoted. Values are read in a second pass over the
     * same entry set, so both lists keep the same order. A null value is written as the quoted
     * text 'null'.
     */
    public String getReplaceSql(Map<String, Object> contentValues) {
        StringBuilder builder = new StringBuilder();
        Map<String, String> keysValueMap =
                getFieldsMap(getColumnsKeyInterface());
        Set<Map.Entry<String, Object>> contentValueSet = contentValues.entrySet();
        builder.append("REPLACE INTO ");
        builder.append(getTableName());
        builder.append(" (");
        for (Map.Entry<String, Object> contentEntry : contentValueSet) {
            builder.append(contentEntry.getKey());
            builder.append(",");
        }
        // Drops the comma after the last column name.
        builder.setLength(builder.length() - 1);
        builder.append(") VALUES (");
        for (Map.Entry<String, Object> contentEntry : contentValueSet) {
            builder.append("'");
            // quotes inside values are doubled so they stay within the SQL literal
            builder.append(String.valueOf(contentEntry.getValue()).replace("'", "''"));
            builder.append("',");
        }
        builder.setLength(builder.length() - 1);
        builder.append(");");
        return builder.toString();
    }

    public abstract String getTableName();

    public abstract Class getColumnsKeyInterface();

    public abstract Class getColumnsTypeInterface();

    /**
     * Maps field name to value for each declared field whose type is String, skipping all others.
     * Passing the Class as the instance works because interface constants are static, so the
     * argument is ignored. A field that cannot be read is logged and left out.
     */
    private Map<String, String> getFieldsMap(Class<?> tClass) {
        Map<String, String> fieldValueMap = new HashMap<>();
        Field[] fields = tClass.getDeclaredFields();
        System.out.println("debugoutput: " + tClass.getName() + "/num:" + fields.length);
        for (Field field : fields) {
            System.out.println("debugoutput: " + field.getGenericType().toString());
            if (field.getGenericType().toString().equals("class java.lang.String"))
                try {
                    fieldValueMap.put(field.getName(),
                            field.get(tClass).toString());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
        }
        return fieldValueMap;
    }

    /**
     * Joins each name constant's value with the type stored under the same field name. For
     * example, _ID = "_id" paired with _ID = "INTEGER AUTOINCREMENT" gives "_id INTEGER
     * AUTOINCREMENT". Column order follows HashMap iteration, not declaration order.
     */
    private String getColumnTempSql() {
        StringBuilder builder = new StringBuilder();
        Map<String, String> keysValueMap =
                getFieldsMap(getColumnsKeyInterface());
        Map<String, String> typesValueMap =
                getFieldsMap(getColumnsTypeInterface());
        Iterator<Map.Entry<String, String>> iterator = keysValueMap.entrySet().iterator();
        Map.Entry<String, String> keyEntry;
        while (iterator.hasNext()) {
            keyEntry = iterator.next();
            builder.append(keyEntry.getValue());
            builder.append(" ");
            builder.append(typesValueMap.get(keyEntry.getKey()));
            builder.append(",");
        }
        // Trims the final comma; with no String fields the result is empty.
        return (builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "");
    }
}
