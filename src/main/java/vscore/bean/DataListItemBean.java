package vscore.bean;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One item of a card: its title, its picture (an address or the name of a bundled icon) and what
 * a tap on it does.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DataListItemBean {
    private String title;
    private String picsrc;
    private ActionBean action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicsrc() {
        return picsrc;
    }

    public void setPicsrc(String picsrc) {
        this.picsrc = picsrc;
    }

    public ActionBean getAction() {
        return action;
    }

    public void setAction(ActionBean action) {
        this.action = action;
    }
}
