package com.obnolia.message.listener

/**
 * Callback reporting the position of a clicked notice navigator item.
 */
interface NoticeNavigatorItemListener {

    fun onClick(position: Int)


}
