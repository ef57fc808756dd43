/*
 * Stores and reads gateway records in the gateway_info table, each keyed by a profile id plus a
 * gateway id, through the static SXSDBHelper insert, update, delete and query calls. Writes copy
 * bean getters into an SXSContentValues column map. Reads build a where string, move the returned
 * SXSDataMapCursor to its first row, build one SXSGateWayInfo or string per row, and close the
 * cursor in a finally block. addZkInfo deletes any matching row before inserting, so a gateway is
 * replaced rather than duplicated. Most methods catch exceptions and print them, then return what
 * was collected, an empty list or null.
 */
package com.elneria.sxiotsdkshare.database.helpers;

import com.elneria.sxiotsdkshare.common.SXSContentValues;
import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;
import com.elneria.sxiotsdkshare.database.SXSBaseTableHelper;
import com.elneria.sxiotsdkshare.database.beans.SXSGateWayInfo;
import com.elneria.sxiotsdkshare.database.tableinfo.SXSGateWayTableInfo;
import com.elneria.sxiotsdkshare.utils.SXSDBHelper;

import java.util.ArrayList;
import java.util.List;

public class SXSGateWayTableHelper extends SXSBaseTableHelper<SXSGateWayTableInfo> {

    @Override
    public SXSGateWayTableInfo getTableInfo() {
        // A new table info object is created on every call; nothing is cached.
        return new SXSGateWayTableInfo();
    }

    public void clearData() {
        // With null column and value arrays no filter is given, so the delete is not limited to
        // any profile or gateway.
        SXSDBHelper.delete("gateway_info", null, null);
    }

    public void addZkInfo(SXSGateWayInfo zkInfo) {
        if(zkInfo == null) {
            return;
        }
        try {
            // Deleting the row with the same profile and gateway id first turns this into an
            // insert-or-replace: adding the same pair twice leaves one row holding the later
            // values.
            removeZkInfo(zkInfo.getProfileId(), zkInfo.getZkId());
            SXSContentValues cv = new SXSContentValues();
            cv.put("ZK_ID", zkInfo.getZkId());
            cv.put("ZK_PWD", zkInfo.getZkPwd());
            cv.put("ZK_DESC", zkInfo.getZkDesc());
            cv.put("ZK_NAME", zkInfo.getZkName());
            cv.put("ZK_ENABLE", zkInfo.getZkEnable());
            cv.put("ZK_IN_IP", zkInfo.getZkInIp());
            cv.put("ZK_OUT_IP", zkInfo.getZkOutIp());
            cv.put("ZK_IN_PORT",zkInfo.getZkInPort());
            cv.put("ZK_OUT_PORT",zkInfo.getZkOutPort());
            cv.put("ZK_LOGIN_TIME", zkInfo.getZkLoginTime());
            cv.put("ZK_CONFIG_MAX",zkInfo.getZkConfigMax());
            cv.put("ZK_PIN", zkInfo.getPin());
            cv.put("P_VERSION",zkInfo.getpVersion());
            cv.put("PROFILE_ID", zkInfo.getProfileId());
            // Any exception from reading the bean or inserting is printed and swallowed, so the
            // caller gets no sign that the add failed.
            SXSDBHelper.insert("gateway_info", cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeZkInfo(String profileId, String zkId) {
        // Both columns must match, so the same gateway id stored under another profile is kept.
        SXSDBHelper.delete("gateway_info",
                new String[]{"PROFILE_ID", "ZK_ID"},
                new String[]{profileId, zkId});
    }

    public void updateZkInfoStatus(String profileId, String zkId, String newStatus) {
        // A null or empty gateway id returns without touching the table; profileId itself is not
        // checked.
        if(zkId == null || zkId.length() <= 0) {
            return;
        }
        SXSContentValues cv = new SXSContentValues();
        // The status is stored as text, and qryZkInfo later filters ZK_ENABLE by comparing against
        // the same string.
        cv.put("ZK_ENABLE", newStatus);
        SXSDBHelper.update("gateway_info",
                cv,
                new String[]{"ZK_ID", "PROFILE_ID"},
                new String[]{zkId, profileId});
    }

    public void updateZkPwd(String zkId, String zkPwd) {
        if(zkId == null || zkId.length() <= 0 || zkPwd == null || zkPwd.length() <= 0) {
            return;
        }
        SXSContentValues cv = new SXSContentValues();
        cv.put("ZK_PWD", zkPwd);
        // Only ZK_ID is matched, so every row with this gateway id gets the new password, whatever
        // its profile.
        SXSDBHelper.update("gateway_info",
                cv,
                new String[]{"ZK_ID"},
                new String[]{zkId});
    }

    public void updateZkInfo(SXSGateWayInfo zkInfo) {
        String zkId = zkInfo.getZkId();
        if(zkId == null || zkId.length() <= 0) {
            return;
        }
        // Only non-null bean fields are copied, so a null leaves that stored column unchanged;
        // ports, enable flag, login time, config max, pin and version are never changed here.
        SXSContentValues cv = new SXSContentValues();
        if(zkInfo.getZkName() != null) {
            cv.put("ZK_NAME", zkInfo.getZkName());
        }

        if(zkInfo.getZkPwd() != null) {
            cv.put("ZK_PWD", zkInfo.getZkPwd());
        }

        if(zkInfo.getZkOutIp() != null) {
            cv.put("ZK_OUT_IP", zkInfo.getZkOutIp());
        }

        if(zkInfo.getZkInIp() != null) {
            cv.put("ZK_IN_IP", zkInfo.getZkInIp());
        }

        if(zkInfo.getZkDesc() != null) {
            cv.put("ZK_DESC", zkInfo.getZkDesc());
        }

        SXSDBHelper.update("gateway_info",
                cv,
                new String[]{"ZK_ID", "PROFILE_ID"},
                new String[]{zkId, zkInfo.getProfileId()});
    }

    public String qryZkPwdById(String zkId) {
        String zkPwd = null;
        SXSDataMapCursor cursor = null;
        try {
            // The match is on gateway id alone, so when several profiles hold that id the password
            // comes from whichever row the cursor returns first.
            cursor = SXSDBHelper.query("gateway_info",
                    "ZK_ID = '" + escapeSql(zkId) + "'");
            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                zkPwd = cursor.getString("ZK_PWD");
            }
        } catch (Exception e) {
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        // Null is returned when no row matches, and also when any exception occurs, because the
        // catch block is empty.
        return zkPwd;
    }

    public SXSGateWayInfo qryZkInfoById(String profileId, String zkId) {
        SXSGateWayInfo zkInfo = null;

        SXSDataMapCursor cursor = null;
        try {
            cursor = SXSDBHelper.query("gateway_info",
                    "PROFILE_ID = '" + escapeSql(profileId) + "' and ZK_ID = '" + escapeSql(zkId) + "'");
            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Only the first matching row becomes a bean; null is returned when none matches.
                zkInfo = new SXSGateWayInfo(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return zkInfo;
    }

    public List<SXSGateWayInfo> qryZkInfo(String profileId, String status) {
        List<SXSGateWayInfo> zkInfoList = new ArrayList<SXSGateWayInfo>();
        SXSDataMapCursor cursor = null;
        try {
            // A null status drops the ZK_ENABLE condition and gives the same filter as qryZkInfos;
            // for example, status 1 and profile p give ZK_ENABLE = '1' and PROFILE_ID = 'p'.
            cursor = SXSDBHelper.query("gateway_info",
                    status == null ? "PROFILE_ID = '" + escapeSql(profileId) + "'" : "ZK_ENABLE = '" + escapeSql(status) + "' and PROFILE_ID = '" + escapeSql(profileId) + "'");
            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // A do-while is used because moveToFirst already sits on the first row, which must
                // be read before moveToNext advances.
                do {
                    SXSGateWayInfo zkInfo = new SXSGateWayInfo(cursor);
                    zkInfoList.add(zkInfo);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return zkInfoList;
    }

    public List<SXSGateWayInfo> qryZkInfos(String profileId) {
        List<SXSGateWayInfo> zkInfoList = new ArrayList<SXSGateWayInfo>();
        SXSDataMapCursor cursor = null;
        try {
            cursor = SXSDBHelper.query("gateway_info",
                    "PROFILE_ID = '" + escapeSql(profileId) + "'");
            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    SXSGateWayInfo zkInfo = new SXSGateWayInfo(cursor);
                    zkInfoList.add(zkInfo);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return zkInfoList;
    }

    public List<SXSGateWayInfo> qryZkInfosByQuery(String query) {
        List<SXSGateWayInfo> zkInfoList = new ArrayList<SXSGateWayInfo>();
        SXSDataMapCursor cursor = null;
        try {
            // The argument is used unchanged as the where text, so the caller must supply a
            // complete condition, with string values quoted and their quotes doubled.
            cursor = SXSDBHelper.query("gateway_info", query);
            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    SXSGateWayInfo zkInfo = new SXSGateWayInfo(cursor);
                    zkInfoList.add(zkInfo);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return zkInfoList;
    }

    public List<String> qryZkIds(String profileId) {
        List<String> zkIdList = new ArrayList<String>();
        SXSDataMapCursor cursor = null;
        try {
            cursor = SXSDBHelper.query("gateway_info",
                    "PROFILE_ID = '" + escapeSql(profileId) + "'");
            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // Only the ZK_ID column is read, one string per row, in cursor order.
                    zkIdList.add(cursor.getString("ZK_ID"));
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return zkIdList;
    }

    // Doubles single quotes so the value stays inside its SQL string literal.
    private static String escapeSql(String value) {
        // For example, O'Neil becomes O''Neil. A null passes through, and string concatenation
        // then writes the word null between the quotes, so a null id matches only rows holding
        // that literal text.
        return value == null ? null : value.replace("'", "''");
    }
}
