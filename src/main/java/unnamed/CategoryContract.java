package unnamed;

import java.util.List;

/**
 * 分类: first level on the left, second level of the selected one on the right.
 */
public interface CategoryContract {

    interface View2 extends MvpView {

        void showFirstError(String errorMessage);

        void showFirstCategories(List<CategoryFirst> categoryFirstList);

        void showSecondError(String errorMessage);

        void showSecondCategories(SearchGroup categorySecondList);

        Callback2 getModel();
    }
}
