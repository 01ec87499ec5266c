/*
 * Makes text in a TextView jump by attaching JumpingSpan objects to it. The Builder reads the
 * view's current text and can make it end in three dots. build() then puts either one span over
 * the whole text or one span on each dot, writes the result back into the view and returns a
 * handle. stop() on that handle halts every span and rewrites the view's text without the jumping
 * spans.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 跳动的TextView。
 *
 */
public final class JumpingSpans {

    private final JumpingSpan[] beans;
    /**
     * Weak, so the handle does not keep the view alive; if the view is gone, stop() still stops
     * the spans but has no text to clean.
     */
    private final WeakReference<TextView> textView;

    private JumpingSpans(JumpingSpan[] beans, TextView textView) {
        this.beans = beans;
        this.textView = new WeakReference<>(textView);
    }

    /**
     * 使用TextView构造Builder。
     *
     * @param textView textView。
     * @return builder。
     */
    public static Builder with(@NonNull TextView textView) {
        return new Builder(textView);
    }

    /**
     * 停止跳动效果。
     */
    public void stop() {
        for (JumpingSpan bean : beans) {
            if (bean != null) {
                bean.stop();
            }

        }
        clearSpans(textView.get());
    }

    private static void clearSpans(TextView textView) {
        if (textView != null) {
            CharSequence text = textView.getText();

            if (text instanceof Spanned) {
                CharSequence cleanText = removeJumpingSpans((Spanned) text);
                textView.setText(cleanText);
            }
        }
    }

    private static CharSequence removeJumpingSpans(Spanned text) {
        // toString() drops every span, so the loop below copies each non-jumping span back with
        // its old start, end and flags.
        SpannableStringBuilder sbb = new SpannableStringBuilder(text.toString());

        Object[] spans = text.getSpans(0, text.length(), Object.class);

        for (Object span : spans) {
            // keep every span except the jumping ones
            if (!(span instanceof JumpingSpan)) {
                sbb.setSpan(span, text.getSpanStart(span), text.getSpanEnd(span), text.getSpanFlags(span));
            }
        }

        return sbb;
    }

    public static class Builder {

        private final TextView textView;
        private float jumpHeight = 0.65f;
        private int loopDuration = 1300;
        /**
         * -1 means no delay was set; createJumpingSpans then derives one from loopDuration and the
         * number of dots.
         */
        private int charDelay = -1;

        /**
         * Stays 0 unless withEllipsis is called, so the single span from createSingleSpan then
         * covers the whole text.
         */
        private int ellipsisStart;
        private int textEnd;
        private boolean ellipsized;
        private CharSequence text;

        Builder(TextView textView) {
            this.textView = textView;
            // Without withEllipsis, the view's whole text jumps as one span.
            text = getSafeText(textView);
            textEnd = text.length();
        }

        /**
         * 让末尾的...跳动
         *
         * @return builder。
         */
        @NonNull
        public Builder withEllipsis() {

            CharSequence text = getEllipsizedText(textView);
            this.text = text;
            ellipsized = true;
            // getEllipsizedText always returns text ending in "...", so this is the index of the
            // first dot; "Loading" followed by an ellipsis character becomes "Loading..." with
            // length 10 and ellipsisStart 7.
            ellipsisStart = text.length() - 3;
            textEnd = text.length();

            return this;
        }

        private static CharSequence getEllipsizedText(TextView textView) {
            CharSequence text = getSafeText(textView);
            // The length check protects endsWithEllipsisChar, which reads the last character; one
            // trailing ellipsis character is replaced by three dots below.
            if (text.length() > 0 && endsWithEllipsisChar(text)) {
                text = text.subSequence(0, text.length() - 1);
            }

            if (!endsWithDots(text)) {
                text = new SpannableStringBuilder(text).append("...");
            }
            return text;
        }

        private static CharSequence getSafeText(TextView textView) {
            // TextUtils.isEmpty is true for both null and empty text, so callers always receive a
            // non-null CharSequence.
            return !TextUtils.isEmpty(textView.getText()) ? textView.getText() : "";
        }

        private static boolean endsWithEllipsisChar(CharSequence text) {
            CharSequence lastChar = text.subSequence(text.length() - 1, text.length());
            return "\u2026".contentEquals(lastChar);
        }

        private static boolean endsWithDots(CharSequence text) {
            if (text.length() < 3) {
                return false;
            }

            CharSequence lastThreeChars = text.subSequence(text.length() - 3, text.length());
            return "...".contentEquals(lastThreeChars);
        }

        /**
         * 构造{@link JumpingSpans}
         *
         * @return jumping对象。
         */
        @NonNull
        public JumpingSpans build() {
            SpannableStringBuilder sbb = new SpannableStringBuilder(text);

            JumpingSpan[] spans;
            if (ellipsized) {
                spans = createJumpingSpans(sbb);
            } else {
                spans = createSingleSpan(sbb);
            }

            textView.setText(sbb);

            return new JumpingSpans(spans, textView);
        }

        private JumpingSpan[] createJumpingSpans(SpannableStringBuilder sbb) {
            if (charDelay == -1) {
                // Spreads the per-character delays over a third of the loop: with the default 1300
                // ms and three dots, 1300 / (3 * 3) gives 144 after integer division. Once set,
                // the value is kept for later build() calls.
                charDelay = loopDuration / ((textEnd - ellipsisStart) * 3);
            }

            JumpingSpan[] spans = new JumpingSpan[textEnd - ellipsisStart];
            for (int pos = ellipsisStart; pos < textEnd; pos++) {

                // Each dot's span gets its offset within the ellipsis (0, 1 or 2) together with
                // the shared charDelay.
                JumpingSpan jumpingBean = new JumpingSpan(textView, loopDuration, pos - ellipsisStart, charDelay, jumpHeight);
                sbb.setSpan(jumpingBean, pos, pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spans[pos - ellipsisStart] = jumpingBean;
            }
            return spans;
        }

        private JumpingSpan[] createSingleSpan(SpannableStringBuilder sbb) {
            JumpingSpan[] spans = new JumpingSpan[1];
            // Offset and delay are both 0, and the span runs from ellipsisStart, which is 0 on
            // this path, to textEnd, so it covers the whole text.
            spans[0] = new JumpingSpan(textView, loopDuration, 0, 0, jumpHeight);
            sbb.setSpan(spans[0], ellipsisStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spans;
        }
    }
}
