/*
 * Shows a brand list with a letter sidebar and a search box that filters it in place. initView
 * attaches adapters and asks the presenter for brands, and onBrandHallResponse fills the main
 * adapter. Typing runs bindSearchBrandAdapter, which rebuilds searchBrandList from the main
 * adapter's data. updateViews then shows either the search list or the main list with its sidebar.
 * Tapping an item in either list opens search results for that brand name.
 */
package com.calrifen.store.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.obnolia.common.base.activity.BaseActivity
import com.obnolia.common.base.application.ControllerFactory
import com.obnolia.common.utils.BaseUtils
import com.calrifen.product.plant.BrandBean
import com.calrifen.store.R
import com.calrifen.store.adpater.BrandHallAdapter
import com.calrifen.store.adpater.SearchBrandHallAdapter
import com.calrifen.store.presenter.BrandHallPresenter
import com.calrifen.store.presenter.IBrandHallView
import kotlinx.android.synthetic.main.activity_brand_hall.*

class BrandHallActivity : BaseActivity(), IBrandHallView {
    private val adapter: BrandHallAdapter by lazy { BrandHallAdapter() }
    private val searchAdapter: SearchBrandHallAdapter by lazy { SearchBrandHallAdapter() }
    // Kept as a field so the sidebar can scroll the same manager that initView attaches to
    // rl_brand.
    private val manager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    private val mPresenter: BrandHallPresenter by lazy { BrandHallPresenter(this) }
    // Reused on every keystroke: it is cleared, then refilled with the matches.
    private val searchBrandList = mutableListOf<BrandBean>()

    override fun initListener() {
        sidebar.setSideBarLayout {
            // Scans in order and stops at the first item whose trimmed letter equals the tapped
            // one; if no item matches, nothing scrolls.
            for ((position, item) in adapter.data.withIndex()){
                if (TextUtils.equals(it, item.letter.trim())) {
                    // An offset of 0 puts the matched item at the top of the list.
                    manager.scrollToPositionWithOffset(position, 0)
                    return@setSideBarLayout
                }
            }
        }
        et_search_brand.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                bindSearchBrandAdapter(s.toString())
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        searchAdapter.setOnItemClickListener{adapter,view,position->
            ControllerFactory.getAppController().goToSearchResultActivity("1", searchAdapter.data[position].brandName, "")

        }

        adapter.setOnItemClickListener{_,_,position->
            ControllerFactory.getAppController().goToSearchResultActivity("1", adapter.data[position].brandName, "")
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_brand_hall

    override fun initView() {
        head_layout.findViewById<TextView>(R.id.middle_view).text = getString(R.string.txt_brand_hall)
        head_layout.findViewById<ImageView>(R.id.iv_top_left).setOnClickListener {
            BaseUtils.hideKeyBoard(this)
            finish()
        }
        rl_brand.layoutManager = manager
        rl_brand.adapter = adapter

        rl_search_brand.layoutManager = LinearLayoutManager(this)
        rl_search_brand.adapter = searchAdapter

        // Until the brands arrive, adapter.data is empty, so both search and sidebar find nothing.
        mPresenter.getBrands()
    }

    /**
     * 品牌馆
     */
    override fun onBrandHallResponse(brandList: List<BrandBean>) {
        adapter.setNewData(brandList)
    }

    // Empty text leaves the list empty and skips setSearchText, which restores the full list view.
    private fun bindSearchBrandAdapter(content: String) {
        searchBrandList.clear()
        if (!BaseUtils.isEmptyStr(content)) {
            adapter.data.forEach {
                // The match is case-sensitive: for the text "apple", "Pineapple" matches but
                // "Apple" does not.
                if (it.brandName.contains(content)) {
                    searchBrandList.add(it)
                }
            }
            searchAdapter.setSearchText(content)
        }
        searchAdapter.setNewData(searchBrandList)
        rl_search_brand.scrollToPosition(0)
        updateViews()
    }

    private fun updateViews() {
        // When a non-empty search finds nothing, the full list is shown, not an empty result.
        if (!BaseUtils.isEmptyList(searchBrandList)) {
            rl_search_brand.visibility = View.VISIBLE
            sidebar.visibility = View.GONE
            rl_brand.visibility = View.GONE
        } else {
            rl_search_brand.visibility = View.GONE
            sidebar.visibility = View.VISIBLE
            rl_brand.visibility = View.VISIBLE
        }
    }
}
