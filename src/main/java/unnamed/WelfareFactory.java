/*
 * Maps a numeric list type to a new SharePresenter implementation; only type 4 uses the proprietor
 * id.
 */
package unnamed;

/**
 * 福利列表构建
 */

public class WelfareFactory {
    public static SharePresenter create(String proprieterId, int welfareListType) {
        SharePresenter data;
        switch (welfareListType) {
            case 1:
                data = new CouponPresenter();
                break;
            case 2:
                data = new WelfareListNew();
                break;
            case 3:
                data = new WelfareCouponPresenter();
                break;
            case 4:
                data = new WelfareListByProprietor(proprieterId);
                break;
            // Any type other than 1 to 4 returns null, so callers must check the result before
            // using it.
            default :
                data=null;
                break;
        }
        return data;
    }
}
