/*
 * Manages the cate_dev table of device category rows through bulk insert, full delete, and a read
 * that filters by CATE_TYPE and groups rows by CATE_SORT into SXSCategoryData lists. Writes and
 * reads go through the static SXSDBHelper with the table name spelled out. getTableInfo supplies
 * the SXSCateDevTableInfo that the base helper is typed on.
 */
package com.elneria.sxiotsdkshare.database.helpers;

import com.elneria.sxiotsdkshare.common.SXSContentValues;
import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;
import com.elneria.sxiotsdkshare.database.SXSBaseTableHelper;
import com.elneria.sxiotsdkshare.database.beans.SXSCateDev;
import com.elneria.sxiotsdkshare.database.beans.SXSCategoryData;
import com.elneria.sxiotsdkshare.database.tableinfo.SXSCateDevTableInfo;
import com.elneria.sxiotsdkshare.utils.SXSDBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SXSCateDevTableHelper extends
        SXSBaseTableHelper<SXSCateDevTableInfo> {


    @Override
    public SXSCateDevTableInfo getTableInfo() {
        // Returns a fresh SXSCateDevTableInfo on each call rather than a cached one.
        return new SXSCateDevTableInfo();
    }

    /**
     * 清除数据
     *
     */
    public void clearData() {
        // A null where clause with null arguments deletes every row; removeDevCates does the same.
        SXSDBHelper.delete("cate_dev", null, null);
    }


    /**
     * 添加一组设备类型信息
     */
    public void addDatas(ArrayList<SXSCateDev> cateDevList) {
        // A null or empty list returns before any database call.
        if (null == cateDevList || 1 > cateDevList.size()) return;

        ArrayList<SXSContentValues> valueList = new ArrayList<>();

        for (SXSCateDev item : cateDevList) {
            SXSContentValues values = new SXSContentValues();
            values.put("CATE_CODE", item.getCateCode());
            values.put("CATE_NAME", item.getCateName());
            values.put("CATE_SORT", item.getCateSort());
            values.put("CATE_TYPE", item.getCateType());
            values.put("DETAIL_TYPE", item.getDetailType());
            values.put("DETAIL_NAME", item.getDetailName());
            values.put("DEVICE_TYPE", item.getDeviceType());
            valueList.add(values);
        }
        // All rows go to SXSDBHelper.insert in one call, one SXSContentValues per item, in list
        // order.
        SXSDBHelper.insert("cate_dev", valueList);
    }


    /**
     * 去除全部的设备类型信息
     */
    public void removeDevCates() {
        SXSDBHelper.delete("cate_dev", null, null);
    }

    /**
     * 类型分类，按CATE_SORT分组
     */
    public ArrayList<SXSCategoryData> getCategoryData(String catetype) {
        ArrayList<SXSCategoryData> categoryDatas = new ArrayList<SXSCategoryData>();

        SXSDataMapCursor c = null;

        Map<String, List<SXSCateDev>> devCateMap = new HashMap<String, List<SXSCateDev>>(0);

        try {
            // 转义单引号，避免拼接进SQL的参数破坏语句
            String safeCateType = catetype == null ? null : catetype.replace("'", "''");
            // Single quotes are doubled before the value is placed in the literal, so O'Neil
            // becomes 'O''Neil'. A null type is concatenated as the text null.
            c = SXSDBHelper.query("cate_dev",
                    "CATE_TYPE='" + safeCateType + "'");
            // The count check guards the do-while, which reads the first row before it tests
            // moveToNext.
            if (null != c && c.getCount() > 0) {
                c.moveToFirst();
                do {
                    String cate_code = c.getString("CATE_CODE");
                    String cate_type = c.getString("CATE_TYPE");
                    String cate_sort = c.getString("CATE_SORT");
                    String cate_name = c.getString("CATE_NAME");
                    String detail_name = c.getString("DETAIL_NAME");
                    String detail_type = c.getString("DETAIL_TYPE");
                    String device_type = c.getString("DEVICE_TYPE");
                    SXSCateDev cd = new SXSCateDev(cate_code, cate_type, cate_sort, cate_name, detail_type, detail_name, device_type);

                    // Rows sharing a CATE_SORT value share one list; the put also stores a list
                    // newly created for the first row with that key.
                    List<SXSCateDev> listDatas = devCateMap.get(cate_sort);
                    if (null == listDatas) {
                        listDatas = new ArrayList<SXSCateDev>();
                    }
                    listDatas.add(cd);
                    devCateMap.put(cate_sort, listDatas);

                } while (c.moveToNext());
                // Groups come out in HashMap iteration order, not sorted by CATE_SORT, and each
                // group's name is the CATE_NAME of its first row.
                Iterator iter = devCateMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    if (((List<SXSCateDev>) entry.getValue()).size() > 0) {
                        SXSCategoryData categoryData = new SXSCategoryData();
                        categoryData.setCateName(((List<SXSCateDev>) entry.getValue()).get(0).getCateName());
                        categoryData.setCateDevList((List<SXSCateDev>) entry.getValue());
                        categoryDatas.add(categoryData);
                    }

                }


            }
        } finally {
            // The finally block closes the cursor even when a read throws. An empty result returns
            // an empty list.
            if (null != c) {
                c.close();
            }
        }
        return categoryDatas;

    }


}
