/*
 * Carries an action code, -1 by default, and a notice count starting at zero.
 */
package com.obnolia.common.base.model.eventBus

data class SystemNoticeEvent (
        var action:Int = -1,
        var noticeNum:Int = 0
)
