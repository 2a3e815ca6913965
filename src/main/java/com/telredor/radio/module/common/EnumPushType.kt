package com.telredor.radio.module.common

/**
 * Each push kind maps to a fixed string code, "1" through "8".
 */
enum class EnumPushType(var type: String) {

    ProgramType("1"),           //推送电台

    IndustryType("2"),          //行业

    BrandType("3"),             //品牌

    DjType("4"),                //主播

    H5Type("5"),                //H5活动

    GenreType("6"),             //推送分类

    SenceType("7"),             //推送场景

    MsgCenterType("8")          //消息中心

}
