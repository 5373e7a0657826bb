/*
 * A three-row list for the store home page. Row 0 is a banner carousel with five shortcut entries,
 * row 1 is an official recommendation grid, and row 2 is a selected brand grid. getItemViewType
 * maps positions 0, 1 and 2 to types 1, 2 and 3, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder configures each row and its nested adapter. Every tap, whether on the
 * banner, a shortcut or a nested item, goes to the single StoreHomeClickListener. The data lists
 * are fixed at construction, and the row count never depends on them.
 */
package com.calrifen.store.adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoaderInterface
import com.youth.banner.transformer.DefaultTransformer
import com.obnolia.common.view.RoundImageView
import com.calrifen.product.plant.BrandBean
import com.calrifen.product.plant.PlatformRecBean
import com.calrifen.product.plant.bean.BannerB
import com.calrifen.store.R
import com.calrifen.store.listener.StoreHomeClickListener

/**
 * getItemViewType and onCreateViewHolder compare against the literals 1, 2 and 3 rather than these
 * names, so the constants must keep these values.
 */
const val STORE_VIEW_BANNER= 1
const val STORE_VIEW_OFFICIAL_RECOMMEND = 2
const val STORE_VIEW_SELECTED_BRAND = 3

class StoreHomeAdapter (val context:Context,private val bannerData:List<BannerB>,
        private val recommendData:List<PlatformRecBean>, private val brandData:List<BrandBean>):RecyclerView.Adapter<RecyclerView.ViewHolder>(){


    /**
     * Declared lateinit, so setOnItemClickListener must be called before the first tap; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var onItemClickListener:StoreHomeClickListener

    fun setOnItemClickListener(onItemClickListener: StoreHomeClickListener){
        this.onItemClickListener=onItemClickListener
    }

    // 1: banner, 2: official recommend, 3: selected brand
    override fun getItemViewType(position: Int): Int {
        // Any position outside 0 to 2 would give 0 and fall to the banner layout in
        // onCreateViewHolder, but getItemCount of 3 keeps positions in range.
        var viewType=0
        when (position) {
            0 ->{
                viewType= 1
            }
            1 ->{
                viewType= 2
            }
            2 ->{
                viewType= 3
            }
        }
        return viewType
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder:RecyclerView.ViewHolder	?=null
        when (viewType) {
            1 ->{
                val view=LayoutInflater.from(context).inflate(R.layout.layout_store_main_banner,parent,false)
                holder= BannerViewHolder(view)
            }
            2->{
                val view=LayoutInflater.from(context).inflate(R.layout.layout_store_title_and_list,parent,false)
                holder= OfficialRecommendViewHolder(view)
            }
            3->{
                val view=LayoutInflater.from(context).inflate(R.layout.layout_store_title_and_list,parent,false)
                holder= SelectedBrandViewHolder(view)
            }
            else->{
                val view=LayoutInflater.from(context).inflate(R.layout.layout_store_main_banner,parent,false)
                holder=BannerViewHolder(view)
            }
        }
        // Every branch assigns holder, so the assertion cannot fail.
        return holder!!
    }

    override fun getItemCount(): Int {
       // There are always three rows; an empty recommend or brand list hides only that row's
       // title.
       return 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is BannerViewHolder){
            // The chain sets the page animation, uses the BannerB objects themselves as images,
            // installs a loader and a click handler, and then starts the carousel; each rebind
            // repeats the whole chain.
            holder.banner.setBannerAnimation(DefaultTransformer::class.java).setImages(bannerData).setImageLoader(object :ImageLoaderInterface<ImageView>{
                override fun displayImage(context: Context, path: Any, imageView: ImageView) {
                    // The cast holds because the images were supplied as bannerData, a
                    // List<BannerB>, and each element comes back as path.
                    with(path as BannerB){
                            // FIT_XY stretches the image to fill the view, ignoring its aspect
                            // ratio.
                            imageView.scaleType=ImageView.ScaleType.FIT_XY
                            Glide.with(context).load(path.url).into(imageView)
                    }
                }

                override fun createImageView(context: Context): ImageView {
                    return RoundImageView(context)
                }

            }).setOnBannerListener(object :OnBannerListener{
                // The banner's reported position is passed straight through and is not looked up
                // in bannerData here.
                override fun OnBannerClick(position: Int) {
                    onItemClickListener.onBannerClickListener(position)
                }
            }).start()

            // Each shortcut entry calls its own no-argument method on the shared listener.
            holder.tvGoodsClassify.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    onItemClickListener.onClassifyClickListener()
                }
            })

            //品牌店
            holder.tvBrandShop.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    onItemClickListener.onBrandShopClickListener()
                }
            })

            //设备制造
            holder.tvDeviceMake.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    onItemClickListener.onDeviceMakeClickListener()
                }

            })

            //定制一起做
            holder.tvCustomWorkTogether.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    onItemClickListener.onCustomWorkTogetherClickListener()
                }
            })

            //企业采购
            holder.tvEnterpricePurchase.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    onItemClickListener.onEnterprisePurchase()
                }

            })
        }else{
            if(holder is OfficialRecommendViewHolder){
                holder.tvHint.text = context.getString(R.string.txt_official_recommend)
                // Only the title is hidden when the list is empty; the nested list is still set up
                // with no items.
                holder.tvHint.visibility=if(recommendData.isNotEmpty())View.VISIBLE else View.GONE
                // The grid has six spans. Items 0 and 1 take 3 spans each, so two share a line,
                // and every later item takes 2, so three share a line. With 5 items, the first
                // line holds items 0 and 1 and the second holds items 2, 3 and 4.
                val gridLayoutManager = GridLayoutManager(context,6)
                holder.recyclerView.layoutManager =gridLayoutManager
                val adapter = StoreRecommendAdapter(recommendData)
                adapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                        // position indexes recommendData directly, which lines up because the
                        // nested adapter was built from that same list.
                        onItemClickListener.onOfficailRecommendClickListener(recommendData[position])
                    }
                })
                holder.recyclerView.adapter=adapter
                // The lookup is read when layout runs, so setting it after assigning the adapter
                // still affects the first layout.
                gridLayoutManager.spanSizeLookup=object :GridLayoutManager.SpanSizeLookup(){
                    override fun getSpanSize(position: Int): Int {
                        return if(position==0 || position==1)3 else 2
                    }
                }
            }else if(holder is SelectedBrandViewHolder){
                holder.tvHint.text = context.getString(R.string.txt_selected_brand)
                holder.tvHint.visibility=if(brandData.isNotEmpty())View.VISIBLE else View.GONE
                // Five equal columns; the brand grid has no custom span sizes.
                holder.recyclerView.layoutManager=GridLayoutManager(context,5)
                val adapter = StoreSelectedBrandAdapter(brandData)
                adapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                        // Like the recommend row, this indexes brandData with the nested adapter's
                        // position.
                        onItemClickListener.onSelectedBrandClickListener(brandData[position])
                    }
                })
                holder.recyclerView.adapter=adapter
            }
        }

    }


    /**
     * Holds the carousel and the five shortcut entries of the banner layout.
     */
    inner class BannerViewHolder(item:View):RecyclerView.ViewHolder(item){
        val banner:Banner = itemView.findViewById(R.id.banner_store)
        val tvGoodsClassify:TextView=itemView.findViewById(R.id.tv_goods_classify)
        val tvBrandShop:TextView=itemView.findViewById(R.id.tv_brand_shop)
        val tvDeviceMake:TextView=itemView.findViewById(R.id.tv_device_make)
        val tvCustomWorkTogether:TextView = itemView.findViewById(R.id.tv_custom_work_together)
        val tvEnterpricePurchase:TextView = itemView.findViewById(R.id.tv_enterprice_purchase)
    }

    /**
     * This holder and SelectedBrandViewHolder share the same layout and IDs but are separate
     * classes, so onBindViewHolder can tell the rows apart by type check.
     */
    inner class OfficialRecommendViewHolder(item:View):RecyclerView.ViewHolder(item){
        val recyclerView:RecyclerView=itemView.findViewById(R.id.recyclerView)
        val tvHint:TextView = itemView.findViewById(R.id.tv_hint)
    }

    inner class SelectedBrandViewHolder(item:View):RecyclerView.ViewHolder(item){
        val recyclerView:RecyclerView=itemView.findViewById(R.id.recyclerView)
        val tvHint:TextView = itemView.findViewById(R.id.tv_hint)
    }
}
