/*
 * Decodes a GIF resource once and draws, scaled to the bounds, the frame for the time since
 * start(). While playing, each draw requests the next one, so frames keep coming until stop().
 * After recycle(), draw and start do nothing.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;

/**
 * An animated GIF from a resource, decoded by the platform's Movie and played while started.
 */
public class GifAnimationDrawable extends Drawable implements Animatable {

    private final Movie movie;
    private boolean playing;
    private boolean recycled;
    private long startTime;

    public GifAnimationDrawable(Resources res, int id) throws IOException {
        InputStream in = res.openRawResource(id);
        try {
            movie = Movie.decodeStream(in);
        } finally {
            in.close();
        }
        if (movie == null) {
            // Movie.decodeStream returns null for data it cannot decode; throwing here keeps movie
            // non-null in every instance.
            throw new IOException("not a GIF resource: " + id);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (recycled) return;
        int duration = movie.duration();
        // The elapsed time wraps by duration so the GIF loops: started 2500 ms ago with a 1000 ms
        // GIF gives frame 500. A stopped or zero-duration movie shows frame 0, which also avoids a
        // modulo by zero.
        movie.setTime(playing && duration > 0 ? (int) ((SystemClock.uptimeMillis() - startTime) % duration) : 0);
        canvas.save();
        if (movie.width() > 0 && movie.height() > 0) {
            canvas.translate(getBounds().left, getBounds().top);
            // Stretches the movie to the bounds: 100x50 frames in 200x100 bounds scale by 2 on
            // each axis. Save and restore keep this transform off later drawing.
            canvas.scale(getBounds().width() / (float) movie.width(), getBounds().height() / (float) movie.height());
        }
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (playing) invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return movie.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return movie.height();
    }

    @Override
    public void start() {
        if (recycled || playing) return;
        playing = true;
        startTime = SystemClock.uptimeMillis();
        invalidateSelf();
    }

    @Override
    public void stop() {
        playing = false;
    }

    @Override
    public boolean isRunning() {
        return playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void recycle() {
        stop();
        recycled = true;
    }

    public boolean isRecycled() {
        return recycled;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
