/*
 * Inflates the merge_public_dialog layout once per test and checks two things on its
 * PublicTextView: the background drawable follows the layout's attributes and later setters, and
 * setTextColor colours only the given character range.
 */
package com.ky.game;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import com.melmetor.elvatix.R;
import com.melmetor.elvatix.ui.widget.textview.PublicTextView;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PublicTextViewTest extends GameTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own activity and
     * view, and one test's setter calls never reach the other.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PublicTextView ok = LayoutInflater.from(activity).inflate(R.layout.merge_public_dialog, null)
            .findViewById(R.id.merge_user_agreement_dialog_ok);

    @Test
    public void layoutAttributesAndSettersShapeTheBackground() {
        GradientDrawable bg = (GradientDrawable) ok.getBackground();
        assertEquals(0xFF1E88E5, bg.getColor().getDefaultColor());
        // The expected radius is 6 dp turned into pixels and rounded, so at density 1.5 the test
        // expects 9.
        assertEquals(Math.round(6 * activity.getResources().getDisplayMetrics().density), bg.getCornerRadius(), 0f);
        ok.setSolidColor(Color.RED);
        ok.setBorderMode(1);
        // Read again so that the assertions see the drawable as it is after the setters, not the
        // one fetched before them.
        bg = (GradientDrawable) ok.getBackground();
        assertEquals(Color.RED, bg.getColor().getDefaultColor());
        assertEquals(GradientDrawable.OVAL, bg.getShape());
    }

    @Test
    public void textColorCoversOnlyItsRange() {
        ok.setTextColor(1, 2, Color.RED);
        Spanned text = (Spanned) ok.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, 2, ForegroundColorSpan.class);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        // Count and bounds sit in one string so that a failure shows all three at once: exactly
        // one span, from 1 to 2 with the end exclusive, which is the second character only.
        assertEquals("1 1-2", spans.length + " " + text.getSpanStart(spans[0]) + "-" + text.getSpanEnd(spans[0]));
    }
}
