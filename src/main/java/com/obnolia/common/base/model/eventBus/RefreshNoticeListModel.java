/*
 * Empty marker type with no fields, so it carries no data beyond its class.
 */
package com.obnolia.common.base.model.eventBus;

public class RefreshNoticeListModel {

}
