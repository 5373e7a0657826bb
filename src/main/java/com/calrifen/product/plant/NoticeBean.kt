/*
 * Mutable notice record with defaults on every field, so it can be built empty; goodsInfo stays
 * null unless goods details are attached.
 */
package com.calrifen.product.plant

data class NoticeBean(
    var id: Int=0,
    var content: String="",
    var type: Int=0,
    var time: String="",
    var state:Int=0,
    var title:String="",
    var  imgUrl: String="",
    var resultMsg:String="",
    var avatarUrl:String="",
    var activityPath:String="",
    var method:Int=0,
    var timeStamp:Long=0,
    var goodsInfo: NoticeGoodsBean? = null,
    var isNeedShowTime: Boolean = false// 时间显示标记
)
