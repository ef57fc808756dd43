/*
 * Holds one profile row: its id, name, server-side id and the update and current flags, filled
 * either from caller values or from a database cursor. Every constructor except the cursor one
 * sets isUpdate to 0 and isCurrent to 0 unless it is passed in. serverProfileId stays null until
 * the cursor constructor or its setter fills it.
 */
package com.elneria.sxiotsdkshare.database.beans;

import com.elneria.sxiotsdkshare.common.SXSDataMapCursor;
import com.elneria.sxiotsdkshare.utils.SXSRandomUtil;

public class SXSProfileInfo {
    /**
     * 配置文件ID
     */
    private String profileId;
    /**
     * 配置文件名称
     */
    private String profileName;

    /**
     * 配置文件是否需要更新
     */
    private Integer isUpdate;

    /**
     * 服务器配置文件ID
     */
    private String serverProfileId;

    /**
     * 是否当前配置 0否 1是
     */
    private Integer isCurrent;





    /**
     * 构造函数，配置文件id由当前时间和随机串生成
     *
     * @param profileName 配置文件名称
     */
    public SXSProfileInfo(String profileName) {
        // The id is the decimal millisecond count followed by SXSRandomUtil.str(6), so two
        // profiles created in the same millisecond differ only by that suffix.
        long id = System.currentTimeMillis();
        this.profileName = profileName;
        this.profileId = String.valueOf(id) + SXSRandomUtil.str(6);
        this.isUpdate = 0;
        this.isCurrent = 0;
    }

    /**
     * 构造函数
     *
     * @param profileId   配置文件id
     * @param profileName 配置文件名称
     */
    public SXSProfileInfo(String profileId, String profileName) {
        this.profileId = profileId;
        this.profileName = profileName;
        this.isUpdate = 0;
        this.isCurrent = 0;
    }

    /**
     * 构造函数
     *
     * @param profileId   配置文件id
     * @param profileName 配置文件名称
     * @param isCurrent   是否当前配置 0否 1是
     */
    public SXSProfileInfo(String profileId, String profileName, int isCurrent) {
        // isCurrent follows the 0 no, 1 yes convention, but the value is stored without a range
        // check, so any int is kept as given.
        this.profileId = profileId;
        this.profileName = profileName;
        this.isUpdate = 0;
        this.isCurrent = isCurrent;
    }

    /**
     * 数据库对象使用的构造函数
     *
     * @param c SXSDataMapCursor
     */
    public SXSProfileInfo(SXSDataMapCursor c) {
        // Unlike the other constructors, both flags come from stored columns instead of defaulting
        // to 0, and this is the only constructor that sets serverProfileId.
        this.serverProfileId = c.getString("SERVER_PROFILE_ID");
        this.profileId = c.getString("PROFILE_ID");
        this.profileName = c.getString("PROFILE_NAME");
        this.isUpdate = c.getInt("IS_UPDATE");
        this.isCurrent = c.getInt("IS_CURRENT");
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
