/*
 * Holds one tab's settings as plain properties, filled and read by
 * RouterListItemBean$$JsonObjectMapper through the getters and setters below. No method checks or
 * converts any value.
 */
package vscore.bean;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One tab of a page: the route it opens, its titles, colours ("0xRRGGBB") and images in the
 * normal and selected state, the web address of a web tab, and whether it shows a red dot.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class RouterListItemBean {
    /**
     * Every string property stays null until the matching JSON key is parsed, and a null one is
     * left out when the bean is serialized.
     */
    private String route;
    private String normal_title;
    private String selected_title;
    private String normal_color;
    private String selected_color;
    private String normal_image;
    private String selected_image;
    private String h5url;
    /**
     * Defaults to false when the key is absent. The mapper reaches it through isHot and setHot,
     * under the JSON key isHot.
     */
    private boolean isHot;

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getNormal_title() {
        return normal_title;
    }

    public void setNormal_title(String normal_title) {
        this.normal_title = normal_title;
    }

    public String getSelected_title() {
        return selected_title;
    }

    public void setSelected_title(String selected_title) {
        this.selected_title = selected_title;
    }

    public String getNormal_color() {
        return normal_color;
    }

    public void setNormal_color(String normal_color) {
        this.normal_color = normal_color;
    }

    public String getSelected_color() {
        return selected_color;
    }

    public void setSelected_color(String selected_color) {
        this.selected_color = selected_color;
    }

    public String getNormal_image() {
        return normal_image;
    }

    public void setNormal_image(String normal_image) {
        this.normal_image = normal_image;
    }

    public String getSelected_image() {
        return selected_image;
    }

    public void setSelected_image(String selected_image) {
        this.selected_image = selected_image;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    @Override
    public String toString() {
        // Built for logs. String properties appear in single quotes, a null one as 'null', and
        // isHot unquoted, e.g. RouterListItemBean{route='null', ..., isHot=false}.
        return "RouterListItemBean{route='" + route + "', normal_title='" + normal_title + "', selected_title='"
                + selected_title + "', normal_color='" + normal_color + "', selected_color='" + selected_color
                + "', normal_image='" + normal_image + "', selected_image='" + selected_image + "', h5url='"
                + h5url + "', isHot=" + isHot + "}";
    }
}
