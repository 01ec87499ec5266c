/*
 * Draws a horizontal row of equal-width sort tabs, one per SortItem passed to addSortItem, and
 * tracks which one is active. A tab click runs onClick, which updates the selected and reversed
 * flags on every SortItem, and then updateTabs redraws each tab's arrow, text size and selected
 * state from those flags. The listener then receives the active item's order value. tabViews and
 * sortItems are filled together, so index i in both always refers to the same tab.
 */
package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 商品排序的控件
 */
public class SortFilterBar extends LinearLayout implements View.OnClickListener {

	/**
	 * 搜索排序监听
	 */
	private OnSortChangedListener sortChangedListener;
	/**
	 * 下灰色箭头未点击
	 */
	private Drawable grayArrow;
	/**
	 * 下箭头灰色未选中
	 */
	private Drawable grayArrowActive;
	/**
	 * 下箭头红色点击
	 */
	private Drawable redArrowActive;

	/**
	 * Arrow shown on a selected reversible tab whose reversed flag is true; redArrowActive is used
	 * when it is false.
	 */
	private Drawable redArrow;
	/**
	 * tab布局
	 */
	private LinearLayout.LayoutParams tabLayoutParams;
	/**
	 * Kept in step with sortItems: addSortItem appends to both, so updateTabs can pair them by
	 * index.
	 */
	private List<TextView> tabViews;

	private List<SortItem> sortItems;

	public SortFilterBar(Context context) {
		super(context);
		init();
	}

	public SortFilterBar(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SortFilterBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Every constructor ends here. Each arrow gets explicit bounds because setCompoundDrawables,
	 * unlike the WithIntrinsicBounds variant, draws nothing for a drawable without bounds.
	 */
	private void init() {
		//下箭头灰色未点击
		grayArrow = getContext().getResources().getDrawable(R.drawable.ic_arrow_grayness);
		grayArrow.setBounds(0, 0, grayArrow.getIntrinsicWidth(), grayArrow.getIntrinsicHeight());
		//下箭头灰色点击背景
		grayArrowActive = getContext().getResources().getDrawable(R.drawable.ic_arrow_grayness_active);
		grayArrowActive.setBounds(0, 0, grayArrowActive.getIntrinsicWidth(), grayArrowActive.getIntrinsicHeight());

		//下箭头红色背景
		redArrowActive = getContext().getResources().getDrawable(R.drawable.ic_arrow_red_active);
		redArrowActive.setBounds(0, 0, redArrowActive.getIntrinsicWidth(), redArrowActive.getIntrinsicHeight());

		//上箭头红色背景
		redArrow = getContext().getResources().getDrawable(R.drawable.ic_arrow_red);
		redArrow.setBounds(0, 0, redArrow.getIntrinsicWidth(), redArrow.getIntrinsicHeight());

		setOrientation(HORIZONTAL);
		tabLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
		tabLayoutParams.weight = 1;
		tabViews = new ArrayList<>();
		sortItems = new ArrayList<>();
	}

	/**
	 * Returns this so calls can be chained, one per tab, in display order. The SortItem is stored
	 * as the view tag so onClick can find it again. Only reversible items get an arrow, which
	 * starts as grayArrow whatever the item's state and changes only when updateTabs runs after a
	 * click.
	 */
	public SortFilterBar addSortItem(SortItem sortItem) {
		DrawableHorizontalCenterTextView tab = new DrawableHorizontalCenterTextView(getContext());
		tab.setLayoutParams(tabLayoutParams);
		tab.setGravity(Gravity.CENTER);
		tab.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
		tab.setText(sortItem.getName());
		tab.setTag(sortItem);
		//设置颜色
		tab.setTextColor(getResources().getColorStateList(R.color.se_888888_red_color));
		tab.setOnClickListener(this);
		if (sortItem.isReverseAble()) {
			tab.setCompoundDrawables(null, null, grayArrow, null);
		}
		tab.setSelected(sortItem.isSelected());
		//设置字体大小
		tab.setTextSize(sortItem.isSelected() ? 15 : 14);
		addView(tab);

		tabViews.add(tab);
		sortItems.add(sortItem);

		return this;
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() != null) {
			SortItem sortItem = (SortItem) v.getTag();
			// Clicking the already selected tab of a non-reversible item does nothing, and the
			// listener is not called.
			if (sortItem.isSelected() && !sortItem.isReverseAble()) {
				return;
			}
			// Example: A is selected and B is reversible and not selected. Clicking B clears A,
			// sets B.reversed to false and selects B. Clicking B again flips B.reversed to true.
			// Unselected items keep their reversed flag, which updateTabs then shows as
			// grayArrowActive.
			for (SortItem item : sortItems) {
				if (item != sortItem) {
					item.setSelected(false);
				} else {
					if (item.isSelected()) {
						item.setReversed(!item.isReversed());
					} else {
						sortItem.setReversed(false);
					}
				}
			}
			sortItem.setSelected(true);
			updateTabs();
			if (sortChangedListener != null) {
				// Sends reverseValue or orderValue, depending on the item's reversed flag after
				// the toggle above.
				sortChangedListener.onSortChanged(sortItem.getOrderValue());
			}
		}
	}

	/**
	 * Redraws every tab from its SortItem. The selected reversible tab gets a red arrow and an
	 * unselected reversible tab gets a gray one, chosen by the reversed flag. Tabs that are not
	 * reversible keep no drawable.
	 */
	private void updateTabs() {
		for (int i = 0; i < tabViews.size(); i++) {
			SortItem sortItem = sortItems.get(i);
			if (sortItem.isSelected()) {
				if (sortItem.isReverseAble()) {
					sortItem.setReversed(sortItem.isReversed());
					tabViews.get(i).setCompoundDrawables(null, null, sortItem.reversed ? redArrow : redArrowActive, null);
				}
			} else {
				if (sortItem.isReverseAble()) {
					tabViews.get(i).setCompoundDrawables(null, null, sortItem.reversed ? grayArrowActive : grayArrow, null);
				}
			}
			tabViews.get(i).setSelected(sortItem.isSelected());
			//设置字体大小
			tabViews.get(i).setTextSize(sortItem.isSelected() ? 15 : 14);
		}
	}

	public void setOnSortChangedListener(OnSortChangedListener onSortChangedListener) {
		this.sortChangedListener = onSortChangedListener;
	}

	/**
	 * Holds one tab's label, its selection and its direction. onClick changes isSelected and
	 * reversed, and getOrderValue reads reversed to decide which value to report.
	 */
	public static class SortItem {
		private String name;
		private boolean isSelected;
		/**
		 * 排序值 默认为正序  或者升序
		 */
		private String orderValue;
		/**
		 * 是否能反序
		 */
		private boolean reverseAble;
		/**
		 * 反序的值
		 */
		private String reverseValue;
		private boolean reversed;

		/**
		 * 默认不带箭头未选择
		 *
		 * @param name  排序显示的名称
		 * @param value 正序的值
		 */
		public SortItem(String name, String value) {
			this.name = name;
			this.orderValue = value;
		}

		/**
		 * 不带箭头状态的序列
		 *
		 * @param name     排序显示的名称
		 * @param value    正序的值
		 * @param selected 是否被选择
		 */
		public SortItem(String name, String value, boolean selected) {
			this.name = name;
			this.orderValue = value;
			this.isSelected = selected;
		}

		/**
		 * 带自动箭头的序列
		 *
		 * @param name         排序显示的名称
		 * @param orderValue   正序的值
		 * @param reverseAble  是否是落序或者降序 如果可以用true
		 * @param reverseValue 落序或者降序的值
		 */
		public SortItem(String name, String orderValue, boolean reverseAble, String reverseValue) {
			this.name = name;
			this.orderValue = orderValue;
			this.reverseAble = reverseAble;
			this.reverseValue = reverseValue;
		}

		public boolean isReversed() {
			return reversed;
		}

		public boolean isSelected() {
			return isSelected;
		}

		public boolean isReverseAble() {
			return reverseAble;
		}

		public void setReversed(boolean reversed) {
			this.reversed = reversed;
		}

		public void setSelected(boolean selected) {
			isSelected = selected;
		}

		public String getName() {
			return name;
		}

		/**
		 * Non-reversible items always return orderValue. Reversible ones return reverseValue only
		 * while reversed is true.
		 */
		public String getOrderValue() {
			if (reverseAble) {
				return reversed ? reverseValue : orderValue;
			}
			return orderValue;
		}
	}

	public interface OnSortChangedListener {
		void onSortChanged(String value);
	}

}
