/*
 * Shows a list of delivery addresses as cards and lets the user pick one of them. The row at index
 * i binds addressBList.get(i) and reads it only when bound. When selection mode is on, a tap on a
 * row clears isSelect on every entry, marks that row, redraws the list and then reports the tap.
 * The edit button always reports its tap. getDefaultAdress reads the same isSelect flags back, so
 * it returns whichever entry was last picked or came in already marked.
 */
package com.calrifen.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.common.listener.OnItemClickListener;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.mine.R;
import com.calrifen.product.plant.bean.AddressB;

import java.util.List;

public class SelectAddressAdapter extends RecyclerView.Adapter<SelectAddressAdapter.ViewHolder> {
    private List<AddressB> addressBList;
    private OnItemClickListener onItemClickListener;
    private int margin;
    /**
     * When false, the selection icon stays hidden and taps on the row body do nothing. Only taps
     * on the edit button are reported.
     */
    private boolean isSelectAddress;//是否选择地址

    /**
     * This only stores the flag. Rows already on screen keep their old look until the adapter is
     * told to refresh.
     */
    public void setSelectAddress(boolean selectAddress) {
        isSelectAddress = selectAddress;
    }

    public SelectAddressAdapter(Context context, List<AddressB> addressBList, OnItemClickListener onItemClickListener) {
        this.addressBList = addressBList;
        this.onItemClickListener = onItemClickListener;
        // Converts 10 dp to pixels once, here. The value is then used for every side margin of
        // each card.
        margin = BaseUtils.dip2px(context, 10);

    }
    /**
     * 选中默认的收货地址
     */
    public AddressB getDefaultAdress(){
        // Returns the first entry whose isSelect is true, whatever its state value. It returns
        // null when no entry is marked or the list is empty.
        for(AddressB addressB:addressBList){
            if(addressB.isSelect){
                return addressB;
            }
        }
        return null;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AddressB addressB = addressBList.get(position);

        // The cast only works if item_View's parent in item_select_address is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.item_View.getLayoutParams();
        // Every row gets a top margin, but only the last row gets a bottom one. With 3 rows, rows
        // 0 and 1 are spaced by the next row's top margin and row 2 adds the gap at the end. Both
        // branches set all four margins because a recycled holder may still hold the last-row
        // values.
        if (position == addressBList.size() - 1) {
            layoutParams.setMargins(margin, margin, margin, margin);
        } else {
            layoutParams.setMargins(margin, margin, margin, 0);
        }

        holder.item_View.setLayoutParams(layoutParams);

        // State 1 shows the default-address badge; any other value hides it.
        if (addressB.getState() ==1){
            holder.iv_default_address.setVisibility(View.VISIBLE);
        }else {
            holder.iv_default_address.setVisibility(View.GONE);
        }
        if (addressB.isSelect) {
            holder.iv_select.setImageResource(R.drawable.icon_select_address);
        } else {
            holder.iv_select.setImageResource(R.drawable.icon_no_select);
        }

        // Both the icon image and its visibility are set on every bind, so a reused view never
        // keeps an earlier row's look.
        if (isSelectAddress)
            holder.iv_select.setVisibility(View.VISIBLE);
        else {
            holder.iv_select.setVisibility(View.GONE);

        }

        if (!BaseUtils.isEmptyStr(addressB.getTel())) {
            holder.tv_phone.setText(addressB.getTel());
        } else {
            holder.tv_phone.setText("");
        }
        if (!BaseUtils.isEmptyStr(addressB.getReceiveName())) {
            holder.tv_name.setText(addressB.getReceiveName());
        } else {
            holder.tv_name.setText("");
        }
        // Area name and detail address are joined with no separator. A missing part is skipped,
        // and if both are missing the text is "".
        StringBuilder stringBuilder = new StringBuilder();
        if (!BaseUtils.isEmptyStr(addressB.getAreaName())) {
            stringBuilder.append(addressB.getAreaName());
        }
        if (!BaseUtils.isEmptyStr(addressB.getDetailAddress())) {
            stringBuilder.append(addressB.getDetailAddress());
        }
        holder.tv_address.setText(stringBuilder.toString());
        holder.item_View.setOnClickListener(v -> {
            if(!isSelectAddress)
                return;
            // Keeps a single selection: every flag is cleared before this row is set.
            // notifyDataSetChanged then rebinds all rows so the previously chosen icon switches
            // off. The listener is called only after the flags are updated.
            for(AddressB addressB1:addressBList){
                addressB1.isSelect = false;
            }
            addressB.isSelect = true;
            notifyDataSetChanged();
            onItemClickListener.onItemClick(v, position);

        });
        // Reported in both modes. The listener can tell this tap from a row tap by the view passed
        // in.
        holder.tv_edit.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v, position);
        });
    }

    @Override
    public int getItemCount() {

        return addressBList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout item_View;

        private TextView tv_name;
        private TextView tv_phone;
        private TextView tv_address;
        private ImageView iv_select;
        private TextView tv_edit;
        private ImageView iv_default_address;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            item_View = itemView.findViewById(R.id.item_View);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_address = itemView.findViewById(R.id.tv_address);
            iv_select = itemView.findViewById(R.id.iv_select);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            iv_default_address = itemView.findViewById(R.id.iv_default_address);
        }
    }
}
