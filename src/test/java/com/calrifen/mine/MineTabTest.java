/*
 * Checks the Mine tab for a logged-in user and for a logged-out one. With a login, the header
 * shows the user's name, and the banner and recommended goods are filled. The company,
 * authentication and address entries each open their screen, and next() waits for each screen's
 * requests. Without a company the company-data entry only shows a toast. After clearUserData, a
 * freshly built main page shows the logged-out header, and its entries lead to the login screen.
 */
package com.calrifen.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.mine.activity.AuthenticationActivity;
import com.calrifen.mine.activity.CompanyInfoActivity;
import com.calrifen.mine.activity.CreateCompanyInfoActivity;
import com.calrifen.mine.activity.ReceiveAddressActivity;
import com.calrifen.product.controller.ProductionControllerImp;
import com.obnolia.chain.LoginActivity;
import com.obnolia.chain.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The Mine tab, its header, entries, banner and recommended goods. */
public class MineTabTest extends MineTests {

    @Test
    public void loggedInTabShowsTheUserBannerGoodsAndOpensItsEntries() throws Exception {
        MineFragment mine = mineTab("buyer", "buyer123");
        View root = mine.getView();
        assertEquals("Buyer One", ((TextView) root.findViewById(R.id.tv_user_name)).getText().toString());
        assertTrue(root.findViewById(R.id.ivRecommend).isShown());
        RecyclerView goods = root.findViewById(R.id.recyclerView);
        // The recommended goods list holds sixteen items once the tab's requests are answered.
        assertEquals(16, goods.getAdapter().getItemCount());

        tap(root.findViewById(R.id.tv_company)); // the buyer's company: its information
        settle();
        // The tab's root view stays usable after each screen is launched, so the entries can be
        // tapped one after another without returning to the tab.
        next(CreateCompanyInfoActivity.class);
        tap(root.findViewById(R.id.tv_authentication_data));
        next(AuthenticationActivity.class);
        tap(root.findViewById(R.id.tv_address));
        next(ReceiveAddressActivity.class);
    }

    @Test
    public void userWithoutCompanyChoosesOneAndWithoutLoginEntriesAskForIt() throws Exception {
        MineFragment mine = mineTab("zhaomin", "zhaomin123");
        tap(mine.getView().findViewById(R.id.tv_company));
        settle();
        next(CompanyInfoActivity.class);
        tap(mine.getView().findViewById(R.id.tv_company_data));
        settle();
        // A user with no company gets a toast from the company-data entry instead of a new screen.
        assertEquals("您当前还没有加入公司", lastToast());

        // Clearing the user data logs out, so the main page built next shows the Mine tab without
        // a user.
        ProductionControllerImp.getInstance().clearUserData();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(com.obnolia.chain.R.id.tv_mine));
        settle();
        assertTrue(withText(main.getWindow().getDecorView(), "Not logged in") != null);
        // Tapping an entry while logged out opens the login screen instead of the entry's own
        // page.
        tap(withText(main.getWindow().getDecorView(), "My orders"));
        next(LoginActivity.class);
    }
}
