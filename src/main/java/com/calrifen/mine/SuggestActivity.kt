/*
 * Collects feedback text and an optional phone number. A text watcher on etSuggest updates the
 * character counter and enables submit only while the text is non-empty. Submitting hands both
 * strings to SuggestPresenter, and the activity closes when the feedbackSuccess callback is
 * invoked.
 */
package com.calrifen.mine

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obnolia.common.base.activity.BaseActivity
import com.calrifen.mine.iview.ISuggestView
import com.calrifen.mine.presenter.SuggestPresenter

class SuggestActivity : BaseActivity(),ISuggestView {

    /**
     * Lazily built with this activity as its view, so it is only created on the first submit
     * click.
     */
    val presenter by lazy { SuggestPresenter(this) }

    override fun getLayoutId(): Int = R.layout.activity_suggest

    override fun initView() {
        setTitle("意见反馈")
        setLeftPic(R.drawable.icon_back_black, View.OnClickListener {finish()})

    }

    override fun initListener() {
        findViewById<EditText>(R.id.etSuggest).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null text counts as zero, and the counter reads, for example, "12/500"; the 500
                // is only displayed and is not enforced here.
                val length = s?.length?:0
                findViewById<TextView>(R.id.tvNum).text = "$length/500"
                // Whitespace-only input counts as non-empty and enables the button.
                if (length > 0) {
                    findViewById<TextView>(R.id.tvSubmit).isEnabled = true
                    findViewById<TextView>(R.id.tvSubmit).background = ContextCompat.getDrawable(this@SuggestActivity,R.drawable.shape_blue_bg)
                    findViewById<TextView>(R.id.tvSubmit).setTextColor(Color.WHITE)
                } else {
                    findViewById<TextView>(R.id.tvSubmit).isEnabled = false
                    findViewById<TextView>(R.id.tvSubmit).background = ContextCompat.getDrawable(this@SuggestActivity,R.drawable.shape_gray_button_bg)
                    findViewById<TextView>(R.id.tvSubmit).setTextColor(ContextCompat.getColor(this@SuggestActivity,R.color.color_quote))
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            // Both fields are passed exactly as typed, including an empty phone number; no
            // validation happens here.
            presenter.submitSuggest(findViewById<EditText>(R.id.etPhone).text.toString(), findViewById<EditText>(R.id.etSuggest).text.toString())
        }
    }

    override fun feedbackSuccess() {
        // Closing the screen on success discards the entered text.
        finish()
    }


}
