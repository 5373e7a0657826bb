/*
 * Runs the spec picker's selection logic against specs and SKUs built in code. The process's
 * listener passes grey-out calls to a real RvSelectPopAdapter and records each resolved SKU in
 * shown. Each test picks values with isSelected(row, index, specs, skus), then reads isSelect and
 * isStatusValue off the value beans, the shown log, or the SKU the selection resolves to. setUp
 * installs the listener and the two-row colour/size data. Tests with other data call use() first,
 * so the adapter holds the same lists the process is given.
 */
package com.calrifen.store.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calrifen.product.plant.bean.CartListGoodsItemB;
import com.calrifen.product.plant.bean.LeftStoreModelB;
import com.calrifen.store.adpater.RvSelectPopAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The spec picker's SKU rules: which values stay selectable after a pick, and which SKU (price,
 * stock) a selection resolves to. The picker's callbacks are wired to RvSelectPopAdapter the way
 * SelectModelCustomDialog wires them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SkuDataProcessTest {

    /**
     * Reached through getInstance, so setUp installs the listener on each run and replaces one
     * left by an earlier test object.
     */
    private final SkuDataProcess process = SkuDataProcess.getInstance();
    private final RvSelectPopAdapter adapter = new RvSelectPopAdapter();
    private List<LeftStoreModelB.SpecListBean> specs;
    private List<LeftStoreModelB.SkuListBean> skus;
    /** price and stock of the last SKU the picker resolved, or "original" when it went back. */
    private final List<String> shown = new ArrayList<>();

    @Before
    public void setUp() {
        // Grey-out callbacks pass straight to the adapter. noParam, omModelDisplayListener and
        // selectInSkuText stay empty because no assertion reads them.
        process.setListener(new SkuDataProcess.SkuDataProcessListener() {
            @Override public void noParam() { }
            @Override public void clearPutTheAsh() { adapter.clearPutTheAsh(); }
            @Override public void clearEndPutTheAsh(List<Integer> ids, LeftStoreModelB.SpecListBean.SpecValuesBean bean) { adapter.clearEndPutTheAsh(ids, bean); }
            @Override public void setPutTheAsh(List<Integer> ids) { adapter.setPutTheAsh(ids); }
            @Override public void twoSPutTheAsh(List<Integer> ids, LeftStoreModelB.SpecListBean.SpecValuesBean bean) { adapter.twosPutTheAsh(ids, bean); }
            @Override public void twoPutTheAsh(List<Integer> ids) { adapter.twoPutTheAsh(ids); }
            @Override public void omModelDisplayListener(String text, List<Integer> ids) { }
            @Override public void setResetDataList(LeftStoreModelB.SpecListBean.SpecValuesBean bean, int specId) { adapter.setResetDataList(bean, specId); }
            @Override public void selectInSkuText(String value) { }
            @Override public void setHavePutTheAsh(List<Integer> ids, LeftStoreModelB.SpecListBean.SpecValuesBean bean) { adapter.setHavePutTheAsh(ids, bean); }
            @Override public void originalSku() { shown.add("original"); }
            @Override public void skuListBean(String cover, String price, String spec, String store) { shown.add(price + "/" + store); }
        });
        // colour: red 1, blue 2; size: S 3, L 4. Red-L is out of stock.
        specs = Arrays.asList(spec(1, "colour", value(1, "Red"), value(2, "Blue")),
                spec(2, "size", value(3, "S"), value(4, "L")));
        // Each sku is (id, price, stock, value ids): Red-S 10 with 5, Red-L 12 with 0, Blue-S 11
        // with 2, Blue-L 13 with 7.
        skus = Arrays.asList(sku(11, "10", 5, 1, 3), sku(12, "12", 0, 1, 4), sku(13, "11", 2, 2, 3), sku(14, "13", 7, 2, 4));
        // The adapter gets the same lists that each isSelected call hands the process.
        use(specs, skus);
    }

    @Test
    public void firstPickGreysTheValuesThatOnlyMakeOutOfStockSkus() {
        // Row 0, index 0 picks Red. L pairs with Red only in SKU 12, which has stock 0, so L
        // greys. S (SKU 11, stock 5) stays open, and so does Blue, the other value in the picked
        // row. With size unset no SKU resolves, so nothing is shown.
        process.isSelected(0, 0, specs, skus);

        assertTrue(value(specs, 1).isSelect);
        assertFalse(value(specs, 4).isStatusValue());
        assertTrue(value(specs, 3).isStatusValue());
        assertTrue(value(specs, 2).isStatusValue());
        assertTrue(shown.isEmpty());
    }

    @Test
    public void pickInTheSameRowReplacesTheEarlierPick() {
        process.isSelected(0, 0, specs, skus);
        // A second pick in row 0 takes Blue and drops Red.
        process.isSelected(0, 1, specs, skus);

        assertFalse(value(specs, 1).isSelect);
        assertTrue(value(specs, 2).isSelect);
    }

    @Test
    public void completeSelectionShowsThatSkusPriceAndStock() {
        process.isSelected(0, 1, specs, skus);
        // Blue then L resolves SKU 14, price 13 and stock 7, logged as "13/7". setParamsAddCart
        // joins the picked values in row order with ";".
        process.isSelected(1, 1, specs, skus);

        assertEquals(Arrays.asList("13/7"), shown);
        assertEquals("Blue;L", process.setParamsAddCart(specs));
    }

    @Test
    public void incompleteSelectionResolvesNoSku() {
        // Only S is picked, in row 1. A selection missing a row resolves to null and shows
        // nothing.
        process.isSelected(1, 0, specs, skus);

        assertTrue(value(specs, 3).isSelect);
        assertNull(process.skuIdSelect(specs, skus));
        assertTrue(shown.isEmpty());
    }

    @Test
    public void cartItemTakesTheResolvedSkusPriceAndId() {
        process.isSelected(0, 0, specs, skus);
        process.isSelected(1, 0, specs, skus);

        // Red and S resolve SKU 11. Its price string "10" comes back as 10.0, and the picked
        // values come back as the goods category.
        CartListGoodsItemB item = process.cartListGoods(specs, skus);

        assertEquals(11, item.getSkuId());
        assertEquals(10.0, item.getPrice(), 0);
        assertEquals("Red;S", item.getGoodsCategory());
    }

    @Test
    public void singleSpecRowTogglesAndFallsBackToTheOriginalGoods() {
        List<LeftStoreModelB.SpecListBean> one = Arrays.asList(spec(1, "colour", value(1, "Red"), value(2, "Blue")));
        List<LeftStoreModelB.SkuListBean> oneSkus = Arrays.asList(sku(21, "8.5", 3, 1), sku(22, "9", 0, 2));
        use(one, oneSkus);

        // Red is picked twice. The first pick resolves SKU 21 (8.5, stock 3); the second clears
        // it, and the listener hears originalSku.
        process.isSelected(0, 0, one, oneSkus);
        process.isSelected(0, 0, one, oneSkus);

        assertEquals(Arrays.asList("8.5/3", "original"), shown);
        assertFalse(value(one, 1).isSelect);
    }

    @Test
    public void withThreeRowsTwoPicksGreyTheLastValuesThatAreOutOfStock() {
        List<LeftStoreModelB.SpecListBean> three = Arrays.asList(spec(1, "colour", value(1, "Red"), value(2, "Blue")),
                spec(2, "size", value(3, "S"), value(4, "L")), spec(3, "pack", value(5, "Box"), value(6, "Bag")));
        List<LeftStoreModelB.SkuListBean> threeSkus = Arrays.asList(sku(31, "20", 0, 1, 3, 5), sku(32, "21", 4, 1, 3, 6),
                sku(33, "22", 0, 2, 4, 6));
        use(three, threeSkus);

        process.isSelected(0, 0, three, threeSkus);
        // After Red and S, only SKUs 31 (Box, stock 0) and 32 (Bag, stock 4) remain possible, so
        // Box greys and Bag stays open.
        process.isSelected(1, 0, three, threeSkus);

        assertFalse(value(three, 5).isStatusValue());
        assertTrue(value(three, 6).isStatusValue());
    }

    /**
     * Hands the adapter the spec rows and the SKU list, as the dialog does.
     */
    private void use(List<LeftStoreModelB.SpecListBean> specList, List<LeftStoreModelB.SkuListBean> skuList) {
        adapter.setData(specList);
        adapter.setSkuListBean(skuList);
    }

    /**
     * Looks a value up by id across all rows. An unknown id fails the test with that id instead of
     * a NullPointerException later.
     */
    private static LeftStoreModelB.SpecListBean.SpecValuesBean value(List<LeftStoreModelB.SpecListBean> specList, int id) {
        for (LeftStoreModelB.SpecListBean spec : specList)
            for (LeftStoreModelB.SpecListBean.SpecValuesBean v : spec.getSpecValues())
                if (v.getSpecValueId() == id) return v;
        throw new AssertionError("no value " + id);
    }

    private static LeftStoreModelB.SpecListBean.SpecValuesBean value(int id, String text) {
        LeftStoreModelB.SpecListBean.SpecValuesBean v = new LeftStoreModelB.SpecListBean.SpecValuesBean();
        v.setSpecValueId(id);
        v.setSpecValue(text);
        return v;
    }

    private static LeftStoreModelB.SpecListBean spec(int id, String name, LeftStoreModelB.SpecListBean.SpecValuesBean... values) {
        LeftStoreModelB.SpecListBean spec = new LeftStoreModelB.SpecListBean();
        spec.setSpecId(id);
        spec.setSpecName(name);
        // Copied into an ArrayList so the list can change later; an Arrays.asList view alone is
        // fixed-size.
        spec.setSpecValues(new ArrayList<>(Arrays.asList(values)));
        return spec;
    }

    /**
     * The price is a string, as in the bean, and store is the stock count. The value ids follow
     * the order of the spec rows, one per row.
     */
    private static LeftStoreModelB.SkuListBean sku(int skuId, String price, int store, Integer... valueIds) {
        LeftStoreModelB.SkuListBean sku = new LeftStoreModelB.SkuListBean();
        sku.setSkuId(skuId);
        sku.setPrice(price);
        sku.setStore(store);
        sku.setSpecValueIds(new ArrayList<>(Arrays.asList(valueIds)));
        return sku;
    }
}
