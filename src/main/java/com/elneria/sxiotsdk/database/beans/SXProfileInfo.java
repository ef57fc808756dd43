/*
 * Holds one profile record: a local profile id, a display name, an optional server-side id and two
 * integer flags, isUpdate and isCurrent. Records are built either from a database cursor, which
 * reads all five fields from upper-case columns, or from one of three constructors that set the
 * flags themselves and leave serverProfileId null.
 */
package com.elneria.sxiotsdk.database.beans;

import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;
import com.elneria.sxiotsdkshare.utils.SXSRandomUtil;

public class SXProfileInfo {

    private String profileId;

    private String profileName;

    private String serverProfileId;

    /**
     * Boxed Integer flags, so a setter can store null; the three non-cursor constructors start
     * isUpdate at 0, and start isCurrent at 0 unless currentType is given.
     */
    private Integer isUpdate;
    private Integer isCurrent;

    public SXProfileInfo(String id,String name){
        this.profileId = id;
        this.profileName = name;
        isCurrent = isUpdate  = 0;
    }

    public SXProfileInfo(String id,String name,int currentType){
        this.profileId = id;
        this.profileName = name;
        isUpdate  = 0;
        isCurrent = currentType;
    }

    /**
     * 以当前时间加 6 位随机串生成 profileId
     */
    public SXProfileInfo(String name){
        // The id is the decimal millisecond count followed directly by the six characters from
        // SXSRandomUtil.str(6), so two profiles made in the same millisecond differ only in that
        // suffix.
        long time = System.currentTimeMillis();
        this.profileName = name;
        this.profileId = time+ SXSRandomUtil.str(6);
        this.isCurrent = this.isUpdate = 0;
    }

    public SXProfileInfo(SXSDataMapCursor cursor){
        // Only this constructor fills serverProfileId; the upper-case keys must match the stored
        // column names exactly.
        this.serverProfileId = cursor.getString("SERVER_PROFILE_ID");
        this.profileId = cursor.getString("PROFILE_ID");
        this.profileName = cursor.getString("PROFILE_NAME");
        this.isUpdate = cursor.getInt("IS_UPDATE");
        this.isCurrent =  cursor.getInt("IS_CURRENT");
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public Integer getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(Integer isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getServerProfileId() {
        return serverProfileId;
    }

    public void setServerProfileId(String serverProfileId) {
        this.serverProfileId = serverProfileId;
    }


    public Integer getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(Integer isCurrent) {
        this.isCurrent = isCurrent;
    }
}
