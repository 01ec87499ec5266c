/*
 * Logger that writes verbose messages under one fixed tag.
 */
package unnamed;

import android.util.Log;

public class TagLogger implements Logger3 {

    private String tag = "xiaomi";

    @Override
    public void v(String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void v(String msg, Throwable e) {
        Log.v(tag, msg, e);
    }
}
