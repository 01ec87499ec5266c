// Stand-in for Tinker (com.tencent.tinker.loader.shareutil.ShareConstants): the flag the app passes.
package com.tencent.tinker.loader.shareutil;

public final class ShareConstants {
    /** patch dex, native libraries and resources */
    public static final int TINKER_ENABLE_ALL = 0x7;

    private ShareConstants() {
    }
}
