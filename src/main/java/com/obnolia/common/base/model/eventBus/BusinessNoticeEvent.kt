/*
 * Holds an action code, default -1, and a notice count, default zero.
 */
package com.obnolia.common.base.model.eventBus

data class BusinessNoticeEvent (
    var action:Int = -1,
    var noticeNum:Int = 0
)
