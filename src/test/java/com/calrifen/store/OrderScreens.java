package com.calrifen.store;

import com.obnolia.chain.AppTest;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Finding and touching views of the cart, order and after-sale screens, as a user does. */
public final class OrderScreens {

    private OrderScreens() {
    }

    /** Every view under root with the id, in layout order. */
    public static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The view with the id in the row (the nearest enclosing group having one) of the TextView showing the text. */
    public static View inRow(View root, String text, int id) {
        View view = AppTest.findText(root, text);
        for (View row = view; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
            View found = row.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no " + text + " on screen");
    }

    /** The order list of the state tab on screen in MyOrderActivity. */
    public static View shownOrders(android.app.Activity myOrders) {
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) myOrders).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.calrifen.mine.MyOrderFragment && fragment.getUserVisibleHint() && fragment.getView() != null) {
                return fragment.getView().findViewById(com.obnolia.chain.R.id.xrv_order_my);
            }
        }
        throw new AssertionError("no order tab shown");
    }

    /** The shown dialog of the type, the latest one first. */
    public static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        List<String> seen = new ArrayList<>();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i))) {
                return type.cast(dialogs.get(i));
            }
            seen.add(dialogs.get(i).getClass().getSimpleName());
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown, but " + seen + ", toast " + AppTest.lastToast());
    }

    /** The list laid out at a fixed size, so that its rows are bound and can be read. */
    public static View laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2400);
        return list;
    }

    /** The texts of the TextViews with the id under root. */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : all(root, id)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** A touch that goes down and up on the view. */
    public static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Clicks the view with the id in the latest dialog shown. */
    public static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        View button = dialog.findViewById(id);
        assertNotNull("the dialog has the button", button);
        AppTest.tap(button);
    }
}
