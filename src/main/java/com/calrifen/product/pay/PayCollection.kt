/*
 * First step of the payment chain. parame builds a single-order PayBuilder, and parames builds a
 * merged one over a list of order ids.
 */
package com.calrifen.product.pay

class PayCollection(private val activity: androidx.fragment.app.FragmentActivity) {

    fun parame(parameter:String,orderType: Int):PayBuilder{
        return PayBuilder(activity,false,parameter,orderType = orderType)
    }

    fun parames(parameters: MutableList<String>,orderType: Int):PayBuilder{
        return PayBuilder(activity,true,parameters = parameters,orderType = orderType)
    }
}
