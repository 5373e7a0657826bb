package com.calrifen.mine.iview;

import com.obnolia.common.base.iview.IView;
import com.obnolia.common.base.model.UploadB;
import com.calrifen.product.plant.BannerP;
import com.calrifen.product.plant.GoodsListData;
import com.calrifen.product.plant.UserAuthP;

/**
 * View callbacks for the personal-centre screen: a presenter reports avatar upload, profile
 * update, recommended goods, banners and authentication info. The avatar result comes with a
 * success flag alongside the UploadB, and auth info comes with an extra int argument.
 */
public interface IMineView extends IView{
    /**
     * 上传用户头像成功
     *
     * @param data
     */
    void uploadAvatarResult(boolean upload,UploadB data);

    /**
     * 更新个人信息成功
     */
    void onUpdatePersonInfoSuccess();

    /**
     * 获取more Recommend信息成功
     * @param bean
     */
    void getMoreRecommendSuccess(GoodsListData bean);
    /**
     * 获取用户认证信息成功
     */
    void getUserAuthSuccess(int purchaseOrSe, UserAuthP bean);
    /**
     * <pre>
     *    desc  : 获取banner
     * </pre>
     */
    void getBannerSuccess(BannerP bannerP);
}
