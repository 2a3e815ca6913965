/*
 * Holds one function or module entry as four string fields, filled from a JSON object or left
 * empty; its Parcel constructor and writeToParcel carry no fields, so a parceled copy comes back
 * with empty strings.
 */
package vscore.bean

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonObject
import com.ralnozo.core.base.BaseModel

import org.json.JSONException
import org.json.JSONObject

/**
 * 功能/模块数据
 */

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
class NavigitorBean : BaseModel {
    var module_id: String? = ""//        //模块id
    var pic_source: String? = ""//         //图片地址
    var nav_desc: String? = ""//           功能说明
    var can_guide: String? = ""//          //是否可跳转

    constructor()

    // 不从 Parcel 读取任何字段
    constructor(parcel: Parcel) : this()

    /**
     * Delegates to this() first, then overwrites only the fields whose keys exist, so absent keys
     * keep the empty-string default.
     */
    @Throws(JSONException::class)
    constructor(jsonItem: JSONObject) : this() {
        if (jsonItem.has("module_id")) {
            module_id = jsonItem.getString("module_id")
        }
        if (jsonItem.has("pic_source")) {
            pic_source = jsonItem.getString("pic_source")
        }
        if (jsonItem.has("can_guide")) {
            can_guide = jsonItem.getString("can_guide")
        }
        if (jsonItem.has("nav_desc")) {
            nav_desc = jsonItem.getString("nav_desc")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes no fields, in step with the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<NavigitorBean> {
        override fun createFromParcel(parcel: Parcel): NavigitorBean {
            return NavigitorBean(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<NavigitorBean?> {
            return arrayOfNulls(size)
        }
    }


}
