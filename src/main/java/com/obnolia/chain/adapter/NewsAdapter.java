/*
 * Binds news items, each with a rounded image, a title, a publish time and a click listener that
 * opens the item's jump URL. BaseAdapter supplies item storage, and initViewData receives each
 * holder together with the item to show in it. This class only fills views and creates holders.
 */
package com.obnolia.chain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obnolia.chain.R;
import com.obnolia.common.base.adapter.BaseAdapter;
import com.obnolia.common.glide.GlideUtils;
import com.calrifen.product.plant.HomeListP;

public class NewsAdapter extends BaseAdapter<NewsAdapter.ViewHolder, HomeListP.InformationListBean> {


    @Override
    public void initViewData(ViewHolder viewHolder, HomeListP.InformationListBean infoBean) {
        Context context = viewHolder.itemView.getContext();
        // The last argument sets the corner rounding of the image to 4.
        GlideUtils.showImageViewToRoundedCorners(context, infoBean.getUrl(), viewHolder.iv_adv,4);
        viewHolder.tv_title.setText(infoBean.getTitle());
        viewHolder.tv_time.setText(infoBean.getPublicTime());
        // The listener captures the bean itself, so a click opens this item's URL even if the list
        // changes later.
        viewHolder.itemView.setOnClickListener(new NewsItemClickListener(this, infoBean));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with BaseAdapter's currentActivity rather than the parent's context.
        return new ViewHolder( LayoutInflater.from(currentActivity)
                .inflate(R.layout.item_news, parent, false));
    }

    class ViewHolder extends BaseAdapter.CustomViewHolder {

        ImageView iv_adv;
        TextView tv_title;
        TextView tv_time;

        protected ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void initView() {
            // The view lookups live here rather than in the constructor; findViewById is the
            // CustomViewHolder helper.
            iv_adv = findViewById(R.id.iv_adv);
            tv_title = findViewById(R.id.tv_title);
            tv_time = findViewById(R.id.tv_time);
        }
    }
}
