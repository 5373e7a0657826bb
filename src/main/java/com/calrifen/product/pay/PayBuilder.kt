/*
 * Holds the settings for one payment request and runs it through a headless PayFragment attached
 * to the given activity. isMerge chooses between the single order id in parameter and the id list
 * in parameters.
 */
package com.calrifen.product.pay

class PayBuilder(private val activity: androidx.fragment.app.FragmentActivity,
                 private var isMerge:Boolean=false,
                 private val parameter:String="",
                 private val parameters:MutableList<String> = mutableListOf(),
                 private var orderType:Int=1) {

    // 获取ActivityFragment对象
    private fun getInvisibleFragment(): PayFragment {
        // Reuses the fragment already added under TAG, so repeated requests share one instance and
        // overwrite its stored order data. commitNow attaches a new fragment synchronously, so
        // requestNow runs on an attached fragment.
        val fragmentManager = activity.supportFragmentManager
        val existedFragment = fragmentManager.findFragmentByTag(TAG)
        val payFragment: PayFragment =
            if (existedFragment != null) {
                existedFragment as PayFragment
            } else {
                val invisibleFragment = PayFragment()
                fragmentManager.beginTransaction().add(invisibleFragment, TAG).commitNow()
                invisibleFragment
            }
        return payFragment
    }

    fun request() {
        getInvisibleFragment().requestNow(null,isMerge,parameter,parameters,orderType)
    }

    /**
     * The callback is forwarded unchanged.
     */
    fun request(callback: ((String) -> Unit)?=null) {
        getInvisibleFragment().requestNow(callback,isMerge,parameter,parameters,orderType)
    }
}
