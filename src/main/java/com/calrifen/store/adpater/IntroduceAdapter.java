/*
 * Shows a product's introduction images as a vertical run of squares, each as wide as the screen.
 * The image list is fixed at construction and read by reference. Each bind resizes the image view
 * first and then loads the image through Glide.
 */
package com.calrifen.store.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.glide.GlideUtils;
import com.obnolia.common.log.MLog;
import com.obnolia.common.utils.BaseUtils;
import com.obnolia.common.utils.ScreenUtils;
import com.calrifen.product.plant.bean.GoodsDetailsB;
import com.calrifen.store.R;

import java.util.List;

public class IntroduceAdapter extends RecyclerView.Adapter<IntroduceAdapter.ViewHolder> {
    private Context context;
    private List<GoodsDetailsB.IntroductionImagesBean> imgList;

    public IntroduceAdapter(Context context, List<GoodsDetailsB.IntroductionImagesBean> imgS) {
        this.context = context;
        this.imgList = imgS;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.introduce_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // This cast requires the image view's parent in introduce_item to be a RelativeLayout; any
        // other parent throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iv_introduce_item.getLayoutParams();


        //宽高都取屏幕宽度
        layoutParams.width = ScreenUtils.getScreenWidth();

        // Setting the height equal to the width makes each cell square, so a 1080-pixel-wide
        // screen gives 1080×1080 cells.
        layoutParams.height = ScreenUtils.getScreenWidth();


        holder.iv_introduce_item.setLayoutParams(layoutParams);


        // Guards the load; when the list is empty the count is taken from the same list, so no
        // rows should be bound.
        if (!BaseUtils.isEmptyList(imgList)) {
            GlideUtils.showIroduceWidth(context, imgList.get(position).getIntroduction_image(), holder.iv_introduce_item);
        }
    }

    @Override
    public int getItemCount() {
        // Logs the count on every call, and RecyclerView calls this often.
        MLog.i("zsh", BaseUtils.getListSize(imgList) + "");
        return BaseUtils.getListSize(imgList);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_introduce_item;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_introduce_item = itemView.findViewById(R.id.iv_introduce_item);
        }
    }
}
