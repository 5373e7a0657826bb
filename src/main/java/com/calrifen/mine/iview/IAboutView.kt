/*
 * View contract through which AboutPresenter delivers a non-null version-check result.
 */
package com.calrifen.mine.iview

import com.obnolia.common.base.iview.IView
import com.obnolia.common.base.model.VersionModel

interface IAboutView : IView {
    fun checkSuccess(data: VersionModel)
}
