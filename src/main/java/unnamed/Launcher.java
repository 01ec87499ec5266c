/*
 * Single-method contract for launching a target from a Context with a factory and options.
 */
package unnamed;

import android.content.Context;

interface Launcher {
    void launch(Context context, TargetFactory targetFactory, LaunchOptions options);
}
