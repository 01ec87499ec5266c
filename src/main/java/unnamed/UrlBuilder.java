/*
 * Abstract base for URL builders. Subclasses supply buildUrl, which may throw
 * MalformedURLException. check accepts any input unless overridden, and getType returns the int
 * fixed at construction.
 */
package unnamed;

import android.content.Context;

import java.net.MalformedURLException;
import java.util.List;

public abstract class UrlBuilder {
    private int type = 0;

    public UrlBuilder(int type) {
        this.type = type;
    }

    public boolean check(Context context, String url, List<LabeledPair> list) {
        return true;
    }

    public abstract String buildUrl(Context context, String str, List<LabeledPair> list) throws MalformedURLException;

    public int getType() {
        return this.type;
    }
}
