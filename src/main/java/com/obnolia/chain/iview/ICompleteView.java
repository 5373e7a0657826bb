package com.obnolia.chain.iview;

import com.obnolia.common.base.iview.IView;
import com.obnolia.common.base.model.UploadB;
import com.calrifen.product.plant.bean.UserSimpleB;

/**
 * Profile completion page.
 */
public interface ICompleteView extends IView {

    void checkUserNameIllegal(String tip);

    void checkUserNameSuccess();

    /**
     * The server refused the nickname; tip says why.
     */
    void checkNickNameIIIegal(String tip);

    void checkNickNameSuccess();

    void updateDataSuccess(UserSimpleB userSimpleB);

    /**
     * Result of the avatar upload; uploadB is null when it failed.
     */
    void uploadAvatorResult(boolean isSuccess, UploadB uploadB);
}
