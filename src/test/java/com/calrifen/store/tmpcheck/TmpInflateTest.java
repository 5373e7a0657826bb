package com.calrifen.store.tmpcheck;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import java.util.ArrayList;
import java.util.List;

/** throwaway: inflates every store-b layout */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TmpInflateTest {
    List<String> failures = new ArrayList<>();
    void check(LayoutInflater inf, FrameLayout parent, String name, int id) {
        try { inf.inflate(id, parent, false); } catch (Throwable t) { Throwable c=t; while (c.getCause()!=null) c=c.getCause(); failures.add(name + ": " + c); }
    }
    @Test
    public void inflateAll() {
        Activity a = Robolectric.buildActivity(TmpActivity.class).create().get();
        LayoutInflater inf = LayoutInflater.from(a);
        FrameLayout parent = new FrameLayout(a);
        check(inf, parent, "adapter_add_customized_item", com.calrifen.store.R.layout.adapter_add_customized_item);
        check(inf, parent, "adapter_bottom_list_item", com.calrifen.store.R.layout.adapter_bottom_list_item);
        check(inf, parent, "adapter_brand_hall", com.calrifen.store.R.layout.adapter_brand_hall);
        check(inf, parent, "adapter_device_classify_a", com.calrifen.store.R.layout.adapter_device_classify_a);
        check(inf, parent, "adapter_device_make", com.calrifen.store.R.layout.adapter_device_make);
        check(inf, parent, "adapter_device_param", com.calrifen.store.R.layout.adapter_device_param);
        check(inf, parent, "adapter_enquiry_goods_item", com.calrifen.store.R.layout.adapter_enquiry_goods_item);
        check(inf, parent, "adapter_enquiry_item", com.calrifen.store.R.layout.adapter_enquiry_item);
        check(inf, parent, "adapter_find_category_goods", com.calrifen.store.R.layout.adapter_find_category_goods);
        check(inf, parent, "adapter_publish_enquiry_goods", com.calrifen.store.R.layout.adapter_publish_enquiry_goods);
        check(inf, parent, "adapter_quote_goods", com.calrifen.store.R.layout.adapter_quote_goods);
        check(inf, parent, "adapter_search_brand_hall", com.calrifen.store.R.layout.adapter_search_brand_hall);
        check(inf, parent, "adapter_select_invoice_title_item", com.calrifen.store.R.layout.adapter_select_invoice_title_item);
        check(inf, parent, "adapter_store_recommend", com.calrifen.store.R.layout.adapter_store_recommend);
        check(inf, parent, "adapter_store_selected_brand", com.calrifen.store.R.layout.adapter_store_selected_brand);
        check(inf, parent, "adapter_today_popular_shop", com.calrifen.store.R.layout.adapter_today_popular_shop);
        check(inf, parent, "adapter_today_popular_shop_goods", com.calrifen.store.R.layout.adapter_today_popular_shop_goods);
        check(inf, parent, "dialog_invoice_title", com.calrifen.store.R.layout.dialog_invoice_title);
        check(inf, parent, "fragment_already", com.calrifen.store.R.layout.fragment_already);
        check(inf, parent, "fragment_fine_category_goods", com.calrifen.store.R.layout.fragment_fine_category_goods);
        check(inf, parent, "fragment_goods_type", com.calrifen.store.R.layout.fragment_goods_type);
        check(inf, parent, "fragment_hot_sale_goods", com.calrifen.store.R.layout.fragment_hot_sale_goods);
        check(inf, parent, "fragment_invite_quotation", com.calrifen.store.R.layout.fragment_invite_quotation);
        check(inf, parent, "fragment_pot_capacity", com.calrifen.store.R.layout.fragment_pot_capacity);
        check(inf, parent, "fragment_quote", com.calrifen.store.R.layout.fragment_quote);
        check(inf, parent, "fragment_shop_goods", com.calrifen.store.R.layout.fragment_shop_goods);
        check(inf, parent, "fragment_shop_home", com.calrifen.store.R.layout.fragment_shop_home);
        check(inf, parent, "fragment_shopping_cart", com.calrifen.store.R.layout.fragment_shopping_cart);
        check(inf, parent, "fragment_store", com.calrifen.store.R.layout.fragment_store);
        check(inf, parent, "fragment_store_classify", com.calrifen.store.R.layout.fragment_store_classify);
        check(inf, parent, "fragment_store_home", com.calrifen.store.R.layout.fragment_store_home);
        check(inf, parent, "fragment_today_popular_shop", com.calrifen.store.R.layout.fragment_today_popular_shop);
        check(inf, parent, "introduce_item", com.calrifen.store.R.layout.introduce_item);
        check(inf, parent, "item_already", com.calrifen.store.R.layout.item_already);
        check(inf, parent, "item_already_offer", com.calrifen.store.R.layout.item_already_offer);
        check(inf, parent, "item_candidate", com.calrifen.store.R.layout.item_candidate);
        check(inf, parent, "item_capacity_list", com.calrifen.store.R.layout.item_capacity_list);
        check(inf, parent, "item_confirm_order", com.calrifen.store.R.layout.item_confirm_order);
        check(inf, parent, "item_find_supplier", com.calrifen.store.R.layout.item_find_supplier);
        check(inf, parent, "item_goods", com.calrifen.store.R.layout.item_goods);
        check(inf, parent, "item_goods_model", com.calrifen.store.R.layout.item_goods_model);
        check(inf, parent, "item_goods_type", com.calrifen.store.R.layout.item_goods_type);
        check(inf, parent, "item_goods_type_item", com.calrifen.store.R.layout.item_goods_type_item);
        check(inf, parent, "item_help_buy", com.calrifen.store.R.layout.item_help_buy);
        check(inf, parent, "item_help_buy_match", com.calrifen.store.R.layout.item_help_buy_match);
        check(inf, parent, "item_invite", com.calrifen.store.R.layout.item_invite);
        check(inf, parent, "item_page_classification", com.calrifen.store.R.layout.item_page_classification);
        check(inf, parent, "item_phy_cation", com.calrifen.store.R.layout.item_phy_cation);
        check(inf, parent, "item_phy_che", com.calrifen.store.R.layout.item_phy_che);
        check(inf, parent, "item_popular", com.calrifen.store.R.layout.item_popular);
        check(inf, parent, "item_pot_list", com.calrifen.store.R.layout.item_pot_list);
        check(inf, parent, "item_product_specs", com.calrifen.store.R.layout.item_product_specs);
        check(inf, parent, "item_product_targets", com.calrifen.store.R.layout.item_product_targets);
        check(inf, parent, "item_purcahse_result", com.calrifen.store.R.layout.item_purcahse_result);
        check(inf, parent, "item_purchase", com.calrifen.store.R.layout.item_purchase);
        check(inf, parent, "item_purchase_all", com.calrifen.store.R.layout.item_purchase_all);
        check(inf, parent, "item_purchase_car_goods", com.calrifen.store.R.layout.item_purchase_car_goods);
        check(inf, parent, "item_purchase_cart_merchant", com.calrifen.store.R.layout.item_purchase_cart_merchant);
        check(inf, parent, "item_quote", com.calrifen.store.R.layout.item_quote);
        check(inf, parent, "item_rc_pro_cation", com.calrifen.store.R.layout.item_rc_pro_cation);
        check(inf, parent, "item_rc_select_popup", com.calrifen.store.R.layout.item_rc_select_popup);
        check(inf, parent, "item_rcv_paging_commodity", com.calrifen.store.R.layout.item_rcv_paging_commodity);
        check(inf, parent, "item_recommoned", com.calrifen.store.R.layout.item_recommoned);
        check(inf, parent, "item_rv_brands_item", com.calrifen.store.R.layout.item_rv_brands_item);
        check(inf, parent, "item_rv_list_details", com.calrifen.store.R.layout.item_rv_list_details);
        check(inf, parent, "item_rv_region", com.calrifen.store.R.layout.item_rv_region);
        check(inf, parent, "item_search_socaition", com.calrifen.store.R.layout.item_search_socaition);
        check(inf, parent, "item_select_location_city", com.calrifen.store.R.layout.item_select_location_city);
        check(inf, parent, "item_select_location_province", com.calrifen.store.R.layout.item_select_location_province);
        check(inf, parent, "item_select_purchase_order", com.calrifen.store.R.layout.item_select_purchase_order);
        check(inf, parent, "item_shop_goods", com.calrifen.store.R.layout.item_shop_goods);
        check(inf, parent, "item_shop_goodslist", com.calrifen.store.R.layout.item_shop_goodslist);
        check(inf, parent, "item_shop_home_goods", com.calrifen.store.R.layout.item_shop_home_goods);
        check(inf, parent, "item_shop_home_hot_sale", com.calrifen.store.R.layout.item_shop_home_hot_sale);
        check(inf, parent, "item_shop_home_navigator", com.calrifen.store.R.layout.item_shop_home_navigator);
        check(inf, parent, "item_shop_home_title", com.calrifen.store.R.layout.item_shop_home_title);
        check(inf, parent, "item_shopping_car", com.calrifen.store.R.layout.item_shopping_car);
        check(inf, parent, "item_shopping_car_item", com.calrifen.store.R.layout.item_shopping_car_item);
        check(inf, parent, "item_three_level", com.calrifen.store.R.layout.item_three_level);
        check(inf, parent, "item_tv", com.calrifen.store.R.layout.item_tv);
        check(inf, parent, "item_tv_list", com.calrifen.store.R.layout.item_tv_list);
        check(inf, parent, "item_tv_list_12", com.calrifen.store.R.layout.item_tv_list_12);
        check(inf, parent, "item_upload_file", com.calrifen.store.R.layout.item_upload_file);
        check(inf, parent, "item_upload_image", com.calrifen.store.R.layout.item_upload_image);
        check(inf, parent, "layout_bottom_list_dialog", com.calrifen.store.R.layout.layout_bottom_list_dialog);
        check(inf, parent, "layout_popu_product_screen", com.calrifen.store.R.layout.layout_popu_product_screen);
        check(inf, parent, "layout_product_screen", com.calrifen.store.R.layout.layout_product_screen);
        check(inf, parent, "layout_select_goods_model", com.calrifen.store.R.layout.layout_select_goods_model);
        check(inf, parent, "layout_select_location", com.calrifen.store.R.layout.layout_select_location);
        check(inf, parent, "layout_select_popupwindow", com.calrifen.store.R.layout.layout_select_popupwindow);
        check(inf, parent, "layout_store_bottom_navigator", com.calrifen.store.R.layout.layout_store_bottom_navigator);
        check(inf, parent, "layout_store_calssify_goods", com.calrifen.store.R.layout.layout_store_calssify_goods);
        check(inf, parent, "layout_store_main_banner", com.calrifen.store.R.layout.layout_store_main_banner);
        check(inf, parent, "layout_store_more_hot_sale", com.calrifen.store.R.layout.layout_store_more_hot_sale);
        check(inf, parent, "layout_store_title_and_list", com.calrifen.store.R.layout.layout_store_title_and_list);
        check(inf, parent, "layout_supplier_product_screen", com.calrifen.store.R.layout.layout_supplier_product_screen);
        check(inf, parent, "left_recyclerview_item", com.calrifen.store.R.layout.left_recyclerview_item);
        check(inf, parent, "linear_comprehensive_search_pop", com.calrifen.store.R.layout.linear_comprehensive_search_pop);
        check(inf, parent, "linear_popup_select_model", com.calrifen.store.R.layout.linear_popup_select_model);
        check(inf, parent, "linear_right_store_item", com.calrifen.store.R.layout.linear_right_store_item);
        check(inf, parent, "linear_rv_history_item", com.calrifen.store.R.layout.linear_rv_history_item);
        check(inf, parent, "linear_search_result_item", com.calrifen.store.R.layout.linear_search_result_item);
        check(inf, parent, "linear_share", com.calrifen.store.R.layout.linear_share);
        check(inf, parent, "linear_spat_select_item", com.calrifen.store.R.layout.linear_spat_select_item);
        check(inf, parent, "pop_company_label", com.calrifen.store.R.layout.pop_company_label);
        check(inf, parent, "pop_have_rest_count", com.calrifen.store.R.layout.pop_have_rest_count);
        if (!failures.isEmpty()) throw new AssertionError(String.join("\n", failures));
    }
    public static class TmpActivity extends androidx.appcompat.app.AppCompatActivity {
        @Override protected void onCreate(android.os.Bundle b) { setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light); super.onCreate(b); }
    }
}
