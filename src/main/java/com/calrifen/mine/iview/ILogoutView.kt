/*
 * View contract for LogoutPresenter: the eligibility check result, then the logout confirmation.
 */
package com.calrifen.mine.iview

import com.obnolia.common.base.iview.IView
import com.calrifen.product.plant.LogoutState

interface ILogoutView : IView{
    fun checkLogout(data: LogoutState)
    fun logoutSuccess()
}
