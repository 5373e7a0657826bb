/*
 * Maps the numeric invoice kinds 1 to 6 to their display labels, looked up by code.
 */
package com.calrifen.product.plant

enum class OpenInvoiceType(var key: Int = 1, var value: String = "增值税专用发票") {
    VAT_SPECIAL_INVOICE(1, "增值税专用发票"),
    VAT_COMMON_INVOICE(2, "增值税普通发票"),
    COMMON_NATIONAL_INVOICE(3, "普通国税发票"),
    COMMON_LOCAL_INVOICE(4, "普通地税发票"),
    RECEIPT(5, "收据"),
    NOT_INVOICE(6, "不开发票");

    fun key(): Int {
        return key
    }

    fun value(): String {
        return value
    }

    companion object {
        /**
         * Scans entries in declaration order; an unmatched code, such as 0 or 7, returns the
         * default-marked label instead of throwing.
         */
        fun getValue(code: Int): String {
            for (type in values()) {
                if (type.key() == code) {
                    return type.value()
                }
            }
            return "增值税专用发票(默认)"
        }

    }
}
