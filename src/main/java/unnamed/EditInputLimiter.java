package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

/**
 * Input filters for text fields: which characters may be typed (Chinese, English, digits), the
 * most a price may be, and how many decimals it may have. Each adds to the field's own filters.
 */
public class EditInputLimiter {

    private static final EditInputLimiter INSTANCE = new EditInputLimiter();

    public static EditInputLimiter getInstance() {
        return INSTANCE;
    }

    private interface CharRule {
        boolean allows(char c);
    }

    private static boolean isChinese(char c) {
        return c >= '\u4e00' && c <= '\u9fa5';
    }

    private static boolean isEnglish(char c) {
        return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z';
    }

    private static void addFilter(TextView view, InputFilter filter) {
        InputFilter[] old = view.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        view.setFilters(filters);
    }

    /** Drops the typed characters the rule does not allow. */
    private static void keepOnly(TextView view, final CharRule rule) {
        addFilter(view, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (rule.allows(c)) kept.append(c); else changed = true;
                }
                return changed ? kept : null;
            }
        });
    }

    /** Chinese characters only. */
    public static void setChineseCharOnly(TextView view, boolean showCount) {
        keepOnly(view, new CharRule() {
            public boolean allows(char c) {
                return isChinese(c);
            }
        });
    }

    /** Chinese characters and the middle dot of transliterated names. */
    public static void setOnlyChinese(TextView view, boolean showCount) {
        keepOnly(view, new CharRule() {
            public boolean allows(char c) {
                return isChinese(c) || c == '·';
            }
        });
    }

    /** English letters and spaces. */
    public static void setOnlyEnglish(TextView view, boolean showCount) {
        keepOnly(view, new CharRule() {
            public boolean allows(char c) {
                return isEnglish(c) || c == ' ';
            }
        });
    }

    /** English letters and digits. */
    public static void setOnlyEnglishNumeric(TextView view, boolean showCount) {
        keepOnly(view, new CharRule() {
            public boolean allows(char c) {
                return isEnglish(c) || c >= '0' && c <= '9';
            }
        });
    }

    /** A person's name: Chinese characters and English letters. */
    public static void limitInput(TextView view, boolean showCount) {
        keepOnly(view, new CharRule() {
            public boolean allows(char c) {
                return isChinese(c) || isEnglish(c);
            }
        });
    }

    private static String result(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
    }

    /** Rejects an edit that makes the amount larger than max. */
    public static void limitPrice(TextView view, final double max) {
        addFilter(view, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = result(source, start, end, dest, dstart, dend);
                if (text.isEmpty() || ".".equals(text)) return null;
                try {
                    return Double.parseDouble(text) > max ? "" : null;
                } catch (NumberFormatException e) {
                    return "";
                }
            }
        });
    }

    /** Rejects an edit that leaves more than places digits after the decimal point. */
    public void setDecimalPlaces(TextView view, final int places) {
        addFilter(view, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = result(source, start, end, dest, dstart, dend);
                int dot = text.indexOf('.');
                return dot >= 0 && text.length() - dot - 1 > places ? "" : null;
            }
        });
    }
}
