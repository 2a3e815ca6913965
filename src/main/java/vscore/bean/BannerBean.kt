/*
 * Holds one banner entry as four string fields, built empty or from a JSON object; its Parcel side
 * writes and reads no fields, so a copy rebuilt through CREATOR keeps every field empty.
 */
package vscore.bean

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonObject
import com.ralnozo.core.base.BaseModel

import org.json.JSONException
import org.json.JSONObject

/**
 * Banner数据
 */

@JsonObject
class BannerBean : BaseModel {
    var banner_id: String? = ""//          //bannerId
    var pic_source: String? = ""//        图片地址
    var can_guide: String? = ""//         //是否可跳转
    var guide_url: String? = ""//         //跳转url

    constructor()

    // 不从 Parcel 读取任何字段
    constructor(source: Parcel) : this()

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Copies each key only when it is present, so a missing key leaves that field at its
     * empty-string default instead of making getString throw.
     */
    @Throws(JSONException::class)
    constructor(source: JSONObject) {
        if (source.has("banner_id")) {
            banner_id = source.getString("banner_id")
        }
        if (source.has("pic_source")) {
            pic_source = source.getString("pic_source")
        }
        if (source.has("can_guide")) {
            can_guide = source.getString("can_guide")
        }
        if (source.has("guide_url")) {
            guide_url = source.getString("guide_url")
        }

    }

    /**
     * Named CREATOR so Android can find it as the class's static creator field.
     */
    companion object CREATOR : Parcelable.Creator<BannerBean> {
        override fun createFromParcel(parcel: Parcel): BannerBean {
            return BannerBean(parcel)
        }

        override fun newArray(size: Int): Array<BannerBean?> {
            return arrayOfNulls(size)
        }
    }


}
