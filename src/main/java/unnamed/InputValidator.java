/*
 * Abstract base for input checks: subclasses judge input, knowing whether input has ended, and
 * expose text.
 */
package unnamed;

import android.support.annotation.NonNull;

/**
 * 输入验证器
 */

public abstract class InputValidator {

    protected String text;

    public abstract boolean validate(@NonNull CharSequence input, boolean endOfInput);

    @NonNull
    public String getText() {
        return text;
    }

}
