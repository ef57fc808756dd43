/*
 * Holds five strings, ALARM_ID, ALARM_TIME, ALARM_CYCLE, ALARM_ACTIVE and ALARM_TYPE. The fields
 * are public, so they can be read and written directly as well as through the getters and setters.
 */
package com.elneria.udp.ctsModel;

public class ResourceInfo {

    /**
     * Leaves all five fields null.
     */
    public ResourceInfo() {
    }

    /**
     * Order is ALARM_ID, resourceName, then ALARM_TIME, ALARM_CYCLE, ALARM_ACTIVE, ALARM_TYPE; all
     * six are Strings, so a shifted call still compiles.
     */
    public ResourceInfo(String ALARM_ID, String resourceName, String ALARM_TIME, String ALARM_CYCLE, String ALARM_ACTIVE, String ALARM_TYPE) {
        this.ALARM_ID = ALARM_ID;
        this.ALARM_TIME = ALARM_TIME;
        this.ALARM_CYCLE = ALARM_CYCLE;
        this.ALARM_ACTIVE = ALARM_ACTIVE;
        this.ALARM_TYPE = ALARM_TYPE;
    }

    public String getALARM_ID() {
        return ALARM_ID;
    }

    public void setALARM_ID(String ALARM_ID) {
        this.ALARM_ID = ALARM_ID;
    }

    public String getALARM_TIME() {
        return ALARM_TIME;
    }

    public void setALARM_TIME(String ALARM_TIME) {
        this.ALARM_TIME = ALARM_TIME;
    }

    public String getALARM_CYCLE() {
        return ALARM_CYCLE;
    }

    public void setALARM_CYCLE(String ALARM_CYCLE) {
        this.ALARM_CYCLE = ALARM_CYCLE;
    }

    public String getALARM_ACTIVE() {
        return ALARM_ACTIVE;
    }

    public void setALARM_ACTIVE(String ALARM_ACTIVE) {
        this.ALARM_ACTIVE = ALARM_ACTIVE;
    }

    public String getALARM_TYPE() {
        return ALARM_TYPE;
    }

    public void setALARM_TYPE(String ALARM_TYPE) {
        this.ALARM_TYPE = ALARM_TYPE;
    }

    public String ALARM_ID;
    public String ALARM_TIME;
    public String ALARM_CYCLE;
    public String ALARM_ACTIVE;
    public String ALARM_TYPE;

}
