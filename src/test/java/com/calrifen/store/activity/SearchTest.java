/*
 * Drives the goods search screen and the search results screen through Robolectric, checking what
 * they show and which intents they fire. Each test types or clicks, then calls settle() before
 * asserting, and follows navigation through the next started intent or next(...). The filter
 * screen is built by hand from the intent the results screen fired, and its answer is passed back
 * with receiveResult, so openFilter must run before applyFilter. The located-city system property
 * and the stored search history are shared by all tests and are cleared after each one.
 */
package com.calrifen.store.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.calrifen.store.R;
import com.calrifen.store.StoreAppTest;
import com.obnolia.common.base.application.ControllerFactory;
import com.obnolia.common.base.model.TwoLevelForm;
import com.obnolia.common.utils.BaseSPManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Goods search (hot words, suggestions, history) and its results (sort, filter by brand and region, paging). */
public class SearchTest extends StoreAppTest {

    /**
     * Runs after every test, passed or failed, so the city property set by the location test and
     * the stored "history" list cannot carry over into a later test, such as one that expects the
     * history section hidden at start.
     */
    @After
    public void noLocatedCity() {
        System.clearProperty(BDLocation.CITY_SETTING);
        BaseSPManager.getInstance().clearDataList("history");
    }

    /**
     * The list is measured 1080 px wide with at most 20000 px of height, then laid out at that
     * measured height, so every row that fits gets a bound view holder. Without that layout,
     * findViewHolderForAdapterPosition would return null for rows not yet laid out, and the loop
     * would throw. Each row gives the first of its texts, so the returned list is in on-screen
     * order.
     */
    private static List<String> names(SearchResultActivity results) {
        RecyclerView list = results.findViewById(R.id.xrv_search_result);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(texts(list.findViewHolderForAdapterPosition(i).itemView).get(0));
        }
        return names;
    }

    /**
     * Matches the word exactly and case-sensitively against the server state's hotWords entries. A
     * word that is absent counts as 0, so its first search would take it from 0 to 1.
     */
    private static int hotWordCount(String word) {
        for (com.google.gson.JsonElement w : state("hotWords")) {
            if (((JsonObject) w).get("word").getAsString().equals(word)) {
                return ((JsonObject) w).get("count").getAsInt();
            }
        }
        return 0;
    }

    /**
     * The click only fires an intent and does not start the activity, so the filter screen is
     * built here from nextIntent(), which must be the intent that click produced. settle() lets
     * the screen's setup work finish before the caller reads it.
     */
    private static ShopRightScreenActivity openFilter(SearchResultActivity results) throws InterruptedException {
        results.findViewById(R.id.ll_filter).performClick();
        ShopRightScreenActivity filter = Robolectric.buildActivity(ShopRightScreenActivity.class, nextIntent()).setup().get();
        settle();
        return filter;
    }

    /** OK on the filter, its answer back to the results screen. */
    private static void applyFilter(SearchResultActivity results, ShopRightScreenActivity filter) throws InterruptedException {
        filter.findViewById(R.id.tv_determine).performClick();
        assertTrue(filter.isFinishing());
        // Returns the filter's result code and intent to the results screen as if the activity had
        // come back, using the filter's own launch intent as the request. The isFinishing check
        // just before shows that OK accepted the input and set that result.
        shadowOf(results).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        settle();
    }

    @Test
    public void searchShowsHotWordsSuggestsAsTheUserTypesAndKeepsAndClearsHistory() throws Exception {
        org.robolectric.android.controller.ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = screen.get();
        settle();
        // Six hot words fill the popular list, and with no stored history the history section
        // starts hidden.
        assertEquals(6, count(search.getWindow().getDecorView(), R.id.rv_popular));
        assertTrue(search.findViewById(R.id.hot_search_layout).isShown());
        assertFalse(search.findViewById(R.id.ll_history).isShown());

        EditText box = search.findViewById(R.id.et_search_supplies);
        // Typing alone, with no search action, switches to the suggestion list: "bolt" gives three
        // suggestions, and the history block is hidden while they show.
        box.setText("bolt");
        settle();
        assertTrue(search.findViewById(R.id.rv_search_key_list).isShown());
        assertFalse(search.findViewById(R.id.linear_history).isShown());
        assertEquals(3, count(search.getWindow().getDecorView(), R.id.rv_search_key_list));
        // Picking the second suggestion sends that suggestion's own name as the TwoLevelForm
        // param, not the typed "bolt".
        clickItem(search.getWindow().getDecorView(), R.id.rv_search_key_list, 1);
        Intent results = nextIntent();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("Hex Bolts", ((TwoLevelForm) results.getSerializableExtra("param")).getName());

        // The IME search action sends the typed word unchanged. A tap on the first hot word then
        // sends that word.
        box.setText("bearing");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("bearing", ((TwoLevelForm) nextIntent().getSerializableExtra("param")).getName());
        clickItem(search.getWindow().getDecorView(), R.id.rv_popular, 0);
        assertEquals("Hex bolt", ((TwoLevelForm) nextIntent().getSerializableExtra("param")).getName());

        // back from the results: the history, newest first
        screen.pause().stop().restart().start().resume();
        // All three searches joined the history, however each was started: the hot word, searched
        // last, comes first, and the suggestion, searched first, comes last.
        assertEquals(Arrays.asList("Hex bolt", "bearing", "Hex Bolts"), texts(search.findViewById(R.id.tf_search_history)));
        // Deleting asks first, and only the dialog's right button confirms. After that, both the
        // section and the stored "history" list are empty.
        search.findViewById(R.id.iv_search_history_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_right).performClick();
        assertFalse(search.findViewById(R.id.ll_history).isShown());
        assertTrue(BaseSPManager.getInstance().getStringDataList("history").isEmpty());
    }

    @Test
    public void blankSearchAsksForAWordAndSendsNothing() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search_supplies)).setText("   ");
        search.findViewById(R.id.iv_search_des).performClick();
        assertEquals("Please enter a search word", toastText());
        assertEquals(null, nextStarted());
    }

    @Test
    public void resultsSortByPriceAndFilterByBrandAndTheLocatedCity() throws Exception {
        // The located city is set through BDLocation.CITY_SETTING. Both location permissions and
        // an enabled GPS provider are granted so the filter screen can show a located address;
        // noLocatedCity removes the property afterwards.
        System.setProperty(BDLocation.CITY_SETTING, "Wuxi");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The count is read before anything runs, so the final assertion checks a rise of exactly
        // one, whatever the starting count was.
        int searched = hotWordCount("Bearing 6205");
        logIn("buyer", "buyer123");
        // Drops the activity started by logging in, so next(...) below picks up the results
        // screen.
        nextStarted();
        // Opens the results screen directly with "2", "" and "2"; the four goods are then listed
        // in their default order.
        ControllerFactory.getAppController().goToSearchResultActivity("2", "", "2");
        SearchResultActivity results = next(SearchResultActivity.class);
        assertEquals(Arrays.asList("Deep Groove Ball Bearing 6205-2RS", "Tapered Roller Bearing 30206", "Classic V-Belt Section B", "Roller Chain ANSI 40, 3 m"), names(results));

        // sort: price low to high
        results.findViewById(R.id.ll_synthesize).performClick();
        // The sort choices appear in a popup window, not a dialog, so they are reached through the
        // application's latest popup.
        View sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sorts.findViewById(R.id.ll_up).performClick();
        settle();
        assertEquals("Price: low to high", ((TextView) results.findViewById(R.id.tv_synthesize)).getText().toString());
        // Compared with the default order, sorting by price ascending swaps only the middle two
        // goods, the tapered bearing and the V-belt.
        assertEquals(Arrays.asList("Deep Groove Ball Bearing 6205-2RS", "Classic V-Belt Section B", "Tapered Roller Bearing 30206", "Roller Chain ANSI 40, 3 m"), names(results));

        // filter by a brand: its goods, still by price
        ShopRightScreenActivity filter = openFilter(results);
        // The filter shows the city set through the property as the located address.
        assertEquals("Wuxi", ((TextView) filter.findViewById(R.id.tv_address_result_right)).getText().toString());
        filter.findViewById(R.id.ll_brand).performClick();
        assertEquals(Arrays.asList("Nordlund Bearings", "Calder Drive"), rows(filter.findViewById(R.id.rv_brand_item)));
        // Picks the second brand. After OK only its two goods remain, in the price order chosen
        // earlier, so the sort survives a filter.
        clickItem(filter.getWindow().getDecorView(), R.id.rv_brand_item, 1);
        applyFilter(results, filter);
        assertEquals(Arrays.asList("Classic V-Belt Section B", "Roller Chain ANSI 40, 3 m"), names(results));

        // filter by a city instead: the goods delivered from there
        filter = openFilter(results);
        filter.findViewById(R.id.ll_place_delivery).performClick();
        assertEquals(Arrays.asList("Changzhou", "Wuxi"), rows(filter.findViewById(R.id.rv_city)));
        // Picking the second city replaces the brand choice: the two bearings shown were not among
        // that brand's goods, so the earlier brand pick no longer applies.
        clickItem(filter.getWindow().getDecorView(), R.id.rv_city, 1);
        applyFilter(results, filter);
        assertEquals(Arrays.asList("Deep Groove Ball Bearing 6205-2RS", "Tapered Roller Bearing 30206"), names(results));

        // a keyword typed on the results screen counts for the hot words
        EditText box = results.findViewById(R.id.et_search_result_supplies);
        // A search on the results screen narrows the list to the single matching good and raises
        // the server's count for the phrase by one.
        box.setText("Bearing 6205");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(Arrays.asList("Deep Groove Ball Bearing 6205-2RS"), names(results));
        assertEquals(searched + 1, hotWordCount("Bearing 6205"));
    }

    @Test
    public void aLowPriceThatIsNoNumberKeepsTheFilterOpen() throws Exception {
        Robolectric.buildActivity(SearchActivity.class).setup();
        ControllerFactory.getAppController().goToSearchResultActivity("2", "", "2");
        ShopRightScreenActivity filter = openFilter(next(SearchResultActivity.class));
        // A lone "." is text but not a number, so OK leaves the filter screen running instead of
        // finishing with a result.
        type(filter, R.id.et_lowPrice, ".");
        filter.findViewById(R.id.tv_determine).performClick();
        assertFalse(filter.isFinishing());
    }

    @Test
    public void resultsWithNothingFoundShowTheEmptyPage() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.et_search_supplies);
        // A word that matches no goods makes the results screen show its empty page and hide the
        // list container.
        box.setText("submarine");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity results = next(SearchResultActivity.class);
        assertTrue(results.findViewById(R.id.ll_search_result_waken_page).isShown());
        assertFalse(results.findViewById(R.id.fl_layout).isShown());
    }
}
