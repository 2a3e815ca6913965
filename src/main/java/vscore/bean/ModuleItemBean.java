package vscore.bean;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One card of a page: its kind (ui_type), how it draws (inherited ui_list and ui_attribute) and
 * where its items come from (data).
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class ModuleItemBean extends UiListItemBean {
    private String ui_type;
    private DataItemBean data;

    public String getUi_type() {
        return ui_type;
    }

    public void setUi_type(String ui_type) {
        this.ui_type = ui_type;
    }

    public DataItemBean getData() {
        return data;
    }

    public void setData(DataItemBean data) {
        this.data = data;
    }
}
