/*
 * Plain holder for one data item's JSON fields, with data_count kept as text and getTotalCount
 * turning it into an int. LoganSquare reaches the private fields through these getters and
 * setters.
 */
package vscore.bean;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ralnozo.core.utils.StringUtils;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DataItemBean {
    private String channel_type;
    private String data_id;
    private String data_url;
    private String data_count;
    private List<String> data_params;

    public String getChannel_type() {
        return channel_type;
    }

    public void setChannel_type(String channel_type) {
        this.channel_type = channel_type;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getData_url() {
        return data_url;
    }

    public void setData_url(String data_url) {
        this.data_url = data_url;
    }

    public String getData_count() {
        return data_count;
    }
    public int getTotalCount(){
        // Text that StringUtils.isEmpty reports empty counts as 0; otherwise Integer.parseInt
        // runs, so "12" gives 12 while "12.0" or "abc" throws NumberFormatException.
        if(StringUtils.isEmpty(data_count)){
            return 0;
        }else{
            return Integer.parseInt(data_count);
        }
    }
    public void setData_count(String data_count) {
        this.data_count = data_count;
    }

    public List<String> getData_params() {
        return data_params;
    }

    public void setData_params(List<String> data_params) {
        this.data_params = data_params;
    }

    public List<DataListItemBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DataListItemBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * Declared last but mapped like the other fields, under the key data_list.
     */
    private List<DataListItemBean> data_list;

}
