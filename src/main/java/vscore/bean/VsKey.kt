/*
 * Defines a set of fixed string keys and one shared map from string keys to RouterItemBean, all
 * held in the companion object of VsKey. Other code reads the constants by name, such as
 * VsKey.HOME_PAGE, and compares or looks things up by their string values. The map is one instance
 * for the whole program, so every caller reads and writes the same entries.
 */
package vscore.bean

import java.util.HashMap

/**
 * VsKey has no instance members, so it never needs to be constructed; callers reach every member
 * through the companion.
 */
class VsKey {

    companion object {

        const val MAX = "max"
        const val MID = "mid"
        /**
         * MAX_COUNT is a String, not an Int, so numeric use needs parsing; "-1".toInt() gives -1.
         */
        const val MAX_COUNT = "-1"


        @JvmStatic
        val routeMap = HashMap<String, RouterItemBean>()

        const val _PN = "_pn"
        const val _SZ = "_sz"
        const val _BRAND_ID = "brand_id"
        const val _RADIO_ID = "radio_id"
        const val _TYPE = "type"
        const val _NUMBER = "number"

        const val HEADER_TXT_BTN = "header_txt_btn"
        const val DISCOVER_SCENE = "discover_scene"
        const val DISCOVER_INDUSTRY = "discover_industry"
        const val DISCOVER_GENRE = "discover_genre"
        const val DISCOVER_BRAND = "discover_brand"
        const val DISCOVER_DJ = "discover_dj"
        const val INDUSTRY_INFO = "industry_info"
        const val H5_WEBVIEW = "h5_webview"
        /**
         * String comparison is case-sensitive, so only "AD" matches this key, not "ad".
         */
        const val AD = "AD"
        const val USER_PROPERTY_GATHER = "user_property_gather"
        const val USER_EDIT_SHOP_NAME_PAGE = "user_edit_shop_name_page"

        const val USER_SHOP_NAME_HEADER_IMG = "user_shop_name_header_img"
        const val USER_HARDWEAR = "user_hardwear"
        const val USER_INFO_PAGE = "user_info_page"
        const val BRAND_DETAILS = "brand_details"
        /**
         * Matching uses the value "user_attention", not a string built from the constant's name.
         */
        const val USER_COLLECTION = "user_attention"
        const val DISCOVER_ACTIVITY = "discover_activity"
        const val PLAY_RECENTLY = "play_recently"
        const val USER_PLAY_PLAN = "user_play_plan"
        const val USER_PLAY_SPOT = "user_play_spot"
        const val USER_DOWNLOAD = "user_download"

        const val PAGE_NAVIGITOR_HORIZONTAL_ITEMS = "page_navigitor_horizontal_items"
        const val PAGE_NAVIGITOR_HORIZONTAL_ITEMS_5MAX = "page_navigitor_horizontal_items_5max"
        const val SELF_PAGE_NAVIGITOR = "self_page_navigitor"
        const val TABBAR = "tabbar"
        /**
         * The value is "new_home_page", which stays distinct from HOME_PAGE's "home_page".
         */
        const val QIANQIAN_PAGE = "new_home_page"
        const val HOME_PAGE = "home_page"
        const val DISCOVER_PAGE = "discover_page"
        const val PROFILE_PAGE = "profile_page"
        const val IMG_VIEW_WITH_INSIDE_MANY_LABEL_ITEM = "img_view_with_inside_many_label_item"
        const val IMG_VIEW_WITH_INSIDE_ICON_MANY_LABEL_ITEM = "img_view_with_inside_icon_many_label_item"
        const val HISTORY_SONGLIST_ITEM = "img_view_with_many_label_item"
        const val RECTANGLE_ITEM_WITH_BOTTOM_TITLE = "rectangle_item_with_bottom_title"
        const val SQUARE_ITEM_WITH_INSIDE_TITLE = "square_item_with_inside_title"
        const val CAROUSEL_OPERATION_ITEMS = "carousel_operation_items"
        const val SQUARE_TEIM_WITH_BOTTOM_TITLE = "square_item_with_bottom_title"
        const val ROUND_ITEM_WITH_BOTTOM_TITLE = "round_item_with_bottom_title"
        const val LEFT_TITLE = "left_title"
        const val RIGHT_IMG = "right_img"
        const val LEFT_RIGHT_TITLE_HORIZONTAL_ITEMS = "left_right_title_horizontal_items"
        const val LEFT_RIGHT_TITLE_VERTICAL_ITEMS = "left_right_title_vertical_items"
        const val BOTH_TITLE_WITH_VERTICAL_ITEM = "both_title_with_vertical_item"
        const val INSERT_AD_ITEM = "single_img_view_item"
        const val SEGMENT_VIEW = "segment_view"
        const val TOP_SEARCH = "search_bar"
        const val VERTICAL_TABLE_LIST_VIEW = "vertical_table_list_view"

        const val PLAYER_PAGE = "player_page"

        const val THIS_TIME_HOT_SCENE_ITEM_STYLE = "double_deck_with_btn_item"

        const val RECOMMEND_GENRE_ITEM = "responsive_title_item"

        const val DISCOVER_RECOMMEND = "discover_recommend"

        // Parameter parsing is not implemented; always yields null.
        fun processParam(params: List<String>): HashMap<String, String>? {
            // The return type is nullable, so Kotlin callers need a null check or ?. before using
            // the result.
            return null
        }
    }


}
