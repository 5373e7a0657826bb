/*
 * Binds system notices to a RecyclerView with two row layouts chosen by each notice's type. Type 2
 * uses the add-company layout with an avatar and result text, and any other type uses the action
 * layout with an optional image. A shared base holder carries the title, rich-text body, time,
 * arrow and red dot that every row fills. Read state is looked up in the local database by notice
 * id. Clicking a row posts an event for state 2, follows the activity path when there is one,
 * records state 1 and rebinds the row.
 */
package com.obnolia.message.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.base.model.eventBus.SystemNoticeEvent
import com.obnolia.common.database.DataBaseUtils
import com.obnolia.common.glide.GlideUtils
import com.obnolia.common.utils.BaseUtils
import com.obnolia.message.R
import com.calrifen.product.plant.NoticeBean
import com.zzhoujay.richtext.RichText

import org.greenrobot.eventbus.EventBus

/**
 * 系统通知adapter
 */
class SystemNoticeAdapter(var mContext: Context, var noticeList: MutableList<NoticeBean>) :
    RecyclerView.Adapter<SystemNoticeAdapter.BaseNoticeVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseNoticeVH {
        return when (viewType) {
            // viewType comes from getItemViewType, so any type other than 2 falls back to the
            // action holder.
            2 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.adapter_notice_add_company, parent, false)
                NoticeAddCompanyVH(view)
            }
            else -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_notice_action, parent, false)
                NoticeActionVH(v)
            }
        }
    }

    override fun getItemCount() = noticeList.size

    override fun onBindViewHolder(holder: BaseNoticeVH, position: Int) {
        val notice = noticeList[position]
        holder.tvTitle.text = notice.title
        RichText.from(notice.content).into(holder.tvSubTitle)
        holder.tvTime.text = notice.time
        // The arrow shows only when the notice has a page to open on click.
        holder.ivArrow.visibility = if (BaseUtils.isEmptyStr(notice.activityPath)) View.GONE else View.VISIBLE
        val isRead = DataBaseUtils.getInstance().getNoticeReadState(notice.id)
        // Any state other than 1 shows the red dot, while the click handler posts the event only
        // when the state is 2.
        holder.ivRedPoint.visibility = if (isRead == 1) View.GONE else View.VISIBLE
        when (holder) {
            is NoticeActionVH -> {
                // An empty URL hides the image view, but loading is still requested either way.
                holder.ivNotice.visibility = if (BaseUtils.isEmptyStr(notice.imgUrl)) View.GONE else View.VISIBLE
                GlideUtils.showImageView(mContext, notice.imgUrl, holder.ivNotice)
            }
            is NoticeAddCompanyVH -> {
                // A missing or failed avatar falls back to the unlogged-in avatar drawable passed
                // here.
                GlideUtils.showImageView(mContext, notice.avatarUrl, R.drawable.img_unlogin_avatar, holder.ivUserHead)
                holder.noticeState.text = notice.resultMsg
            }
        }
        holder.itemView.setOnClickListener {
            if (isRead == 2) {
                val model = SystemNoticeEvent(16)
                EventBus.getDefault().post(model)
            }
            if (!BaseUtils.isEmptyStr(notice.activityPath)) {
                ControllerFactory.getAppController().goToPage(notice.activityPath)
            }
            DataBaseUtils.getInstance().insertNoticeReadData(notice.id, 1)
            // Rebinding reads the stored state 1 and hides the red dot for this row.
            notifyItemChanged(position)
        }
    }

    inner class NoticeActionVH(view: View) : BaseNoticeVH(view) {
        val ivNotice = itemView.findViewById<ImageView>(R.id.iv_notice)
    }

    inner class NoticeAddCompanyVH(view: View) : BaseNoticeVH(view) {
        val ivUserHead = itemView.findViewById<ImageView>(R.id.iv_user_head)
        val noticeState = itemView.findViewById<TextView>(R.id.tv_notice_state)
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the notice's own type field, which onCreateViewHolder maps to a layout.
        return noticeList[position].type
    }

    /**
     * Both row layouts must contain these five view ids, because onBindViewHolder writes to each
     * of them for every row.
     */
    open class BaseNoticeVH(view: View) : RecyclerView.ViewHolder(view) {
        val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        val tvSubTitle = itemView.findViewById<TextView>(R.id.tv_sub_title)
        val ivArrow = itemView.findViewById<ImageView>(R.id.iv_arrow)
        val ivRedPoint = itemView.findViewById<ImageView>(R.id.iv_red_point)
    }

}
