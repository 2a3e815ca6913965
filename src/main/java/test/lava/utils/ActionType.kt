package test.lava.utils

/**
 * The action_type of a VS item's action (vscore.bean.SelfActionBean).
 */
enum class ActionType(val type: String) {
    /** Opens the page of link_route (brand_details and industry_info with link_id) on top. */
    JUMP_NEW_PAGE("jump_new_page"),
    /** Shows the discover page's tab of link_route (the discover page is already shown). */
    JUMP_EQUATIVE_PAGE("jump_equative_page"),
    /** Switches to the discover page, then shows its tab of link_route. */
    STRIDE_APPOINT_JUMP("stride_appoint_jump"),
    /** Plays the program link_id. */
    PLAY_PROGRAM("play_program")
}
