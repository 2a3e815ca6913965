package test.lava.card

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.telredor.radio.R
import com.ralnozo.core.utils.UserInfoUtil

/**
 * The shop's name and industry, tagged with its class name so the home page finds it
 * (getViewByTag) to show a new shop name.
 */
class HeaderNameIcon : LinearLayout {

    private lateinit var tvShopName: TextView
    private lateinit var tvIndustry: TextView

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_header_name_icon, this, true)
        tag = HeaderNameIcon::class.java.simpleName
        tvShopName = findViewById(R.id.tv_shop_name)
        tvIndustry = findViewById(R.id.tv_industry)
        iniData()
    }

    /**
     * Shows the signed-in shop's name (its account name when it has none) and industry.
     */
    fun iniData() {
        val user = UserInfoUtil.getUser()
        if (user == null || UserInfoUtil.isVisitUser()) {
            tvShopName.text = "游客"
            tvIndustry.text = ""
            return
        }
        tvShopName.text = if (TextUtils.isEmpty(user.sname)) user.uname else user.sname
        tvIndustry.text = user.industry_name ?: ""
    }
}
