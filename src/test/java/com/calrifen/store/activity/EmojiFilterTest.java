/*
 * Runs EmojiFilter's InputFilter directly, as Android would when text is inserted into an empty
 * field, and then through an EditText that has the filter set. A null result means the text is
 * accepted unchanged; any other result replaces the inserted text.
 */
package com.calrifen.store.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The purchase-remarks field (ReleasePurchaseActivity) takes no emoji: they are dropped, the rest is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmojiFilterTest {

    /**
     * Inserts the whole text at position 0 of an empty destination.
     */
    private CharSequence typed(String text) {
        InputFilter filter = EmojiFilter.getInstance().getEmojiFiliter();
        return filter.filter(text, 0, text.length(), new SpannableStringBuilder(""), 0, 0);
    }

    @Test
    public void plainTextIsAcceptedUnchanged() {
        assertNull(typed("交货 2 pcs, fast!"));
    }

    @Test
    public void emojiAreDroppedAndTheRestKept() {
        // Both escaped sequences are dropped, the trailing selector included, while the space and
        // letters stay.
        assertEquals("ok fine", typed("ok \uD83D\uDE00fine\u2764\uFE0F").toString());
        // A text made only of such sequences comes back as an empty string, not null.
        assertEquals("", typed("\uD83D\uDC4D\uD83C\uDFFB").toString());
    }

    @Test
    public void worksOnTextFieldInput() {
        android.widget.EditText et = new android.widget.EditText(org.robolectric.RuntimeEnvironment.getApplication());
        et.setFilters(new InputFilter[]{EmojiFilter.getInstance().getEmojiFiliter()});
        // setText passes through the field's filters as well, so only the escaped sequence
        // disappears.
        et.setText("备注\uD83D\uDE80 ok");
        assertEquals("备注 ok", et.getText().toString());
    }
}
