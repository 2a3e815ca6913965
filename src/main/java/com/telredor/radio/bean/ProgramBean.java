/*
 * Holds one program's metadata, filled either by parseJSON from a program JSON object or from a
 * DownloadProgram. For a DownloadProgram, the stored program_info text is parsed as JSON and its
 * "data" object is passed to parseJSON. Channel and user sub-objects are parsed into ChannelBean
 * and UserBean, and their raw JSON text is kept too. The status helpers combine status and
 * audit_status into published, checked, refused and unpublished states. Its IDB methods store
 * nothing: cursorToBean returns the bean unchanged and beanToValues yields empty or null values.
 */
package com.telredor.radio.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.torvofen.download.bean.DownloadProgram;
import com.telredor.radio.db.IDB;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*-
 * 每个程序的基本信息
 */
public class ProgramBean extends BaseBean<ProgramBean> implements IDB<ProgramBean> {

    private static final long serialVersionUID = 1L;

    /**
     * 为 1，有会员权限；为 0，无会员权限
     */
    public int vip_level = 1;

    /**
     * 发布状态，为 1 已发布
     */
    public int status;

    /**
     * 程序ID
     */
    public String program_id = "";

    /**
     * 程序名称
     */
    public String program_name = "";
    /**
     * 用户ID
     */
    public String uid = "";

    /**
     * 程序描述
     */
    public String program_desc = "";

    /**
     * 创建时间
     */
    public String create_time = "";

    /**
     * 修改时间
     */
    public String modify_time = "";

    /**
     * 用户信息
     */
    public UserBean userBean;

    /**
     * 程序所在频道
     */
    public ChannelBean[] channels;

    /**
     * 程序所在频道（JSON 字符串）
     */
    public String channelStr = "";

    /**
     * 标签（暂时为字符串形式）
     */
    public String tags = "";

    /**
     * 是否推荐显示
     */
    public int recommend; // Boolean

    /**
     * 是否Lavadj推荐显示
     */
    public int lavadj;// Boolean

    /**
     * 发布时间
     */
    public String pub_time = "";// Date

    /**
     * 收听数
     */
    public int play_num;

    /**
     * 订阅用户数量
     */
    public int subscribe_num;

    /**
     * 节目列表数
     */
    public int song_num;

    /**
     * 图片地址
     */
    public String pic_url = "";

    /**
     * Raw text of the "user" object, set alongside userBean; it stays "" when the response has no
     * user.
     */
    public String userBeanStr = "";

    /**
     * 审核状态
     */
    public String audit_status = "";


    public String ref_link = "";

    /**
     * 封面
     */
    public String[] cover_pic_uls = null;

    /**
     * 封面图总数: num
     */
    public int num = 0;

    /**
     * 是否为收藏节目
     */
    public int fav;

    /**
     * 下载状态
     */
    public String downloadState = "";

    /**
     * share_song_id and share_song_name are not touched by parsing; only their setters change
     * them.
     */
    public String share_song_id = "";
    public String share_song_name = "";

    public ProgramBean() {
        program_name = "";
        program_desc = "";
        song_num = 0;
        play_num = 0;
    }

    /**
     * Field initializers run before changeToProgram, so any value the download data lacks keeps
     * its default.
     */
    public ProgramBean(DownloadProgram pb) {
        changeToProgram(pb);
    }

    /**
     * Missing string keys become "" through optString and missing numbers become 0. The exception
     * is vip_level, which keeps its current value unless the key is present. A null input leaves
     * every field as it was.
     */
    @Override
    public ProgramBean parseJSON(JSONObject inputJsonObj, Context context) throws JSONException {
        if (inputJsonObj != null) {
            program_id = inputJsonObj.optString("program_id");
            program_name = inputJsonObj.optString("program_name");
            program_desc = inputJsonObj.optString("program_desc");
            create_time = inputJsonObj.optString("create_time");
            modify_time = inputJsonObj.optString("modify_time");
            subscribe_num = inputJsonObj.optInt("subscribe_num", 0);
            song_num = inputJsonObj.optInt("song_num", 0);
            play_num = inputJsonObj.optInt("play_num", 0);
            tags = inputJsonObj.optString("tags");
            recommend = inputJsonObj.optInt("recommend");
            lavadj = inputJsonObj.optInt("lavadj", 0);
            pub_time = inputJsonObj.optString("pub_time");
            status = inputJsonObj.optInt("status", 0);
            pic_url = inputJsonObj.optString("pic_url");
            ref_link = inputJsonObj.optString("ref_link");
            uid = inputJsonObj.optString("uid");
            fav = inputJsonObj.optInt("fav");
            if (inputJsonObj.has("vip_level")) {
                vip_level = inputJsonObj.optInt("vip_level");
            }
            audit_status = inputJsonObj.optString("audit_status");
            JSONArray array = inputJsonObj.optJSONArray("channels");
            // channels and channelStr are set only for a non-empty array. A non-object element
            // leaves a null slot in channels.
            if (array != null && array.length() > 0) {
                channelStr = array.toString();
                channels = new ChannelBean[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    if (obj != null) {
                        // Stores whatever ChannelBean.parseJSON returns for that element.
                        channels[i] = new ChannelBean().parseJSON(obj, context);
                    }
                }
            }
            JSONObject userObj = inputJsonObj.optJSONObject("user");
            if (userObj != null) {
                userBeanStr = userObj.toString();
                userBean = new UserBean();
                userBean.parseJSON(userObj, context);
            }
            JSONObject conver_JSONObject = inputJsonObj.optJSONObject("cover");
            if (conver_JSONObject != null) {
                JSONArray conver_pic = conver_JSONObject.optJSONArray("pics");
                if (conver_pic != null) {
                    cover_pic_uls = new String[conver_pic.length()];
                    if (cover_pic_uls != null && cover_pic_uls.length > 0) {
                        for (int i = 0; i < cover_pic_uls.length; i++) {
                            cover_pic_uls[i] = conver_pic.optString(i);
                        }
                    }
                }
                // num comes from the "num" key, independent of how many pics were read.
                num = conver_JSONObject.optInt("num");
            }
        }
        return this;
    }

    @Override
    public String toJSON() {
        return null;
    }

    /**
     * Reads nothing from the cursor and returns this unchanged.
     */
    @Override
    public ProgramBean cursorToBean(Cursor cursor) {
        return this;
    }

    /**
     * 下载对象转换
     */
    public ProgramBean changeToProgram(DownloadProgram downloadProgram) {
        if (downloadProgram != null) {
            // downloadState is copied even when program_info is empty; in that case no other field
            // changes.
            downloadState = downloadProgram.getDownloadState();
            String program_info = downloadProgram.getProgram_info();
            if (!TextUtils.isEmpty(program_info)) {
                try {
                    JSONObject obj = new JSONObject(program_info);
                    // Passes a null Context down to the channel and user parsers. If "data" is
                    // absent, optJSONObject gives null and parseJSON changes nothing.
                    parseJSON(obj.optJSONObject("data"), null);
                } catch (JSONException e) {
                    // Parse errors are printed and swallowed. Fields set before the failure keep
                    // their new values, and the bean is still returned.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return this;
    }

    /**
     * Returns an empty ContentValues, so nothing about the program is written through it.
     */
    @Override
    public ContentValues beanToValues() {
        ContentValues values = new ContentValues();
        return values;
    }

    /**
     * Returns null and ignores t.
     */
    @Override
    public ContentValues beanToValues(ProgramBean t) {
        return null;
    }

    public String getDownloadState() {
        return downloadState;
    }

    public void setProgramDownload(String downloadState) {
        this.downloadState = downloadState;
    }

    /**
     * True only when vip_level is 1. Because the default is 1, this includes responses without a
     * "vip_level" key.
     */
    public boolean isVipLevel() {
        return vip_level == 1;
    }

    public boolean isPubliced() {
        return status == 1;
    }

    /**
     * Checked and refused both require status 0; audit_status "1" means checked and "-1" means
     * refused, compared as strings.
     */
    public boolean isChecked() {
        return status == 0 && !TextUtils.isEmpty(audit_status) && audit_status.equals("1");
    }

    public boolean isRefused() {
        return status == 0 && !TextUtils.isEmpty(audit_status) && audit_status.equals("-1");
    }

    /**
     * Covers anything outside the other three states, for example status 0 with audit_status "0"
     * or "", or status 2 with audit_status "1".
     */
    public boolean isUnPubliced() {
        return !isPubliced() && !isChecked() && !isRefused();
    }

    public void setShare_Song_Id(String song_id) {
        share_song_id = song_id;
    }

    public String getShare_Song_Id() {
        return share_song_id;
    }

    public void setShare_Song_name(String song_name) {
        share_song_name = song_name;
    }

    public String getShare_Song_Name() {
        return share_song_name;
    }

}
