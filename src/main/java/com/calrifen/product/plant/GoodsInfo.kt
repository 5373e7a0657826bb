/*
 * Holds one goods item's display data: id, area, name, image, stock, price, labels and type.
 * Equality is overridden so that the label array is compared by its content.
 */
package com.calrifen.product.plant

import java.math.BigDecimal

data class GoodsInfo(
    var spuId: Int = 0,//商品ID
    var area: String = "",//面积
    var goodsName: String = "",//商品名字
    var url: String = "",//图片地址
    var totalStore: Int = 0,
    var price: BigDecimal = BigDecimal.ZERO,//价格
    var label: Array<String> = arrayOf(),//标签
    var goodsType: Int = 1,//商品类型
) {
    // totalStore and goodsType are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GoodsInfo

        if (spuId != other.spuId) return false
        if (area != other.area) return false
        if (goodsName != other.goodsName) return false
        if (url != other.url) return false
        // BigDecimal equality is scale-sensitive, so 1.0 and 1.00 are not equal here.
        if (price != other.price) return false
        // Under ==, arrays compare by reference, so contentEquals is needed for equal labels in
        // the same order to match.
        if (!label.contentEquals(other.label)) return false
        return true
    }

    /**
     * The area field is left out of the hash. Equal objects still hash alike, because every hashed
     * field is also compared in equals.
     */
    override fun hashCode(): Int {
        var result = spuId
        result = 31 * result + goodsName.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + label.contentHashCode()
        return result
    }
}
