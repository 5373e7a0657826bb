/*
 * View callbacks for profile editing: the avatar upload result, as a success flag plus the
 * UploadB, and profile update success.
 */
package com.calrifen.mine.iview;

import com.obnolia.common.base.iview.IView;
import com.obnolia.common.base.model.UploadB;

public interface IPersonInformationView extends IView {
    /**
     * 上传用户头像回调
     *
     * @param data
     */
    void uploadAvatarResult(boolean upload, UploadB data);

    /**
     * <pre>
     *    desc 更新个人信息成功
     * </pre>
     */
    void onUpdatePersonInfoSuccess();
}
