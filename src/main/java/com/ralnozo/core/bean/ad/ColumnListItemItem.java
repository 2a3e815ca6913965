package com.ralnozo.core.bean.ad;

import java.io.Serializable;

/**
 * One scheduled ad of a slot. Times are "yyyy-MM-dd HH:mm:ss" texts; the lowest priority wins,
 * then the latest create_time. popupType is a PopupType number as text; popupIntervalTime is the
 * delay of the first popup in ms and then the hours between popups; skipOverTime is the seconds
 * before a splash ad closes itself.
 */
public class ColumnListItemItem implements Serializable {

    private String id;

    private Resource resource;

    private String startTime;

    private String endTime;

    private int priority;

    private String popupType;

    private long popupIntervalTime;

    private int skipOverTime;

    private String create_time;

    private String reset_record;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getPopupType() {
        return popupType;
    }

    public void setPopupType(String popupType) {
        this.popupType = popupType;
    }

    public long getPopupIntervalTime() {
        return popupIntervalTime;
    }

    public void setPopupIntervalTime(long popupIntervalTime) {
        this.popupIntervalTime = popupIntervalTime;
    }

    public int getSkipOverTime() {
        return skipOverTime;
    }

    public void setSkipOverTime(int skipOverTime) {
        this.skipOverTime = skipOverTime;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getReset_record() {
        return reset_record;
    }

    public void setReset_record(String reset_record) {
        this.reset_record = reset_record;
    }

    /**
     * How often a popup ad shows: once a day, once in its validity period, or again every
     * popupIntervalTime hours.
     */
    public enum PopupType {
        ONE(1), VALIDITY(2), INTERVAL(3);

        private final int type;

        PopupType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * The picture of the ad (and a second, standby one), and where a tap leads: resourceJumpType 2
     * opens Taobao, any other type opens resourceJumpUrl in the web page titled resourceName.
     */
    public static class Resource implements Serializable {

        private String resourceName;

        private String resourcePath;

        private String standbyResourcePath;

        private String resourceJumpUrl;

        private int resourceJumpType;

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public String getResourcePath() {
            return resourcePath;
        }

        public void setResourcePath(String resourcePath) {
            this.resourcePath = resourcePath;
        }

        public String getStandbyResourcePath() {
            return standbyResourcePath;
        }

        public void setStandbyResourcePath(String standbyResourcePath) {
            this.standbyResourcePath = standbyResourcePath;
        }

        public String getResourceJumpUrl() {
            return resourceJumpUrl;
        }

        public void setResourceJumpUrl(String resourceJumpUrl) {
            this.resourceJumpUrl = resourceJumpUrl;
        }

        public int getResourceJumpType() {
            return resourceJumpType;
        }

        public void setResourceJumpType(int resourceJumpType) {
            this.resourceJumpType = resourceJumpType;
        }
    }
}
