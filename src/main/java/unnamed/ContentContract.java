package unnamed;

public interface ContentContract {
    interface ContentView extends BaseView {
        void showResult(ContentResult response);

        void showError13(String error);

        PayRequest getRequest();
    }
}
