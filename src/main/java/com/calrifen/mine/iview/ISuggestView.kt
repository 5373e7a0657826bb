/*
 * View contract SuggestPresenter notifies once a feedback submission has succeeded.
 */
package com.calrifen.mine.iview

import com.obnolia.common.base.iview.IView

interface ISuggestView : IView {
    fun feedbackSuccess()
}
