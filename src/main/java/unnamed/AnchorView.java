/*
 * Pairs a list position with a view and reports that view's on-screen bounds as a RectF; with no
 * view it returns an all-zero rect.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;

public class AnchorView  {
    public int position;
    public View view;

    public RectF getScreenRect(){
        RectF rectF = new RectF();
        if(view != null){
            int[] location = new int[2] ;
            view.getLocationOnScreen(location);//获取视图在屏幕中的位置
            rectF.left = location[0];
            rectF.top = location[1];
            rectF.right = location[0] + view.getWidth();
            rectF.bottom = location[1] + view.getHeight();
        }
        return rectF;
    }
}
