package unnamed;

/**
 * The brand product detail screen as ProductDetailPresenter2 drives it.
 */
public interface ProductDetailContract {

    interface View extends ShareContract2.ShareView {
        /** The cart's count. */
        void setStatus2(int count);

        /** Added to the cart: num more in it. */
        void showResult(BaseResponse response, int num);
    }
}
