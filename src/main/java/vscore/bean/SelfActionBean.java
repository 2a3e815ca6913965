package vscore.bean;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * An in-app action: its type (ActionType), the route it leads to and the id it opens there. Also
 * posted on the EventBus to switch the explore page's tab.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class SelfActionBean {
    private String action_type;
    private String link_route;
    private String link_id;

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getLink_route() {
        return link_route;
    }

    public void setLink_route(String link_route) {
        this.link_route = link_route;
    }

    public String getLink_id() {
        return link_id;
    }

    public void setLink_id(String link_id) {
        this.link_id = link_id;
    }
}
