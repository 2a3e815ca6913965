/*
 * Holds one device status report and builds it from a JSON object through parse, which copies each
 * known key into a field and keeps every value except volume_action as a string. The boolean
 * helpers read those strings: isPlan, isVoice and isMic test for the exact text "1", and isChannel
 * is true only when all three are false. For a key that is absent, optString yields an empty
 * string, so an object made by parse has no null string fields; a bare new DevStatus leaves them
 * null.
 */
package com.ralnozo.core.bean.remote_control;

import com.ralnozo.core.base.BaseLavaBean;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class DevStatus extends BaseLavaBean {
  private String eth_mac;
  private String wifi_mac;
  private String channel_id;                //当前channelid
  private String program_id;                //节目id
  private String tsid;
  /**
   * Volume values stay as the strings received; nothing here turns them into numbers or checks
   * that volume lies between min_volume and max_volume.
   */
  private String volume;                    //当前音量
  private String max_volume;                //最大音量
  private String min_volume;                //最小音量
  private String pause_play;
  private String istask;                    //是否在播放定时计划
  private String isvoice;                   //是否在播放语音组件
  private String timing_plan_id;            //定时计划id
  private String is_microphone;             //当前是否在播放主播声音
  /**
   * Stays null when the JSON has no voice_name array, so callers must handle null as well as an
   * empty array.
   */
  private String[] voice_name;              //语音名称
  private String isbluetooth;               //当前是否连接了蓝牙
  /**
   * The only numeric field. parse fills it with optInt, which gives 0 when the key is absent or
   * its value cannot be read as a number.
   */
  private int volume_action;                //音量显示方式

  public int getVolume_action() {
    return volume_action;
  }

  public void setVolume_action(int volume_action) {
    this.volume_action = volume_action;
  }

  public String getTiming_plan_id() {
    return timing_plan_id;
  }

  public String getIs_microphone() {
    return is_microphone;
  }

  public void setIs_microphone(String is_microphone) {
    this.is_microphone = is_microphone;
  }

  public void setTiming_plan_id(String timing_plan_id) {
    this.timing_plan_id = timing_plan_id;
  }

  public String getEth_mac() {
    return eth_mac;
  }

  public void setEth_mac(String eth_mac) {
    this.eth_mac = eth_mac;
  }

  public String getWifi_mac() {
    return wifi_mac;
  }

  public void setWifi_mac(String wifi_mac) {
    this.wifi_mac = wifi_mac;
  }

  public String getChannel_id() {
    return channel_id;
  }

  public void setChannel_id(String channel_id) {
    this.channel_id = channel_id;
  }

  public String getProgram_id() {
    return program_id;
  }

  public void setProgram_id(String program_id) {
    this.program_id = program_id;
  }

  public String getVolume() {
    return volume;
  }

  public void setVolume(String volume) {
    this.volume = volume;
  }

  public String getMax_volume() {
    return max_volume;
  }

  public void setMax_volume(String max_volume) {
    this.max_volume = max_volume;
  }

  public String getMin_volume() {
    return min_volume;
  }

  public void setMin_volume(String min_volume) {
    this.min_volume = min_volume;
  }

  public String getPause_play() {
    return pause_play;
  }

  public void setPause_play(String pause_play) {
    this.pause_play = pause_play;
  }

  public void setVoice_name(String[] voice_name) {
    this.voice_name = voice_name;
  }

  public String[] getVoice_name() {
    return voice_name;
  }

  public String getIstask() {
    return istask;
  }

  public String getIsvoice() {
    return isvoice;
  }

  public void setIstask(String istask) {
    this.istask = istask;
  }

  public void setIsvoice(String isvoice) {
    this.isvoice = isvoice;
  }

  public String getTsid() {
    return tsid;
  }

  public void setTsid(String tsid) {
    this.tsid = tsid;
  }

  /**
   * Calls equals on the field, so istask must be non-null: on an object whose istask was never set
   * this throws NullPointerException. After parse the field is at least "", which gives false.
   */
  public boolean isPlan() {
    return getIstask().equals("1");
  }

  public boolean isVoice() {
    return getIsvoice().equals("1");
  }

  /**
   * The literal comes first, so a null is_microphone simply yields false.
   */
  public boolean isMic() {
    return "1".equals(getIs_microphone());
  }

  /**
   * Short-circuits in the order plan, voice, mic, so it shares isPlan's need for a non-null
   * istask. For example, istask "0" and isvoice "1" give isVoice true, and this returns false
   * without calling isMic.
   */
  public boolean isChannel() {
    return !isPlan() && !isVoice() && !isMic();
  }

  public String getIsbluetooth() {
    return isbluetooth;
  }

  public void setIsbluetooth(String isbluetooth) {
    this.isbluetooth = isbluetooth;
  }

  /**
   * The opt methods never throw on a missing key. The argument itself must be non-null.
   */
  public static DevStatus parse(JSONObject jsonObject) {
    DevStatus devStatus = new DevStatus();
    devStatus.setChannel_id(jsonObject.optString("channel_id"));
    devStatus.setEth_mac(jsonObject.optString("eth_mac"));
    devStatus.setIstask(jsonObject.optString("istask"));
    devStatus.setIsvoice(jsonObject.optString("isvoice"));
    devStatus.setMax_volume(jsonObject.optString("max_volume"));
    devStatus.setMin_volume(jsonObject.optString("min_volume"));
    devStatus.setPause_play(jsonObject.optString("pause_play"));
    devStatus.setProgram_id(jsonObject.optString("program_id"));
    devStatus.setTsid(jsonObject.optString("tsid"));
    devStatus.setVolume(jsonObject.optString("volume"));
    devStatus.setWifi_mac(jsonObject.optString("wifi_mac"));
    devStatus.setTiming_plan_id(jsonObject.optString("timing_plan_id"));
    devStatus.setIs_microphone(jsonObject.optString("is_microphone"));
    devStatus.setIsbluetooth(jsonObject.optString("isbluetooth"));
    devStatus.setVolume_action(jsonObject.optInt("volume_action"));
    // optJSONArray returns null both when the key is absent and when its value is not an array,
    // and in both cases voice_name is left unset.
    JSONArray voiceNames = jsonObject.optJSONArray("voice_name");
    if (voiceNames != null) {
      String[] names = new String[voiceNames.length()];
      // Elements are read one by one with optString, so a numeric element such as 5 becomes "5".
      for (int i = 0; i < names.length; i++) {
        names[i] = voiceNames.optString(i);
      }
      devStatus.setVoice_name(names);
    }
    return devStatus;
  }

  @Override
  public String toString() {
    // Arrays.toString prints null for an unset voice_name, and null string fields print as null,
    // so this also works on a fresh object.
    return "DevStatus{" +
        "eth_mac='" + eth_mac + '\'' +
        ", wifi_mac='" + wifi_mac + '\'' +
        ", channel_id='" + channel_id + '\'' +
        ", program_id='" + program_id + '\'' +
        ", tsid='" + tsid + '\'' +
        ", volume='" + volume + '\'' +
        ", max_volume='" + max_volume + '\'' +
        ", min_volume='" + min_volume + '\'' +
        ", pause_play='" + pause_play + '\'' +
        ", istask='" + istask + '\'' +
        ", isvoice='" + isvoice + '\'' +
        ", timing_plan_id='" + timing_plan_id + '\'' +
        ", is_microphone='" + is_microphone + '\'' +
        ", voice_name=" + Arrays.toString(voice_name) +
        ", isbluetooth='" + isbluetooth + '\'' +
        ", volume_action=" + volume_action +
        '}';
  }
}
