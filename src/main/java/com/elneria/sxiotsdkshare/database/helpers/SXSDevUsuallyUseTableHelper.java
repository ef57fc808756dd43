/*
 * Keeps a list of frequently used devices in the "dev_usually_use" table, one row per device with
 * its id, DID and family id. addToUsual wraps one bean in a list and goes through the same batch
 * insert as addDatas, and removeById deletes rows by DEV_ID.
 */
package com.elneria.sxiotsdkshare.database.helpers;

import com.elneria.sxiotsdkshare.common.SXSContentValues;
import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;
import com.elneria.sxiotsdkshare.database.SXSBaseTableHelper;
import com.elneria.sxiotsdkshare.database.beans.SXSDevUsuallyUseBean;
import com.elneria.sxiotsdkshare.database.tableinfo.SXSDevUsuallyUseTableInfo;
import com.elneria.sxiotsdkshare.utils.SXSDBHelper;

import java.util.ArrayList;
import java.util.List;

public class SXSDevUsuallyUseTableHelper extends SXSBaseTableHelper<SXSDevUsuallyUseTableInfo> {

    @Override
    public SXSDevUsuallyUseTableInfo getTableInfo() {
        return new SXSDevUsuallyUseTableInfo();
    }

    public List<Long> getUsuallyUseDevIds() {
        List<Long> devIds = new ArrayList<>();
        SXSDataMapCursor data = null;
        try {
            // A null where text is passed to read rows without a condition; any exception is
            // printed, and whatever ids were gathered before it are returned.
            data = SXSDBHelper.query("dev_usually_use", null);
            if (data != null && data.getCount() > 0) {
                data.moveToFirst();
                do {
                    devIds.add(data.getLong("DEV_ID"));
                } while (data.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != data) {
                data.close();
            }
        }
        return devIds;
    }

    public void addDatas(List<SXSDevUsuallyUseBean> datas) {
        // Null or empty input returns before any insert is attempted.
        if (null == datas || datas.size() < 1) {
            return;
        }
        ArrayList<SXSContentValues> cvs = new ArrayList<>();
        SXSContentValues cv;
        for (SXSDevUsuallyUseBean data : datas) {
            cv = new SXSContentValues();
            cv.put("DEV_ID", data.getDevId());
            cv.put("DEV_DID", data.getDevDid());
            cv.put("FAMILY_ID", data.getFamilyId());
            cvs.add(cv);
        }

        SXSDBHelper.insert("dev_usually_use", cvs);
    }

	public void addToUsual(SXSDevUsuallyUseBean usuallyUseBean) {
		List<SXSDevUsuallyUseBean> list = new ArrayList<>();
		list.add(usuallyUseBean);
		addDatas(list);
	}

	public void removeById(long devId) {
        // Ids of zero or below are ignored and nothing is deleted.
        if (devId > 0) {
            SXSDBHelper.delete("dev_usually_use", new String[]{"DEV_ID"}, new String[]{String.valueOf(devId)});
        }
	}
}
