/*
 * Placeholder frame for empty content that inflates an image-and-hint layout and fills it from XML
 * attributes or built-in defaults. The constructor reads attributes before it inflates, so init
 * applies whatever values retrieveAttributes left. The two setters later change the inflated views
 * directly and leave the stored defaults alone.
 */
package com.obnolia.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.obnolia.common.R

class EmptyView : FrameLayout {

    private var mDefatltEmptyIv: Drawable? = context.getDrawable(R.drawable.img_default)
    private var mDefatltEmptyHint = "暂无内容"

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        retrieveAttributes(context, attrs)
        init(context)
    }

    private fun retrieveAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs == null) return
        val ta = context.obtainStyledAttributes(attrs, R.styleable.emptyView)
        // When attrs is non-null these two lines replace the defaults even if an attribute is
        // missing: the image becomes null and the hint an empty string.
        mDefatltEmptyIv = ta.getDrawable(R.styleable.emptyView_image_id)
        mDefatltEmptyHint = ta.getString(R.styleable.emptyView_empty_hint) ?: ""
        ta.recycle()
    }


    fun init(context: Context) {
        //拿到视图
        val mRoot = View.inflate(context, R.layout.layout_empty, null)
        // -1 is MATCH_PARENT, so the inflated layout fills the frame in both directions.
        addView(mRoot, LayoutParams(-1, -1))
        findViewById<ImageView>(R.id.iv_empty).setImageDrawable(mDefatltEmptyIv)
        findViewById<TextView>(R.id.tv_empty).apply { text = mDefatltEmptyHint }
    }

    /**
     * @description //动态设置空布局页面内容
     */
    fun setEmptyImage(drawable: Drawable?) {
        findViewById<ImageView>(R.id.iv_empty).setImageDrawable(drawable)
    }

    /**
     * @description //动态设置空布局的标题
     */
    fun setEmptyHint(content: String) {
        findViewById<TextView>(R.id.tv_empty).apply { text = content }
    }


}
