package com.ralnozo.core.bean.user;

/**
 * The shop's hardware box (/client/User/getDeviceInfoByMid): its id, service number and whether
 * it is connected to the MQTT broker.
 */
public class UserDeviceInfoBean {

    private String device_id;

    private String service_no;

    private boolean isLinkMqtt;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getService_no() {
        return service_no;
    }

    public void setService_no(String service_no) {
        this.service_no = service_no;
    }

    public boolean isLinkMqtt() {
        return isLinkMqtt;
    }

    public void setLinkMqtt(boolean linkMqtt) {
        isLinkMqtt = linkMqtt;
    }
}
