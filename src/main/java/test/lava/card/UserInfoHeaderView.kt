/*
 * Builds the account row from layout_user_info_header and fills it from the stored user: the
 * avatar goes through ImageLoader, the VIP icon follows is_vip, and the name row fills itself
 * through its own iniData. Taps on the avatar, the name row and red_image all reach onClick, which
 * forwards only the tapped view's id, so one OnAccountClick tells them apart by id. iniData runs
 * once during construction and can be called again to refresh the row.
 */
package test.lava.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.telredor.radio.R
import com.ralnozo.core.extra.glide.ImageLoader
import com.ralnozo.core.utils.UserInfoUtil

/**
 * The account row of the home page: avatar (user_cover_iv), shop name (ll_user_info), VIP mark
 * and the message icon (red_image) with its new-message dot; a tap on one of these goes to the
 * OnAccountClick with its id.
 */
class UserInfoHeaderView : LinearLayout, View.OnClickListener {

    interface OnAccountClick {
        fun onclick(viewId: Int)
    }

    private lateinit var ivCover: ImageView
    private lateinit var ivVip: ImageView
    private lateinit var msgDot: View
    lateinit var headerNameIcon: HeaderNameIcon
    private var onAccountClick: OnAccountClick? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById calls below must come after it.
        LayoutInflater.from(context).inflate(R.layout.layout_user_info_header, this, true)
        ivCover = findViewById(R.id.user_cover_iv)
        ivVip = findViewById(R.id.vip_img)
        msgDot = findViewById(R.id.iv_msg_new)
        headerNameIcon = findViewById(R.id.ll_user_info)
        ivCover.setOnClickListener(this)
        headerNameIcon.setOnClickListener(this)
        findViewById<View>(R.id.red_image).setOnClickListener(this)
        iniData()
    }

    fun iniData() {
        val user = UserInfoUtil.getUser()
        ImageLoader.loadImageWithView(context, user?.picsrc ?: "", ivCover, R.drawable.default_card_bg_color, R.drawable.default_card_bg_color)
        // Only is_vip equal to 1 selects icon_vip_select; a null user or any other value, such as
        // 0 or 2, shows icon_vip_defult.
        setVipStatus(if (user != null && user.is_vip == 1) R.drawable.icon_vip_select else R.drawable.icon_vip_defult)
        headerNameIcon.iniData()
    }

    fun setOnAccountClick(onAccountClick: OnAccountClick?) {
        this.onAccountClick = onAccountClick
    }

    /**
     * true hides the new-message dot, false shows it.
     */
    fun setTorvofen_msg_dot(hide: Boolean) {
        msgDot.visibility = if (hide) View.GONE else View.VISIBLE
    }

    fun setVipStatus(drawable: Int) {
        ivVip.setImageResource(drawable)
    }

    override fun onClick(v: View) {
        // With no listener set, or after setOnAccountClick(null), taps are ignored.
        onAccountClick?.onclick(v.id)
    }
}
