/* Stand-in for RxEasyHttp (com.zhouyou.http), which no registry serves: only the members this app calls. */
package com.zhouyou.http.subsciber;

import android.app.Dialog;

/** Supplies the dialog a ProgressDialogCallBack shows while its request runs. */
public interface IProgressDialog {
    Dialog getDialog();
}
