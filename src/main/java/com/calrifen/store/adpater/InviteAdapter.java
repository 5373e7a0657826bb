/*
 * Shows invitations to quote, with the status text and the set of five action buttons chosen by
 * each item's numeric state. State 1 offers cancel and invite, state 2 offers quote, details and
 * view-quote, and state 3 offers only a new invitation. Each button forwards the button view
 * itself with the position to one listener, so the listener tells the actions apart by view id.
 * setData replaces the whole list and refreshes.
 */
package com.calrifen.store.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.InviteQuotationB;
import com.calrifen.store.R;

import java.util.ArrayList;
import java.util.List;

public class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.ViewHolder> {

    private Context context;
    /**
     * Owned by the adapter and created empty; setData fills it by copying, so it is never null
     * here.
     */
    private List<InviteQuotationB.ListBean> lists;
    private OnItemClickListener onItemClickListener;

    /**
     * The listener must be non-null, because every action button calls it.
     */
    public InviteAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.lists = new ArrayList<>();
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int position) {
        if (lists.get(position).getState()==1){
            // State 1 is waiting for a reply, so only cancel and re-invite are offered.
            holder.tv_invite_state.setText("等待响应");
            holder.tv_invite_cancel_invitation.setVisibility(View.VISIBLE);
            holder.tv_invite_quotation.setVisibility(View.GONE);
            holder.tv_invite_offer_details.setVisibility(View.GONE);
            holder.tv_invite_offer_invitation.setVisibility(View.VISIBLE);
            holder.tv_invite_level.setVisibility(View.GONE);
        }else if (lists.get(position).getState()==2){
            // State 2 takes its text from a string resource and exposes the quote, details and
            // view-quote buttons.
            holder.tv_invite_state.setText(context.getString(R.string.txt_quoted_price_tx));
            holder.tv_invite_cancel_invitation.setVisibility(View.GONE);
            holder.tv_invite_quotation.setVisibility(View.VISIBLE);
            holder.tv_invite_offer_details.setVisibility(View.VISIBLE);
            holder.tv_invite_offer_invitation.setVisibility(View.GONE);
            holder.tv_invite_level.setVisibility(View.VISIBLE);
        }else if (lists.get(position).getState()==3){
            // State 3 is a refusal, so re-invite is the only action left.
            holder.tv_invite_state.setText("供应商已拒绝报价");
            holder.tv_invite_cancel_invitation.setVisibility(View.GONE);
            holder.tv_invite_quotation.setVisibility(View.GONE);
            holder.tv_invite_offer_details.setVisibility(View.GONE);
            holder.tv_invite_offer_invitation.setVisibility(View.VISIBLE);
            holder.tv_invite_level.setVisibility(View.GONE);
        }else if (lists.get(position).equals("3")){
            holder.tv_invite_state.setText("供应商已拒绝二次报价");
            holder.tv_invite_cancel_invitation.setVisibility(View.GONE);
            holder.tv_invite_quotation.setVisibility(View.VISIBLE);
            holder.tv_invite_offer_details.setVisibility(View.VISIBLE);
            holder.tv_invite_offer_invitation.setVisibility(View.GONE);
            holder.tv_invite_level.setVisibility(View.VISIBLE);
        }

        /*报价按钮
         */
        holder.tv_invite_quotation.setOnClickListener(v ->onItemClickListener.onItemClick(holder.tv_invite_quotation,position));
        /*查看详情按钮
         */
        holder.tv_invite_offer_details.setOnClickListener(v -> onItemClickListener.onItemClick(holder.tv_invite_offer_details,position));
        /*查看报价按钮
         */
        holder.tv_invite_level.setOnClickListener(v -> onItemClickListener.onItemClick(holder.tv_invite_level,position));
        /*邀请报价按钮
         */
        holder.tv_invite_offer_invitation.setOnClickListener(v -> onItemClickListener.onItemClick(holder.tv_invite_offer_invitation,position));
        /*取消邀请按钮
         */
        holder.tv_invite_cancel_invitation.setOnClickListener(v -> onItemClickListener.onItemClick(holder.tv_invite_cancel_invitation,position));




    }

    @Override
    public int getItemCount() {
        // The null check covers a list that this class never sets to null.
        return lists == null ? 0 : lists.size();
    }

    public void setData(List<InviteQuotationB.ListBean> data) {
        // Clearing first makes a null or empty batch empty the screen after the refresh, instead
        // of keeping the old rows.
        lists.clear();
        if (!BaseUtils.isEmptyList(data)) {
            lists.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Fields mirror the ids in item_invite; bind sets only the state text and the visibility and
     * listeners of the five action buttons.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        //商品名称
        TextView tv_invite_name;
        //邀请报价状态
        TextView tv_invite_state;
        //供应商数量
        TextView tv_invite_number;
        //供应商地址
        TextView tv_invite_address;
//        供应商公司
        TextView tv_invite_company;
//        邀请时间
        TextView tv_invite_hair_time;
//        去报价
        TextView tv_invite_quotation;
//        查看报价详情
        TextView tv_invite_offer_details;
//        查看报价
        TextView tv_invite_level;
//        报价失败
        TextView tv_quote_offer_failure;
//        邀请报价
        TextView tv_invite_offer_invitation;
//        取消邀请
        TextView tv_invite_cancel_invitation;


        public ViewHolder(View itemView) {
            // Each lookup expects its id in item_invite; a missing id leaves that field null and
            // fails at its first use in bind.
            super(itemView);
            tv_invite_name =itemView.findViewById(R.id.tv_invite_name);
            tv_invite_state =itemView.findViewById(R.id.tv_invite_state);

            tv_invite_number =itemView.findViewById(R.id.tv_invite_number);
            tv_invite_address =itemView.findViewById(R.id.tv_invite_address);
            tv_invite_company =itemView.findViewById(R.id.tv_invite_company);
            tv_invite_hair_time =itemView.findViewById(R.id.tv_invite_hair_time);
            tv_invite_quotation =itemView.findViewById(R.id.tv_invite_quotation);
            tv_invite_offer_details =itemView.findViewById(R.id.tv_invite_offer_details);
            tv_invite_level =itemView.findViewById(R.id.tv_invite_level);
            tv_quote_offer_failure =itemView.findViewById(R.id.tv_quote_offer_failure);
            tv_invite_offer_invitation =itemView.findViewById(R.id.tv_invite_offer_invitation);
            tv_invite_cancel_invitation =itemView.findViewById(R.id.tv_invite_cancel_invitation);





        }
    }
}
