/*
 * Callback contract for an image request, with one method taking an event and one taking the ready
 * resource, each returning a boolean.
 */
package unnamed;

import android.support.annotation.Nullable;

public interface RequestListener<R> {

    boolean onException(@Nullable Event e, Object model, ImageTarget<R> target,
                        boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, ImageTarget<R> target,
                            Adapter dataSource, boolean isFirstResource);
}
