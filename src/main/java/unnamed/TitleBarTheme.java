/*
 * Two title-bar color schemes, each supplying ARGB background, status-bar and title colors plus a
 * back-icon drawable resource id. RED uses one color for both background and status bar. WHITE
 * reads its status color from the colorPrimaryDark resource on each call.
 */
package unnamed;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;

public enum TitleBarTheme {
    RED {
        @Override
        public int getBgColor() {
            return 0xFFF32446;
        }

        @Override
        public int getStatusColor() {
            return 0xFFF32446;
        }

        @Override
        public int geTitleColor() {
            return 0xFFFFFFFF;
        }

        @Override
        public int getBackIcon() {
            return R.drawable.ic_back_white;
        }

    }, WHITE() {
        @Override
        public int getBgColor() {
            return 0xFFFEFEFE;
        }

        @Override
        public int getStatusColor() {
            // This is resolved through App.getContext() on every call, so an application context
            // must be available before this method is used.
            return App.getContext().getResources().getColor(R.color.colorPrimaryDark);
        }

        @Override
        public int geTitleColor() {
            return 0xFF444444;
        }

        @Override
        public int getBackIcon() {
            return R.drawable.ic_back;
        }
    };

    public abstract int getBgColor();

    public abstract int getStatusColor();

    public abstract int geTitleColor();

    public abstract int getBackIcon();
}
