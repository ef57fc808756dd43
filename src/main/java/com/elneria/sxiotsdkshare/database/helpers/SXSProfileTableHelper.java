/*
 * Keeps the list of profiles in profile_info and marks the current one with the IS_CURRENT flag, 1
 * for the current row and 0 for the others. setCurrentProfile writes that flag, and
 * getCurrentProfileInfo and getCurrentProfileId read it back. Inserts, name updates and the full
 * listing swallow exceptions without a trace, so on failure callers only see a missing row, null
 * or an empty list.
 */
package com.elneria.sxiotsdkshare.database.helpers;

import com.elneria.sxiotsdkshare.common.SXSContentValues;
import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;
import com.elneria.sxiotsdkshare.database.SXSBaseTableHelper;
import com.elneria.sxiotsdkshare.database.beans.SXSProfileInfo;
import com.elneria.sxiotsdkshare.database.tableinfo.SXSProfileTableInfo;
import com.elneria.sxiotsdkshare.utils.SXSDBHelper;

import java.util.ArrayList;
import java.util.List;

public class SXSProfileTableHelper extends SXSBaseTableHelper<SXSProfileTableInfo> {

    public void clearData() {
        // No filter columns are given, so the delete covers every profile row.
        SXSDBHelper.delete("profile_info", null, null);
    }

    @Override
    public SXSProfileTableInfo getTableInfo() {
        return new SXSProfileTableInfo();
    }

    public void addProfileInfo(SXSProfileInfo profileInfo) {
        if(profileInfo == null) {
            return;
        }
        try {
            SXSContentValues cv = new SXSContentValues();
            cv.put("PROFILE_ID", profileInfo.getProfileId());
            cv.put("SERVER_PROFILE_ID", profileInfo.getServerProfileId());
            cv.put("PROFILE_NAME", profileInfo.getProfileName());
            // A missing IS_UPDATE value is stored as 0 instead of being left out.
            if(profileInfo.getIsUpdate() == null) {
                cv.put("IS_UPDATE", 0);
            } else {
                cv.put("IS_UPDATE", profileInfo.getIsUpdate());
            }
            cv.put("IS_CURRENT", profileInfo.getIsCurrent());
            // Unlike the gateway add, no existing row with the same profile id is deleted first.
            SXSDBHelper.insert("profile_info", cv);
        } catch (Exception e) {
        }
    }

    public void updateProfileInfoName(SXSProfileInfo profileInfo) {
        if(profileInfo != null && profileInfo.getProfileId() != null &&
                profileInfo.getProfileId().length() > 0) {
            try {
                SXSContentValues cv = new SXSContentValues();
                // The name is written even when it is null; only the profile id is checked.
                cv.put("PROFILE_NAME", profileInfo.getProfileName());
                SXSDBHelper.update("profile_info",
                        cv,
                        new String[]{"PROFILE_ID"},
                        new String[]{profileInfo.getProfileId()});
            } catch (Exception e) {
            }
        }
    }

    public void updateProfileId(String oldProfileId, String newProfileId) {
    }

    public List<SXSProfileInfo> qryProfiles() {
        List<SXSProfileInfo> profileInfoList = new ArrayList<SXSProfileInfo>();

        SXSDataMapCursor cursor = null;
        try {
            // A null selection reads every profile row; errors are swallowed and give an empty or
            // partial list.
            cursor = SXSDBHelper.query("profile_info", null);
            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    SXSProfileInfo profileInfo = new SXSProfileInfo(cursor);
                    profileInfoList.add(profileInfo);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return profileInfoList;
    }

    public void setCurrentProfile(String profileId) {
        if(profileId != null && profileId.length() > 0) {
            SXSContentValues cv = new SXSContentValues();
            // Clearing the flag on all rows before setting it on one keeps a single current
            // profile; if profileId matches no row, none is current afterwards.
            cv.put("IS_CURRENT", 0);
            SXSDBHelper.update("profile_info",
                    cv,
                    null,
                    null);
            // The same values object is reused with IS_CURRENT now 1, and this second update is
            // limited to the given profile id.
            cv.put("IS_CURRENT", 1);
            SXSDBHelper.update("profile_info",
                    cv,
                    new String[]{"PROFILE_ID"},
                    new String[]{profileId});
        }
    }

    public String getCurrentProfileId() {
        String profileId = null;
        // Null is returned when no row is flagged current.
        SXSProfileInfo profileInfo = getCurrentProfileInfo();
        if(profileInfo != null) {
            profileId = profileInfo.getProfileId();
        }

        return profileId;
    }

    public SXSProfileInfo getCurrentProfileInfo() {
        SXSProfileInfo profileInfo = null;
        SXSDataMapCursor cursor = null;
        try {
            cursor = SXSDBHelper.query("profile_info",
                    "IS_CURRENT = 1");
            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // If more than one row has IS_CURRENT = 1, only the first row the cursor returns
                // is used.
                profileInfo = new SXSProfileInfo(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return profileInfo;
    }

    public void removeProfileById(String profileId) {
        SXSDBHelper.delete("profile_info",
                new String[]{"PROFILE_ID"},
                new String[]{profileId});
    }
}
