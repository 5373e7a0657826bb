/*
 * Binds each quotation entry to a row of R.layout.item_already_offer, showing product, time,
 * amount, area, company and end time. It uses the entry's integer state to decide which action
 * buttons appear and how they look. The list and context come from the constructor and are held by
 * reference, so a caller that changes the list must notify the adapter itself. Every tappable part
 * of a row, including the row layout, calls the single OnItemAlreadyClickListener with the tapped
 * view, the bound position and the quotation id, and the caller tells the actions apart by view.
 */
package com.calrifen.store.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.bean.SaleQuotationB;
import com.calrifen.store.R;

import java.util.List;

public class AlreadyOfferAdapter extends RecyclerView.Adapter<AlreadyOfferAdapter.ViewHolder> {

    /**
     * The list belongs to the caller and is read on every bind and count; nothing in this adapter
     * adds to, removes from or replaces it.
     */
    private List<SaleQuotationB.ListBean> lists;
    /**
     * Used only to resolve colours for the details and direct buttons; the state label colour is
     * read through the row's own context instead.
     */
    private Context context;
    /**
     * Receives every click from every row; it must be non-null before any row is tapped, or the
     * click lambdas throw a NullPointerException.
     */
    private OnItemAlreadyClickListener onItemClick;

    public AlreadyOfferAdapter(Context context, List<SaleQuotationB.ListBean> lists, OnItemAlreadyClickListener onItemClick) {
        this.onItemClick = onItemClick;
        this.context = context;
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_already_offer, parent, false));
    }

    /**
     * Reports the adapter position as the id, so an id follows the slot rather than the quotation
     * and changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Holders are recycled, so each branch of the state switch sets the visibility of all five
     * state-dependent views and the direct button's look, and no setting leaks from a previously
     * bound row. The end-time check runs after the switch so that it can override the switch's
     * choice for the end-time row.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SaleQuotationB.ListBean mObject = lists.get(position);

        holder.tvOfferIntention.setText(mObject.getStateContent());
        // The details button has the same style in every state, so it is reset once here rather
        // than in each branch.
        holder.tvOfferDetails.setBackgroundResource(R.drawable.shape_edit_back);
        holder.tvOfferDetails.setTextColor(ContextCompat.getColor(context, R.color.color_white));
        // States 2 and 5 give the same layout, and state 1 differs from them only in the label
        // colour; states 3 and 4 add the delete button. State 6 hides the details button and the
        // end-time row, shows tvOfferImm and gives the direct button the details button's look.
        // For example, state 3 leaves delete, direct and details visible with tvOfferImm gone.
        switch (mObject.getState()) {
            case 1:
                holder.tvOfferIntention.setTextColor(holder.itemView.getContext().getColor(R.color.color_login_timer_start));
                holder.llQuotationQs.setVisibility(View.VISIBLE);
                holder.tvOfferDelete.setVisibility(View.GONE);
                holder.tvOfferDirect.setVisibility(View.VISIBLE);

                holder.tvOfferDetails.setVisibility(View.VISIBLE);
                holder.tvOfferImm.setVisibility(View.GONE);
                holder.tvOfferDirect.setBackgroundResource(R.drawable.shape_direct_back);
                holder.tvOfferDirect.setTextColor(ContextCompat.getColor(context, R.color.color_31455d));
                break;
            case 2:
                holder.tvOfferIntention.setTextColor(holder.itemView.getContext().getColor(R.color.color_gray));
                holder.llQuotationQs.setVisibility(View.VISIBLE);
                holder.tvOfferDelete.setVisibility(View.GONE);
                holder.tvOfferDirect.setVisibility(View.VISIBLE);
                holder.tvOfferDetails.setVisibility(View.VISIBLE);
                holder.tvOfferImm.setVisibility(View.GONE);
                holder.tvOfferDirect.setBackgroundResource(R.drawable.shape_direct_back);
                holder.tvOfferDirect.setTextColor(ContextCompat.getColor(context, R.color.color_31455d));
                break;
            case 3:
                holder.tvOfferIntention.setTextColor(holder.itemView.getContext().getColor(R.color.color_gray));
                holder.llQuotationQs.setVisibility(View.VISIBLE);
                holder.tvOfferDelete.setVisibility(View.VISIBLE);
                holder.tvOfferDirect.setVisibility(View.VISIBLE);
                holder.tvOfferDetails.setVisibility(View.VISIBLE);
                holder.tvOfferImm.setVisibility(View.GONE);
                holder.tvOfferDirect.setBackgroundResource(R.drawable.shape_direct_back);
                holder.tvOfferDirect.setTextColor(ContextCompat.getColor(context, R.color.color_31455d));
                break;
            case 4:
                holder.tvOfferIntention.setTextColor(holder.itemView.getContext().getColor(R.color.color_gray));
                holder.llQuotationQs.setVisibility(View.VISIBLE);
                holder.tvOfferDelete.setVisibility(View.VISIBLE);
                holder.tvOfferDirect.setVisibility(View.VISIBLE);
                holder.tvOfferDetails.setVisibility(View.VISIBLE);
                holder.tvOfferImm.setVisibility(View.GONE);
                holder.tvOfferDirect.setBackgroundResource(R.drawable.shape_direct_back);
                holder.tvOfferDirect.setTextColor(ContextCompat.getColor(context, R.color.color_31455d));
                break;
            case 5:
                holder.tvOfferIntention.setTextColor(holder.itemView.getContext().getColor(R.color.color_gray));
                holder.tvOfferDelete.setVisibility(View.GONE);
                holder.tvOfferDirect.setVisibility(View.VISIBLE);
                holder.tvOfferDetails.setVisibility(View.VISIBLE);
                holder.tvOfferImm.setVisibility(View.GONE);
                holder.llQuotationQs.setVisibility(View.VISIBLE);
                holder.tvOfferDirect.setBackgroundResource(R.drawable.shape_direct_back);
                holder.tvOfferDirect.setTextColor(ContextCompat.getColor(context, R.color.color_31455d));
                break;
            case 6:
                holder.tvOfferIntention.setTextColor(holder.itemView.getContext().getColor(R.color.color_gray));
                holder.llQuotationQs.setVisibility(View.GONE);
                holder.tvOfferDelete.setVisibility(View.GONE);
                holder.tvOfferDirect.setVisibility(View.VISIBLE);
                holder.tvOfferDetails.setVisibility(View.GONE);
                holder.tvOfferImm.setVisibility(View.VISIBLE);
                holder.tvOfferDirect.setBackgroundResource(R.drawable.shape_edit_back);
                holder.tvOfferDirect.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                break;
            // Any other value, such as 0, hides every action and the end-time row and replaces the
            // state text set above with a fixed literal.
            default:
                holder.tvOfferIntention.setTextColor(holder.itemView.getContext().getColor(R.color.color_gray));
                holder.tvOfferIntention.setText("状态异常");
                holder.llQuotationQs.setVisibility(View.GONE);
                holder.tvOfferDelete.setVisibility(View.GONE);
                holder.tvOfferDirect.setVisibility(View.GONE);
                holder.tvOfferDetails.setVisibility(View.GONE);
                holder.tvOfferImm.setVisibility(View.GONE);
                holder.tvOfferDirect.setBackgroundResource(R.drawable.shape_edit_back);
                holder.tvOfferDirect.setTextColor(ContextCompat.getColor(context, R.color.color_white));
                break;
        }
        holder.tv_offer_name.setText(mObject.getProductName());
        holder.tv_offer_time.setText(mObject.getQuotationTime());
        holder.tv_offer_number.setText(mObject.getAmount() + mObject.getUnit());
        holder.tv_offer_address.setText(mObject.getArea());
        holder.tv_offer_company.setText(mObject.getCompanyName());
        // An empty end time hides the end-time row even when the switch above just made it
        // visible, so a state-1 entry with no end time shows no such row.
        if (!BaseUtils.isEmptyStr(mObject.getEndTime())) {
            holder.tv_offer_hair_time.setText(mObject.getEndTime());
        } else {
            holder.llQuotationQs.setVisibility(View.GONE);
        }


        // Each lambda captures the position and entry from this bind; the listener receives the
        // holder's own view field, which is the same view that was clicked.
        holder.tvOfferDelete.setOnClickListener(v -> onItemClick.onItemAlreadyListener(holder.tvOfferDelete, position, mObject.getQuotationId()));
        holder.tvOfferDirect.setOnClickListener(v -> onItemClick.onItemAlreadyListener(holder.tvOfferDirect, position, mObject.getQuotationId()));
        holder.tvOfferDetails.setOnClickListener(v -> onItemClick.onItemAlreadyListener(holder.tvOfferDetails, position, mObject.getQuotationId()));
        holder.tvOfferImm.setOnClickListener(v -> onItemClick.onItemAlreadyListener(holder.tvOfferImm, position, mObject.getQuotationId()));
        // Taps on the row container itself go through the same callback, with ll_already_offer as
        // the view.
        holder.ll_already_offer.setOnClickListener(v -> onItemClick.onItemAlreadyListener(holder.ll_already_offer, position, mObject.getQuotationId()));
    }

    @Override
    public int getItemCount() {
        // The row count comes from the constructor list through BaseUtils.getListSize.
        return BaseUtils.getListSize(lists);
    }


    /**
     * Looks up each view once per inflated row, so binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_offer_name;
        TextView tv_offer_time;
        TextView tv_offer_number;
        TextView tv_offer_address;
        TextView tvOfferIntention;
        TextView tv_offer_company;
        TextView tv_offer_hair_time;

        TextView tvOfferDelete, tvOfferDirect, tvOfferDetails, tvOfferImm;
        LinearLayout llQuotationQs, ll_already_offer;

        public ViewHolder(View itemView) {
            super(itemView);
            // The end-time row is found under R.id.ll_quotation_as; state 6, the default branch
            // and an empty end time all hide it.
            llQuotationQs = (LinearLayout) itemView.findViewById(R.id.ll_quotation_as);
            tv_offer_name = (TextView) itemView.findViewById(R.id.tv_offer_name);
            tv_offer_time = (TextView) itemView.findViewById(R.id.tv_offer_time);
            tv_offer_number = (TextView) itemView.findViewById(R.id.tv_offer_number);
            tv_offer_address = (TextView) itemView.findViewById(R.id.tv_offer_address);
            tvOfferIntention = (TextView) itemView.findViewById(R.id.tv_offer_intention);
            tv_offer_company = (TextView) itemView.findViewById(R.id.tv_offer_company);
            tv_offer_hair_time = (TextView) itemView.findViewById(R.id.tv_offer_hair_time);

            tvOfferDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            tvOfferDirect = (TextView) itemView.findViewById(R.id.tv_offer_direct);
            tvOfferDetails = (TextView) itemView.findViewById(R.id.tv_offer_details);
            tvOfferImm = (TextView) itemView.findViewById(R.id.tv_offer_imm);
            ll_already_offer = (LinearLayout) itemView.findViewById(R.id.ll_already_offer);
        }
    }

    /**
     * A single callback serves all row actions: view identifies which control was tapped, and
     * quotationId is the entry's getQuotationId value.
     */
    public interface OnItemAlreadyClickListener {
        void onItemAlreadyListener(View view, int position, int quotationId);
    }

}
