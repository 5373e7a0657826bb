package com.obnolia.common.base.model.eventBus

/**
 * 功能：重新获取店铺信息
 */
class StoreRefreshModel()
