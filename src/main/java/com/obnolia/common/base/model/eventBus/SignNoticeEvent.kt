package com.obnolia.common.base.model.eventBus

/**
 * 功能：消息通知
 */
data class SignNoticeEvent(var count : Int = 0)
