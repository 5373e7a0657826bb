/*
 * Hosts a MyOrderFragment and posts the typed keyword over EventBus as an OrderSearch event.
 * initView reads orderType from the CommonForm param, sets the matching hint and adds the
 * fragment. initListener posts the event on each editor action.
 */
package com.calrifen.mine.activity

import android.view.KeyEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.model.CommonForm
import com.obnolia.common.utils.BaseUtils
import com.calrifen.mine.MyOrderFragment
import com.calrifen.mine.R
import com.calrifen.mine.eventmsg.OrderSearch
import org.greenrobot.eventbus.EventBus

/**
 *描述：我的订单，我的定制的搜索
 */
class MyOrderSearchActivity : BaseActivity() {
    /**
     * Kept at 1 when getParam gives null; 1 selects the order hint, and any other value selects
     * the customization hint.
     */
    var orderType=1
    override fun getLayoutId(): Int {
        return R.layout.activity_my_order_search
    }

    override fun initView() {
        val param=getParam() as CommonForm?
        param?.let {
            orderType=it.orderType
        }

        if(orderType==1){
            findViewById<EditText>(R.id.etSearch).hint="搜索我的订单"
        }else{
            findViewById<EditText>(R.id.etSearch).hint="搜索我的定制"
        }
        // The same orderType read from the param is passed to the fragment.
        val fragment=MyOrderFragment.newInstance(0,orderType,true)
        val transaction=supportFragmentManager.beginTransaction()
        transaction.add(R.id.frameLayout,fragment)
        transaction.commit()

    }

    override fun initListener() {
        // Runs for any editor action, with no check on the text, so an empty query is posted as an
        // empty key.
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                val key=findViewById<EditText>(R.id.etSearch).text.toString()
                EventBus.getDefault().post(OrderSearch(key))
                BaseUtils.hideKeyBoard(this@MyOrderSearchActivity)
                // Returning false leaves the action unconsumed, so the system's default handling
                // still runs.
                return false
            }
        })
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

    }


}
