/*
 * Plain holder for one action's JSON fields, which LoganSquare reads and writes through these
 * getters and setters under keys equal to the field names. action and self_actions both hold a
 * SelfActionBean, action_param holds a list of strings, and the rest are plain strings.
 */
package vscore.bean;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class ActionBean {
    private SelfActionBean action;
    /**
     * Null when the JSON value was not an array; may hold null items.
     */
    private List<String> action_param;
    private String action_type;
    private String jump_route;
    private String link_module;
    /**
     * Same type as action but filled from its own self_actions key.
     */
    private SelfActionBean self_actions;

    public SelfActionBean getAction() {
        return action;
    }

    public void setAction(SelfActionBean action) {
        this.action = action;
    }

    public SelfActionBean getSelf_actions() {
        return self_actions;
    }

    public void setSelf_actions(SelfActionBean self_actions) {
        this.self_actions = self_actions;
    }
    public String getLink_module() {
        return link_module;
    }

    public void setLink_module(String link_module) {
        this.link_module = link_module;
    }
    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getJump_route() {
        return jump_route;
    }

    public void setJump_route(String jump_route) {
        this.jump_route = jump_route;
    }

    public List<String> getAction_param() {
        return action_param;
    }

    public void setAction_param(List<String> action_param) {
        this.action_param = action_param;
    }
}
