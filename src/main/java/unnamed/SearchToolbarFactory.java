/*
 * Builds a SearchToolbarView in one of several configurations and wires its edit-field and
 * search-button clicks to the small callback interfaces declared at the end. Some variants make
 * the field a read-only tap target that navigates elsewhere (search home or back). Another leaves
 * it editable and forwards the typed text on search, and another shows only a hint with no search
 * button.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.valtelin.huifenxiang.common.ui.view.SearchToolbarView;

public class SearchToolbarFactory {

    /**
     * Editing is disabled, so tapping the field and pressing search both just call onGoSearchHome;
     * the entered content is ignored.
     */
    public static SearchToolbarView createWithGoSearchHome(Context context, String hint, final Listeners.OnGoSearchHomeListener onGoSearchHome) {
        SearchToolbarView searchToolbarView = new SearchToolbarView(context);
        searchToolbarView.disableEdit();
        searchToolbarView.setOnEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGoSearchHome.onGoSearchHome();
            }
        });
        searchToolbarView.setEditHint(hint);
        searchToolbarView.setOnClickSearchListener(new SearchToolbarView.OnSearchListener() {
            @Override
            public void onSearch(String content) {
                onGoSearchHome.onGoSearchHome();
            }
        });

        return searchToolbarView;
    }

    /**
     * The field stays editable and the search button passes the typed content to the listener.
     */
    public static SearchToolbarView createWithSearch(Context context, String hint, final Listeners.OnSearchListener onSearchHome) {
        SearchToolbarView searchToolbarView = new SearchToolbarView(context);
        searchToolbarView.setEditHint(hint);
        searchToolbarView.setOnClickSearchListener(new SearchToolbarView.OnSearchListener() {
            @Override
            public void onSearch(String content) {
                onSearchHome.onSearch(content);
            }
        });

        return searchToolbarView;
    }

    /**
     * Shows the keyword with no hint and hides the search button.
     */
    public static SearchToolbarView createWithGoBack(Context context, String keyword, final Listeners.OnGoBackListener onGoBack) {
        return createWithGoBackOptions(context, keyword, null, false, onGoBack);
    }

    /**
     * The field is read-only and shows the keyword, and a tap calls goBack. With isSearchBtnShow
     * false the button is hidden and gets no listener; otherwise pressing it also calls goBack,
     * ignoring the content.
     */
    public static SearchToolbarView createWithGoBackOptions(Context context, String keyword, String hint, boolean isSearchBtnShow, final Listeners.OnGoBackListener onGoBack) {
        SearchToolbarView searchToolbarView = new SearchToolbarView(context);
        searchToolbarView.disableEdit();
        searchToolbarView.setEditText(keyword);
        searchToolbarView.setEditHint(hint);
        searchToolbarView.setOnEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGoBack.goBack();
            }
        });

        if (!isSearchBtnShow) {
            searchToolbarView.hideSearchBtn();
        } else {
            searchToolbarView.setOnClickSearchListener(new SearchToolbarView.OnSearchListener() {
                @Override
                public void onSearch(String content) {
                    onGoBack.goBack();
                }
            });
        }

        return searchToolbarView;
    }

    /**
     * Editable field with only a hint and no search button, so no search callback is attached.
     */
    public static SearchToolbarView createWithHint(Context context, String hint) {
        SearchToolbarView searchToolbarView = new SearchToolbarView(context);
        searchToolbarView.setEditHint(hint);
        searchToolbarView.hideSearchBtn();
        return searchToolbarView;
    }

    public interface Listeners {
        interface OnSearchListener {
            void onSearch(String content);
        }

        interface OnGoBackListener {
            void goBack();
        }

        interface OnGoSearchHomeListener {
            void onGoSearchHome();
        }
    }
}
