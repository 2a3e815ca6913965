/*
 * Parses one layout route document in three ways: through the LoganSquare mappers, through a
 * LoganSquare serialize-then-parse round trip, and through Gson. The same check() runs on each
 * result, so all three paths must give the same fields.
 */
package vscore.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.gson.Gson;

import org.junit.Test;

/**
 * The layout routes (vs_all_json) through the hand-written LoganSquare mappers, which JsonUtil
 * uses for these @JsonObject beans, there and back, and alike through Gson.
 */
public class AllRouteBeanJsonTest {

    /**
     * Some numbers are quoted and some are not: vs_width is an unquoted 0.2 and data_count is the
     * string -1, so the beans must read both forms.
     */
    private static final String JSON = "{\"all_route\":[{\"route\":\"discover_page\","
            + "\"ui_normoal_value\":{\"vs_normal_color\":\"0x999999\",\"vs_selected_color\":\"0x000000\"},"
            + "\"route_list\":[{\"route\":\"discover_scene\",\"normal_title\":\"Scenes\",\"isHot\":true}],"
            + "\"modules\":[{\"ui_type\":\"self_page_navigitor\","
            + "\"ui_list\":{\"main_title\":{\"title\":\"Hot\"},\"main_img_view\":{\"vs_width\":0.2,\"vs_height\":\"0.3\"}},"
            + "\"ui_attribute\":{\"item_width\":0.25,\"item_height\":0.4},"
            + "\"data\":{\"data_count\":\"-1\",\"data_url\":\"/vs/list\",\"data_params\":[\"_pn\",\"_sz\"],"
            + "\"data_list\":[{\"title\":\"Plan\",\"picsrc\":\"home_plan\",\"action\":{\"action_type\":\"jump\","
            + "\"self_actions\":{\"action_type\":\"stride_appoint_jump\",\"link_route\":\"discover_scene\",\"link_id\":\"9\"}}}]}}]}]}";

    @Test
    public void layoutReadsAlikeThroughTheMappersAndGson() throws Exception {
        AllRouteBean mapped = LoganSquare.parse(JSON, AllRouteBean.class);
        check(mapped);
        // Serialising the mapped bean and parsing it again checks that writing keeps every field
        // that check() reads.
        check(LoganSquare.parse(LoganSquare.serialize(mapped), AllRouteBean.class));
        check(new Gson().fromJson(JSON, AllRouteBean.class));
    }

    private static void check(AllRouteBean all) {
        RouterItemBean page = all.getAll_route().get(0);
        assertEquals("discover_page", page.getRoute());
        assertEquals("0x999999", page.getUi_normoal_value().getVs_normal_color());
        assertEquals("Scenes", page.getRoute_list().get(0).getNormal_title());
        assertTrue(page.getRoute_list().get(0).isHot());
        ModuleItemBean module = page.getModules().get(0);
        assertEquals("self_page_navigitor", module.getUi_type());
        assertEquals("Hot", module.getUi_list().getMain_title().getTitle());
        // The size getters return strings even where the JSON held a number, so the value is
        // parsed first; a delta of 0 holds because the string 0.2 parses to the same float as
        // 0.2f.
        assertEquals(0.2f, Float.parseFloat(module.getUi_list().getMain_img_view().getVs_width()), 0f);
        assertEquals(0.4f, Float.parseFloat(module.getUi_attribute().getItem_height()), 0f);
        // getTotalCount turns the quoted data_count of -1 into the int -1.
        assertEquals(-1, module.getData().getTotalCount());
        DataListItemBean item = module.getData().getData_list().get(0);
        assertEquals("home_plan", item.getPicsrc());
        assertEquals("9", item.getAction().getSelf_actions().getLink_id());
    }
}
