/*
 * Shows the user's favourites as a list and reloads it whenever a favourite event arrives on the
 * event bus. The presenter loads SaleItem rows, FavoriteAdapter creates a FavoriteViewHolder for
 * each row, and bindData fills in the title, description and prices according to the item's module
 * type. Opening an item goes through onBindItem, which asks FunctionTypeFactory for a Product2
 * matching the item's type and subtype. The subscription made in onCreate is released in
 * onDestroy, so onCreate must run first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import rx.Subscription;
import rx.functions.Action1;

public class FavoriteListFragment extends BaseListFragment<TokenListPresenter2, SaleItem>
    implements FavoriteContract.FavoriteView {

  /**
   * Held from onCreate to onDestroy so that the event-bus listener can be released together with
   * the fragment.
   */
  private Subscription favoriteSubscription;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Every event delivered here is cast to EventBusHelper2 and triggers presenter.refreshView, so
    // the list reloads after each favourite change.
    favoriteSubscription = EventBusHelper2.subscribe(new Action1() {
      @Override public void call(Object o) {
        onFavoriteChanged((EventBusHelper2) o);
      }

      public void onFavoriteChanged(EventBusHelper2 favoriteEvent) {
        presenter.refreshView();
      }
    });
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setEmptyView(0, R.string.no_favorite);
  }

  @Override protected int getTitleRes() {
    return R.string.my_favorite;
  }

  @Override protected TitleBarTheme getToolbarStyle() {
    return TitleBarTheme.WHITE;
  }

  @Override public BaseRecyclerAdapter<SaleItem> createAdapter() {
    return new FavoriteAdapter(context);
  }

  @Override public void createPresenter() {
    presenter = new TokenListPresenter2();
  }

  @Override public void onBindItem(int position, SaleItem item) {
    // The item's integer function type is mapped to a ModuleType and paired with its subtype; if
    // the factory returns null for that pair, nothing is opened.
    Product2 product = FunctionTypeFactory.createFunction(ModuleType.intToType(item.getFuncType()), item.getSubtype());
    if (product != null) {
      // With no advertisement detail, the product is opened by its column id alone; otherwise the
      // detail string is passed along as well.
      if (TextUtils.isEmpty(item.getAdvDetail())) {
        product.open(context, item.getColId());
      } else {
        product.openWithDetail(context, item.getColId(), item.getAdvDetail());
      }
    }
  }

  @Override public String getToken() {
    return App.getToken();
  }

  class FavoriteAdapter extends BaseRecyclerAdapter<SaleItem> {

    public FavoriteAdapter(Context context) {
      super(context);
    }

    @Override public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new FavoriteViewHolder(parent);
    }
  }

  class FavoriteViewHolder extends BaseViewHolder {
    @Override public void setData(Object o) {
      bindData((SaleItem) o);
    }

    private SimpleDraweeView thumbView;
    private TextView mTitleView;
    private TextView descView, priceView, originalPriceView;

    public FavoriteViewHolder(ViewGroup parent) {
      super(parent, R.layout.item_favorite);
      thumbView = (SimpleDraweeView) findViewById(R.id.sdv_interest_thumb);
      mTitleView = (TextView) findViewById(R.id.tv_interest_title);
      descView = (TextView) findViewById(R.id.tv_interest_desc);
      priceView = (TextView) findViewById(R.id.tv_interest_price);
      originalPriceView = (TextView) findViewById(R.id.tv_original_price);
      // Setting both flags together keeps anti-aliasing while striking through the market price
      // text, because setFlags replaces all existing paint flags.
      originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public void bindData(SaleItem data) {
      thumbView.setImageURI(CommonUtils.parseImageUri(data.getFavPicture()));
      switch (ModuleType.intToType(data.getFuncType())) {
        case GENERAL:
        case CARE:
          // General and care items get a formatted suitable-shop-count suffix when shopCount is
          // positive, for example the title followed by the string formatted with 3; a count of 0
          // leaves the bare title.
          if (data.getShopCount() > 0) {
            mTitleView.setText(data.getFavTitle()
                + FavoriteListFragment.this.getString(R.string.suitable_shop_count, data.getShopCount()));
          } else {
            mTitleView.setText(data.getFavTitle());
          }
          break;
        case TICKET:
        case HOTEL:
        case DISCOVERY:
          mTitleView.setText(data.getFavTitle());
          break;
        default:
          mTitleView.setText(data.getFavTitle());
          break;
      }
      // The check runs on the text actually displayed, after trimming, so a title made only of
      // whitespace hides the view.
      if (TextUtils.isEmpty(mTitleView.getText().toString().trim())) {
        mTitleView.setVisibility(View.GONE);
      } else {
        mTitleView.setVisibility(View.VISIBLE);
      }
      descView.setText(data.getFavDesc());
      // Discovery items hide both price views.
      if (data.getFuncType() != ModuleType.DISCOVERY.ordinal()) {
        // Without a price, both price views are hidden even if a market price exists; the market
        // price is only ever shown next to a price.
        if (TextUtils.isEmpty(data.getPrice())) {
          priceView.setVisibility(View.GONE);
          originalPriceView.setVisibility(View.GONE);
        } else {
          priceView.setVisibility(View.VISIBLE);
          priceView.setText(FavoriteListFragment.this.getString(R.string.price, data.getPrice()));

          if (TextUtils.isEmpty(data.getMkPrice())) {
            originalPriceView.setVisibility(View.GONE);
          } else {
            originalPriceView.setVisibility(View.VISIBLE);
            originalPriceView.setText(FavoriteListFragment.this.getString(R.string.price, data.getMkPrice()));
          }
        }
      } else {
        priceView.setVisibility(View.GONE);
        originalPriceView.setVisibility(View.GONE);
      }
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Avoids unsubscribing twice; favoriteSubscription is assigned in onCreate, which must have
    // run for it to be non-null here.
    if (!favoriteSubscription.isUnsubscribed()) {
      favoriteSubscription.unsubscribe();
    }
  }
}
