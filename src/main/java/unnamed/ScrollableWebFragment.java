/*
 * Hosts a web page inside a scrolling parent and decides, for each touch gesture, which of the two
 * handles it. A scroll callback stores the page's vertical offset in a field. The touch listener
 * reads that field and the finger's start point, and lets the view two levels above the root take
 * over only when the page is at its very top and the finger moves down.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valtelin.huifenxiang.base.fragment.WebFragment;
import com.valtelin.huifenxiang.common.ui.widget.ObservableWebView;

public class ScrollableWebFragment extends WebFragment {

    /**
     * Last vertical scroll offset reported by the web view; zero means the page is at its top.
     */
    private int scrollPosition;
    public float touchStartY;
    private float touchStartX;



    public static ScrollableWebFragment newInstance2(String webUrl) {
        ScrollableWebFragment fragment = new ScrollableWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("web_url", webUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        ObservableWebView webView = getWebView();

        webView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY) {
                scrollPosition = scrollY;
            }
        });

        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // At the start of each gesture the ancestor is told not to intercept, so
                        // by default the web view scrolls the page.
                        rootView.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        touchStartY = ev.getY();
                        touchStartX = ev.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float Y = ev.getY();
                        // Positive when the finger has moved down since ACTION_DOWN. For example,
                        // a start of 300 and a current 340 give 40, and with scrollPosition at 0
                        // the ancestor may then claim the gesture.
                        float Ys = Y - touchStartY;
                        float X = ev.getX();
                        // Let the parent take over when pulling down at the top of the page
                        if(Ys > 0 && scrollPosition == 0) {
                            rootView.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        rootView.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                // Returning false lets the web view still handle every event itself.
                return false;
            }
        });

        setBuiltInZoomControls(true);

        return rootView;
    }




    public void scrollTo(int x, int y) {
        getWebView().getView().scrollTo(x, y);
    }

}
