/*
 * Bean holding a device id, its did, a family id and a dataId, with plain getters and setters.
 */
package com.elneria.sxiotsdkshare.database.beans;

public class SXSDevUsuallyUseBean {
    /**
     * Not set by the constructor; it stays 0 until setDataId is called.
     */
    private long dataId;
    private long devId;
    private String devDid;
    /**
     * Held as a String, unlike the numeric devId.
     */
    private String familyId;

    public SXSDevUsuallyUseBean(long devId, String devDid, String familyId) {
        this.devId = devId;
        this.devDid = devDid;
        this.familyId = familyId;
    }

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public long getDevId() {
        return devId;
    }

    public void setDevId(long devId) {
        this.devId = devId;
    }

    public String getDevDid() {
        return devDid;
    }

    public void setDevDid(String devDid) {
        this.devDid = devDid;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
}
