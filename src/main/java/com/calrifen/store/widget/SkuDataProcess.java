/*
 * Turns a shopper's taps on product spec values into the selected spec values, the matching SKU
 * and calls back to a listener that updates the popup. isSelected is the entry point: it toggles
 * the tapped value, asks the listener to grey out or reset other values, and then reports the
 * joined spec text, the selected value ids and the matched SKU's image, price, model and stock.
 * getProperties, getSpecValues, setParamsAddCart and skuIdSelect all read the isSelect flags
 * stored on the spec beans, so they only reflect the state after the toggle. setListener must be
 * called before isSelected, because the listener is used without a null check.
 */
package com.calrifen.store.widget;

import android.widget.TextView;

import com.obnolia.common.base.application.RuntimeData;
import com.obnolia.common.utils.BaseUtils;
import com.calrifen.product.plant.GenerateOrderP;
import com.calrifen.product.plant.bean.CartListGoodsItemB;
import com.calrifen.product.plant.bean.LeftStoreModelB;
import com.calrifen.store.adpater.RvSelectPopAdapter;

import java.util.ArrayList;
import java.util.List;

public class SkuDataProcess implements RvSelectPopAdapter.IsSelectedListener {
    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static SkuDataProcess instance;
    /**
     * Receives every callback from isSelected and checkStock; set through setListener.
     */
    private SkuDataProcessListener listener;
    /**
     * Buffer that getSpecValues reuses: each call clears and refills it, so a list handed out
     * earlier changes on the next call.
     */
    private List<Integer> skuIds;

    /**
     * Double-checked creation under the class lock, so concurrent first calls create one instance.
     */
    public static SkuDataProcess getInstance() {
        if (BaseUtils.isEmptyObj(instance)) {
            synchronized (SkuDataProcess.class) {
                if (BaseUtils.isEmptyObj(instance)) {
                    instance = new SkuDataProcess();
                }
            }
        }
        return instance;
    }

    /**
     * Collects one entry per selected spec value, in spec order, with spec id, spec name, value id
     * and value text; returns null, not an empty list, when the spec list is empty.
     */
    public  static List<GenerateOrderP> getProperties(List<LeftStoreModelB.SpecListBean> specListBS) {
        List<GenerateOrderP> specBeans = new ArrayList<>();
        if (!BaseUtils.isEmptyList(specListBS)){
            GenerateOrderP valuesBean;
            for (LeftStoreModelB.SpecListBean specBean : specListBS) {
                for (LeftStoreModelB.SpecListBean.SpecValuesBean bean : specBean.getSpecValues()) {
                    if (!bean.isSelect)
                        continue;
                    valuesBean = new GenerateOrderP();
                    // With more than one collected entry, an earlier entry that has the same value
                    // id is removed before the new one is appended, so that value moves to the
                    // end.
                    if (specBeans.size() > 1) {
                        for (GenerateOrderP index : specBeans) {
                            if (index.getSpecValueId() == bean.getSpecValueId()) {
                                specBeans.remove(index);
                                valuesBean.setSpecId(specBean.getSpecId());
                                valuesBean.setSpecName(specBean.getSpecName());
                                valuesBean.setSpecValueId(bean.getSpecValueId());
                                valuesBean.setSpecValue(bean.getSpecValue());
                                break;
                            }
                            valuesBean.setSpecId(specBean.getSpecId());
                            valuesBean.setSpecName(specBean.getSpecName());
                            valuesBean.setSpecValueId(bean.getSpecValueId());
                            valuesBean.setSpecValue(bean.getSpecValue());
                        }
                    } else {
                        valuesBean.setSpecId(specBean.getSpecId());
                        valuesBean.setSpecName(specBean.getSpecName());
                        valuesBean.setSpecValueId(bean.getSpecValueId());
                        valuesBean.setSpecValue(bean.getSpecValue());
                    }
                    // Appended whether or not a duplicate was removed.
                    specBeans.add(valuesBean);
                }
            }
        }else {
            return null;
        }
        return specBeans;
    }

    public void setListener(SkuDataProcessListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false after a prompt toast when the quantity text is empty or when no spec value at
     * all is selected; otherwise returns true.
     */
    boolean isEmptyAndZero(TextView num, List<LeftStoreModelB.SpecListBean> specListBS) {
        if (BaseUtils.isEmptyStr(BaseUtils.getEditText(num))) {
            RuntimeData.getInstance().getCurrentActivity().showToast("请输入数量");
            return false;
        } else if (isSelectSingle(specListBS)) {
            RuntimeData.getInstance().getCurrentActivity().showToast("请选择商品属性");
            return false;
        }
        return true;
    }

    /**
     * Add-to-cart check that passes only when every spec has a selection. For example, with 3
     * specs and values picked in just 2, getSpecValues gives 2 ids, 2 != 3, and the attribute
     * prompt is shown.
     */
    boolean isAddCartAndCheckAuth(List<LeftStoreModelB.SpecListBean> specListBS) {
        if (BaseUtils.isEmptyList(specListBS)) {
            RuntimeData.getInstance().getCurrentActivity().showToast("没有规格属性");
            return false;
        } else if (BaseUtils.isEmptyList(getProperties(specListBS))) {
            RuntimeData.getInstance().getCurrentActivity().showToast("请选择商品属性");
            return false;
        }else if (getInstance().getSpecValues(specListBS).size() != specListBS.size()){
            RuntimeData.getInstance().getCurrentActivity().showToast("请选择商品属性");
            return false;
        }
        return true;
    }

    /**
     * Despite its name, returns true when no value in any spec is selected, and also when the list
     * is empty.
     */
    private boolean isSelectSingle(List<LeftStoreModelB.SpecListBean> specListBS) {
        List<String> list = new ArrayList<>();
        for (LeftStoreModelB.SpecListBean specListBean : specListBS) {
            for (LeftStoreModelB.SpecListBean.SpecValuesBean specValuesBean : specListBean.getSpecValues()) {
                if (specValuesBean.isSelect)
                    list.add("1");
                else
                    list.add("2");
            }
        }
        return !list.contains("1");
    }

    /**
     * Fills the shared skuIds buffer with the value id of each entry from getProperties; the
     * buffer stays empty when getProperties returns null.
     */
    private List<Integer> getSpecValues(List<LeftStoreModelB.SpecListBean> specListBS) {
        List<GenerateOrderP> generateBean = getProperties(specListBS);
        if (skuIds == null)
            skuIds = new ArrayList<>();
        else
            skuIds.clear();
        if (generateBean != null) {
            for (GenerateOrderP bean : generateBean) {
                skuIds.add(bean.getSpecValueId());
            }
        }
        return skuIds;
    }

    /**
     * Joins the selected value texts with ";" and no trailing separator, for example "Red;XL";
     * returns "" when nothing is selected.
     */
    String setParamsAddCart(List<LeftStoreModelB.SpecListBean> specListBS) {
        List<GenerateOrderP> generateBean = getProperties(specListBS);
        String spec = "";
        if (!BaseUtils.isEmptyList(generateBean)){
            for (int index = 0; index < generateBean.size(); index++) {
                GenerateOrderP specVa = generateBean.get(index);
                if (index == BaseUtils.getListSize(generateBean) - 1)
                    spec = spec + specVa.getSpecValue();
                else
                    spec = spec + specVa.getSpecValue() + ";";
            }
        }
        return spec;
    }

    /**
     * Looks for a SKU only once the number of selected ids equals the number of specs. Of the SKUs
     * for which checkDiffrent returns true, the last one wins; null when there is none or the
     * selection is partial.
     */
    LeftStoreModelB.SkuListBean skuIdSelect(List<LeftStoreModelB.SpecListBean> specListBS, List<LeftStoreModelB.SkuListBean> skuBeans) {
        List<Integer> skuIds = getSpecValues(specListBS);
        LeftStoreModelB.SkuListBean specValue = null;
        if (skuIds.size() == BaseUtils.getListSize(specListBS)) {
            for (LeftStoreModelB.SkuListBean specValueIds : skuBeans)
                if (BaseUtils.checkDiffrent(specValueIds.getSpecValueIds(), skuIds))
                    specValue = specValueIds;
        }
        return specValue;
    }

    /**
     * Returns an empty item when no SKU matches, so callers get a non-null object either way.
     */
    CartListGoodsItemB cartListGoods(List<LeftStoreModelB.SpecListBean> specListBS, List<LeftStoreModelB.SkuListBean> skuBeans) {
        LeftStoreModelB.SkuListBean bean = skuIdSelect(specListBS, skuBeans);
        CartListGoodsItemB cartListGoodsItemB = new CartListGoodsItemB();
        if (!BaseUtils.isEmptyObj(bean)) {
            cartListGoodsItemB.setImgUrl(bean.getImgUrl());
            // Double.parseDouble throws if the SKU price is null or not numeric.
            cartListGoodsItemB.setPrice(Double.parseDouble(bean.getPrice()));
            cartListGoodsItemB.setGoodsCategory(setParamsAddCart(specListBS));
            cartListGoodsItemB.setModel(bean.getModel());
            cartListGoodsItemB.setSkuId(bean.getSkuId());
        }
        return cartListGoodsItemB;
    }

    /**
     * Unlike cartListGoods, this needs no full selection: every SKU containing any selected value
     * id overwrites the item, so the last match wins. The category is then that single value's
     * text, not the joined string.
     */
    CartListGoodsItemB getCartListGoodsItemB(List<LeftStoreModelB.SpecListBean> specListBS, List<LeftStoreModelB.SkuListBean> skuBeans) {
        CartListGoodsItemB cartListGoodsItemB = new CartListGoodsItemB();
        for (LeftStoreModelB.SpecListBean specListBean : specListBS) {
            for (LeftStoreModelB.SpecListBean.SpecValuesBean specValuesBean : specListBean.getSpecValues()) {
                if (specValuesBean.isSelect) {
                    for (LeftStoreModelB.SkuListBean skuListBean : skuBeans) {
                        List<Integer> specValueIds = skuListBean.getSpecValueIds();
                        for (int id : specValueIds) {
                            if (specValuesBean.getSpecValueId() == id) {
                                cartListGoodsItemB.setImgUrl(skuListBean.getImgUrl());
                                cartListGoodsItemB.setPrice(Double.parseDouble(skuListBean.getPrice()));
                                cartListGoodsItemB.setSkuId(skuListBean.getSkuId());
                                cartListGoodsItemB.setModel(skuListBean.getModel());
                                cartListGoodsItemB.setGoodsCategory(specValuesBean.getSpecValue());
                            }
                        }
                    }
                }
            }
        }
        return cartListGoodsItemB;
    }

    /**
     * Ids of the selected values, without duplicates; an unselected value removes the same id if
     * an earlier value added it.
     */
    private List<Integer> getIntegers(List<LeftStoreModelB.SpecListBean> specListBS) {
        List<Integer> selectTrueNum = new ArrayList<>();
        selectTrueNum.clear();
        for (LeftStoreModelB.SpecListBean bean : specListBS) {
            for (LeftStoreModelB.SpecListBean.SpecValuesBean skuBean : bean.getSpecValues()) {
                if (skuBean.isSelect) {
                    if (!selectTrueNum.contains(skuBean.getSpecValueId()))
                        selectTrueNum.add(skuBean.getSpecValueId());
                } else {
                    // Integer.valueOf makes remove drop the element by value rather than by index.
                    if (selectTrueNum.contains(skuBean.getSpecValueId()))
                        selectTrueNum.remove(Integer.valueOf(skuBean.getSpecValueId()));
                }
            }
        }
        return selectTrueNum;
    }

    /**
     * Adapter callback for a tap on value childPosition of spec parentPosition; it changes the
     * isSelect flags in place.
     */
    @Override
    public void isSelected(int parentPosition, int childPosition, List<LeftStoreModelB.SpecListBean> specListBS, List<LeftStoreModelB.SkuListBean> skuOriginalList) {

        /*规格属性只有一个*/
        if (BaseUtils.getListSize(specListBS) == 1) {
            // With a single spec, tapping a selected value deselects it, and tapping another
            // selects it and clears the rest.
            List<LeftStoreModelB.SpecListBean.SpecValuesBean> specValuesBeanList = specListBS.get(parentPosition).getSpecValues();
            for (int i = 0; i < specValuesBeanList.size(); i++) {
                if (i == childPosition)
                    specValuesBeanList.get(i).isSelect = !specValuesBeanList.get(i).isSelect;
                else
                    specValuesBeanList.get(i).isSelect = false;
            }
            // Called before the new state is reported, in both the selected and deselected paths.
            listener.noParam();
            if (specValuesBeanList.get(childPosition).isSelect) {
                listener.selectInSkuText(specValuesBeanList.get(childPosition).getSpecValue());
                int skuId = specValuesBeanList.get(childPosition).getSpecValueId();
                // Every SKU whose value ids contain the tapped id is reported, so the listener may
                // be called more than once and the last call wins.
                for (LeftStoreModelB.SkuListBean skuListBean : skuOriginalList) {
                    if (skuListBean.getSpecValueIds().contains(skuId)) {
                        listener.skuListBean(skuListBean.getImgUrl(), skuListBean.getPrice(), skuListBean.getModel(), String.valueOf(skuListBean.getStore()));
                    }
                }
            } else {
                listener.originalSku();
            }
        } else {
            // Must run first: it applies the toggle that the reads below depend on.
            checkStock(parentPosition, childPosition, specListBS);
            getProperties(specListBS);
            String tvSelected = setParamsAddCart(specListBS);
            // The list passed here is the shared skuIds buffer, which skuIdSelect clears and
            // refills right after.
            listener.omModelDisplayListener(tvSelected,getSpecValues(specListBS));
            LeftStoreModelB.SkuListBean bean = skuIdSelect(specListBS, skuOriginalList);
            // A partial selection with no matching SKU gets no SKU callback; originalSku is called
            // only when nothing is selected.
            if (!BaseUtils.isEmptyObj(bean))
                listener.skuListBean(bean.getImgUrl(), bean.getPrice(), bean.getModel(), String.valueOf(bean.getStore()));
            else if(BaseUtils.isEmptyStr(tvSelected))
                listener.originalSku();
        }
    }

    /**
     * Toggles the tapped value and clears the other values of the same spec, then tells the
     * listener which greying to apply from how many specs are selected.
     */
    private void checkStock(int parentPosition, int childPosition, List<LeftStoreModelB.SpecListBean> specListBS) {
        LeftStoreModelB.SpecListBean bean = specListBS.get(parentPosition);
        List<LeftStoreModelB.SpecListBean.SpecValuesBean> specValuesBeanList = bean.getSpecValues();
        for (int i = 0; i < specValuesBeanList.size(); i++) {
            if (i == childPosition)
                specValuesBeanList.get(childPosition).isSelect = !specValuesBeanList.get(childPosition).isSelect;
            else {
                // Values that were selected are reported before they are cleared, so the listener
                // still sees the value that was deselected.
                if (specValuesBeanList.get(i).isSelect) {
                    listener.setResetDataList(specValuesBeanList.get(i), bean.getSpecId());
                }
                specValuesBeanList.get(i).isSelect = false;
            }
        }
        listener.noParam();
        /*规格数量大于等于3种时处理*/
        List<Integer> skuIDSelects = getIntegers(specListBS);
        // With 3 or more specs: one spec short of complete (for example 2 of 3) calls
        // setPutTheAsh, complete calls clearEndPutTheAsh, and anything else only clears.
        if (BaseUtils.getListSize(specListBS) >= 3) {
            if (BaseUtils.getListSize(skuIDSelects) == BaseUtils.getListSize(specListBS) - 1) {
                listener.clearPutTheAsh();
                listener.setPutTheAsh(skuIDSelects);
            } else if (BaseUtils.getListSize(skuIDSelects) == BaseUtils.getListSize(specListBS)) {
                listener.clearEndPutTheAsh(skuIDSelects,specValuesBeanList.get(childPosition));
            } else {
                listener.clearPutTheAsh();
            }
        } else {
            /*规格只有两种情况*/
            if (BaseUtils.getListSize(skuIDSelects) == 1) {
                // With fewer than 3 specs, exactly one selection calls twoPutTheAsh; zero or two
                // selections reach setHavePutTheAsh with the tapped value.
                listener.clearPutTheAsh();
                listener.twoPutTheAsh(skuIDSelects);
            } else {
                listener.clearPutTheAsh();
                listener.setHavePutTheAsh(skuIDSelects,specValuesBeanList.get(childPosition));
            }
        }
    }

    /**
     * 初始化二级页面如何处理相关数据信息
     */
    public interface SkuDataProcessListener {

        /**
         * Called on every tap, before any other state callback of that tap.
         */
        void noParam();

        /**
         * 清楚之前所有数据
         */
        void clearPutTheAsh();

        /**
         * Called when every spec of a product with 3 or more specs has a selection; gets the
         * selected ids and the tapped value.
         */
        void clearEndPutTheAsh(List<Integer> skuIds,LeftStoreModelB.SpecListBean.SpecValuesBean specValuesBean);

        /**
         * 设置规格非选中状态，但是有库存数值那些items
         *
         * @param skuIds
         */
        void setPutTheAsh(List<Integer> skuIds);

        /**
         * 在三种及以上规格选择的时候，当选中两个及两个以上
         *
         * @param skuIds
         */
        void twoSPutTheAsh(List<Integer> skuIds,LeftStoreModelB.SpecListBean.SpecValuesBean specValuesBean);

        /**
         * 在两种规格那一个选中条件
         *
         * @param skuIds
         */
        void twoPutTheAsh(List<Integer> skuIds);

        /**
         * 显示当前选中的规格属性参数
         *
         * @param selectTruePropertie
         * @param properties
         */
        void omModelDisplayListener(String selectTruePropertie, List<Integer> properties);

        /**
         * 选中的那个item设置状态变成无库存状态
         *
         * @param specValuesBean
         */
        void setResetDataList(LeftStoreModelB.SpecListBean.SpecValuesBean specValuesBean, int specId);

        /**
         * 选中某个商品后在商品具体参数条件
         *
         * @param value
         */
        void selectInSkuText(String value);

        /**
         * 设置某一行为中间态
         *
         * @param skuIds
         * @param specValuesBean
         */
        void setHavePutTheAsh(List<Integer> skuIds, LeftStoreModelB.SpecListBean.SpecValuesBean specValuesBean);

        /**
         * Called when a tap leaves nothing selected, to restore the product's default display.
         */
        void originalSku();

        /**
         * 获取商品的信息
         * @param cover
         * @param price
         * @param spec
         * @param store
         */
        void skuListBean(String cover, String price, String spec, String store);
    }
}
