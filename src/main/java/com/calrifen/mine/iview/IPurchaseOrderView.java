/*
 * Marker view type that adds no callbacks beyond those of IView.
 */
package com.calrifen.mine.iview;

import com.obnolia.common.base.iview.IView;

public interface IPurchaseOrderView extends IView{
}
