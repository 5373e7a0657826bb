package com.calrifen.store;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obnolia.chain.AppTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the store jobs' tests share besides AppTest: the started screen, toasts, fragments and lists. */
public abstract class StoreAppTest extends AppTest {

    /** The stand-in's state list of the name. */
    public static com.google.gson.JsonArray state(String name) {
        try {
            java.lang.reflect.Field state = server.getClass().getDeclaredField("state");
            state.setAccessible(true);
            return ((com.google.gson.JsonObject) state.get(server)).getAsJsonArray(name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The next started activity's intent, or null. */
    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The class name (or, for an implicit intent, the action) of the next activity the app started, or null. */
    public static String nextStarted() {
        Intent intent = nextIntent();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** The class names (or actions) of all the activities started since the last look. */
    public static java.util.List<String> allStarted() {
        java.util.List<String> started = new java.util.ArrayList<>();
        for (String next = nextStarted(); next != null; next = nextStarted()) {
            started.add(next);
        }
        return started;
    }

    /** The text of the latest toast, a custom toast's text view included, or null. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast() : texts(toast.getView()).get(0);
    }

    /** The shown texts under the view, in layout order. */
    public static java.util.List<String> texts(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, java.util.List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The first fragment of the type in the activity or in any fragment below it. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The item count of the list with the id under the view. */
    public static int count(View root, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Lays the list out and clicks its item at the position. */
    public static void clickItem(View root, int list, int position) {
        item(root.findViewById(list), position).performClick();
    }

    /** The texts of all the list's rows, the list laid out first. */
    public static java.util.List<String> rows(View list) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < ((RecyclerView) list).getAdapter().getItemCount(); i++) {
            texts.addAll(texts(item(list, i)));
        }
        return texts;
    }

    /** The list's item view at the position, the list laid out first. */
    public static View item(View list, int position) {
        RecyclerView view = (RecyclerView) list;
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view.findViewHolderForAdapterPosition(position).itemView;
    }
}
