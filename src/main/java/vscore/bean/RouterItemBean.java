package vscore.bean;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * One page of the configurable layout ("tabbar", "home_page", "discover_page"...): its tabs
 * (route_list), the tab colours used when a tab sets none, and its cards (modules). Read and
 * written through its accessors by RouterItemBean$$JsonObjectMapper.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class RouterItemBean {
    private String route;
    private List<RouterListItemBean> route_list;
    private UiNormoalValue ui_normoal_value;
    private List<ModuleItemBean> modules;

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public List<RouterListItemBean> getRoute_list() {
        return route_list;
    }

    public void setRoute_list(List<RouterListItemBean> route_list) {
        this.route_list = route_list;
    }

    public UiNormoalValue getUi_normoal_value() {
        return ui_normoal_value;
    }

    public void setUi_normoal_value(UiNormoalValue ui_normoal_value) {
        this.ui_normoal_value = ui_normoal_value;
    }

    public List<ModuleItemBean> getModules() {
        return modules;
    }

    public void setModules(List<ModuleItemBean> modules) {
        this.modules = modules;
    }

    /**
     * Tab text colours of the page, "0xRRGGBB".
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
    public static class UiNormoalValue {
        private String vs_normal_color;
        private String vs_selected_color;

        public String getVs_normal_color() {
            return vs_normal_color;
        }

        public void setVs_normal_color(String vs_normal_color) {
            this.vs_normal_color = vs_normal_color;
        }

        public String getVs_selected_color() {
            return vs_selected_color;
        }

        public void setVs_selected_color(String vs_selected_color) {
            this.vs_selected_color = vs_selected_color;
        }
    }
}
