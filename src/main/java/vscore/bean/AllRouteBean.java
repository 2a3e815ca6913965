/*
 * Holds the all_route list of RouterItemBean entries, which LoganSquare maps through the getter
 * and setter.
 */
package vscore.bean;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class AllRouteBean {
    private List<RouterItemBean> all_route;

    public List<RouterItemBean> getAll_route() {
        return all_route;
    }

    public void setAll_route(List<RouterItemBean> all_route) {
        this.all_route = all_route;
    }
}
