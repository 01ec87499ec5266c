/*
 * Checks the span that JumpingSpans.with(view).build() lays over a TextView's text when no
 * ellipsis is asked for.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JumpingSpansTest {
    /** Without the ellipsis, the view's whole text jumps as one span. */
    @Test
    public void aBuilderWithoutEllipsisMakesTheTextJump() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // Three characters, so the whole text runs from 0 to 3.
        view.setText("加载中");
        JumpingSpans.with(view).build();
        // The cast expects build() to have set spanned text on the view.
        Spanned shown = (Spanned) view.getText();
        JumpingSpan[] spans = shown.getSpans(0, shown.length(), JumpingSpan.class);
        // Exactly one span, covering the whole text.
        assertEquals(1, spans.length);
        assertEquals(0, shown.getSpanStart(spans[0]));
        assertEquals(3, shown.getSpanEnd(spans[0]));
    }
}
