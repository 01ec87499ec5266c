// Stand-in for Glide 3.7.0 (com.github.bumptech.glide:glide, served by Maven Central but not on this build's class
// path yet): the calls the image picker's ImageLoaderImpl makes. Replace with the real jar when the pom lists it.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    private static Glide glide;

    public static Glide get(Context context) {
        if (glide == null) {
            glide = new Glide();
        }
        return glide;
    }

    public static RequestManager with(Context context) {
        return new RequestManager();
    }

    /** Nothing is cached in memory by this stand-in. */
    public void clearMemory() {
    }
}
