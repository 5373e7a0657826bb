/*
 * Binds a list of SignListInfoData rows into item_sign_up cards for a RecyclerView. For each card
 * it picks the status text, status color and visible action buttons from the row's state combined
 * with the adapter-wide signUpType. The caller registers up to four position callbacks through the
 * setters, and onBindViewHolder wires the three buttons and the whole row to them on every bind.
 * mList is read directly, so the caller must issue the matching notify call after changing it.
 */
package com.calrifen.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calrifen.mine.R
import com.calrifen.product.plant.SignListInfoData

/**
 * signUpType is only compared against 1 and 2; it picks the prefix shown before the supplier and,
 * in several states, the blue button's label or visibility.
 */
class SignUpAdapter(
    var mContext: Context,
    var mList: MutableList<SignListInfoData>,
    var signUpType: Int): RecyclerView.Adapter<SignUpAdapter.ViewHolder>() {
    /**
     * Each listener receives the position captured at bind time; while one is still null, clicks
     * on its view do nothing.
     */
    private var onItemBlueClickListener: ((Int) -> Unit)? = null
    private var onItemContractClickListener: ((Int) -> Unit)? = null
    private var onItemMessageClickListener: ((Int) -> Unit)? = null
    private var onItemClickListener: ((Int) -> Unit)? = null

    fun setOnItemBlueClickListener(onItemBlueClickListener: (Int) -> Unit) {
        this.onItemBlueClickListener = onItemBlueClickListener
    }

    fun setOnItemContractClickListener(onItemContractClickListener: (Int) -> Unit) {
        this.onItemContractClickListener = onItemContractClickListener
    }

    fun setOnItemMessageClickListener(onItemMessageClickListener: (Int) -> Unit) {
        this.onItemMessageClickListener = onItemMessageClickListener
    }

    fun setOnItemClickListener(onItemClickListener: (Int) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    inner class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvQuantity = view.findViewById<TextView>(R.id.tvQuantity)
        val tvStatus = view.findViewById<TextView>(R.id.tvStatus)
        val tvBlue = view.findViewById<TextView>(R.id.tvBlue)
        val tvSupplier = view.findViewById<TextView>(R.id.tvSupplier)
        val tvContract = view.findViewById<TextView>(R.id.tvContract)
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignUpAdapter.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_sign_up, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: SignUpAdapter.ViewHolder, position: Int) {
        // Indexing throws if position falls outside mList, so getItemCount must stay in step with
        // the list.
        val data = mList[position]
        with(holder) {
            tvTitle.text = data.title
            tvQuantity.text = data.purchaseVolume
            // signUpType 1 gets one fixed prefix and every other value, 2 included, gets the
            // other; data.supplier is then appended, so a type of 2 with supplier "X" shows the
            // second prefix followed by X.
            tvSupplier.text = StringBuilder().apply {
                if (signUpType == 1) {
                    append("\u4f9b\u8d27\u65b9\uff1a")
                } else {
                    append("\u91c7\u8d2d\u65b9\uff1a")
                }
                append(data.supplier)
            }.toString()
            // Visibility is set inside the branches because holders are recycled, and a button
            // hidden for one row would otherwise stay hidden when the holder is reused for another
            // row.
            when (data.state) {
                1 -> {
                    tvStatus.text = "\u5f85\u7b7e\u7ea6"
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_commodity_price))
                    // In state 1, type 1 shows the blue and message buttons but hides the contract
                    // button, while type 2 shows all three with a different blue label.
                    when (signUpType) {
                        1 -> {
                            tvBlue.visibility = View.VISIBLE
                            tvBlue.text = "\u67e5\u770b\u5408\u540c"
                            tvMessage.visibility = View.VISIBLE
                            tvContract.visibility = View.GONE
                        }
                        2 -> {
                            tvBlue.visibility = View.VISIBLE
                            tvBlue.text = "\u5408\u540c\u5ba1\u9605"
                            tvMessage.visibility = View.VISIBLE
                            tvContract.visibility = View.VISIBLE
                        }
                    }
                }
                2 -> {
                    tvStatus.text = "\u7b7e\u7ea6\u4e2d"
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_commodity_price))
                    tvBlue.visibility = View.VISIBLE
                    tvBlue.text = "\u53bb\u7b7e\u7ea6"
                    tvMessage.visibility = View.VISIBLE
                    tvContract.visibility = View.VISIBLE
                }
                3 -> {
                    tvStatus.text = "\u5df2\u7b7e\u7ea6"
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_search_result))
                    tvBlue.visibility = View.VISIBLE
                    // For example, state 3 with signUpType 2 takes the second, shorter label.
                    tvBlue.text = if (signUpType == 1) "\u53d1\u8d27\u5355\u8be6\u60c5" else "\u53d1\u8d27\u5355"
                    tvMessage.visibility = View.VISIBLE
                    tvContract.visibility = View.VISIBLE
                }
                4 -> {
                    tvStatus.text = "\u5df2\u62d2\u7edd"
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_search_background))
                    // In state 4 the blue button shows only for signUpType 1.
                    tvBlue.visibility =  if (signUpType == 1) View.VISIBLE else View.GONE
                    tvBlue.text = "\u91cd\u65b0\u7f16\u8f91"
                    tvMessage.visibility = View.VISIBLE
                    tvContract.visibility = View.VISIBLE
                }
                else -> {
                    // Any state other than 1 to 4 blanks the status text and hides all three
                    // buttons.
                    tvStatus.text = ""
                    tvBlue.visibility = View.GONE
                    tvMessage.visibility = View.GONE
                    tvContract.visibility = View.GONE
                }
            }
            // Click handlers are replaced on each bind, so a holder always reports the position
            // from its latest bind.
            tvBlue.setOnClickListener {
                onItemBlueClickListener?.invoke(position)
            }
            tvContract.setOnClickListener {
                onItemContractClickListener?.invoke(position)
            }
            tvMessage.setOnClickListener {
                onItemMessageClickListener?.invoke(position)
            }
            // Taps on the card outside the three buttons report through onItemClickListener.
            itemView.setOnClickListener {
                onItemClickListener?.invoke(position)
            }
        }
    }
}
