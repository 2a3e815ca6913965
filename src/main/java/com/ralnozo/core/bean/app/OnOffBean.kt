/*
 * Holds integer switches read from JSON by LoganSquare. isFiveSenses is true only when five_senses
 * is exactly 1, and keep_alive travels under the JSON key "keep-alive".
 */
package com.ralnozo.core.bean.app

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
class OnOffBean {

    var five_senses: Int = 0 // 0-关闭5感提示 1-开启 5感提示

    val isFiveSenses: Boolean
        get() = five_senses == 1

    @JsonField(name = ["keep-alive"])
    var keep_alive: Int = 0

    var hardwear_introduce: Int = 0

    var monitor_remote_control = -1

}
