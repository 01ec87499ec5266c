/*
 * Debug aid that shows the activity's fragment tree in a dialog, opened either by shaking the
 * device or by tapping a draggable floating button. showHierarchy() walks the active fragments of
 * the support FragmentManager and recurses into each fragment's child manager to build nested
 * FragmentRecord lists, which it passes to DebugHierarchyViewContainer. The sensor listener added
 * by registerSensor must be released by calling onDestroy.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentationMagician;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.R;
import me.yokeyword.fragmentation.debug.DebugHierarchyViewContainer;

/**
 * 功能介绍：Fragmentation 调试帮助方法
 */

public class DebugHierarchyHelper implements SensorEventListener {
  private SensorManager sensorManager;
  private FragmentActivity activity;
  /**
   * Keeps the last dialog shown, so a new one is not opened while it is still showing.
   */
  private AlertDialog dialog;

  public DebugHierarchyHelper(FragmentActivity activity) {
    this.activity = activity;
  }

  /**
   * 注册传感器
   */
  public void registerSensor(int sensorManagerType) {
    // Only type 1 registers the accelerometer; any other value does nothing.
    if (sensorManagerType == 1) {
      sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
      sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }
  }

  /**
   * 添加弹出按钮
   */
  public void addStackButton(int stackViewMode) {
    // Only mode 2 adds the button, and only when the content view is a FrameLayout.
    if (stackViewMode == 2) {
      View parent = activity.findViewById(android.R.id.content);
      if (parent instanceof FrameLayout) {
        final FrameLayout container = (FrameLayout) parent;
        ImageView bubbleView = new ImageView(activity);
        bubbleView.setImageResource(R.drawable.fragmentation_ic_stack);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;
        // 18dp converted to pixels. At density 2.0 this is 36px, giving a 252px top margin, a 36px
        // right margin and a 9px click limit.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, activity.getResources().getDisplayMetrics());
        params.topMargin = size * 7;
        params.rightMargin = size;
        bubbleView.setLayoutParams(params);
        container.addView(bubbleView);
        bubbleView.setOnTouchListener(new DragTouchListener(bubbleView, size / 4));
        bubbleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            showHierarchy();
          }
        });
      }
    }
  }

  public void onDestroy() {
    if (sensorManager != null) {
      sensorManager.unregisterListener(DebugHierarchyHelper.this);
    }
  }

  @Override
  public void onSensorChanged(SensorEvent sensorEvent) {
    int sensorType = sensorEvent.sensor.getType();
    float[] values = sensorEvent.values;
    if (sensorType == Sensor.TYPE_ACCELEROMETER) {
      // Accelerometer values are in m/s², so gravity alone (about 9.8) on one axis stays under 12.
      // A jolt at or above 12 on any axis opens the dialog.
      if ((Math.abs(values[0]) >= 12 || Math.abs(values[1]) >= 12 || Math.abs(values[2]) >= 12)) {
        showHierarchy();
      }
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int i) {

  }

  /**
   * 显示调试帮助弹出框
   */
  public void showHierarchy() {
    if (dialog == null || !dialog.isShowing()) {
      DebugHierarchyViewContainer debugHierarchyViewContainer = new DebugHierarchyViewContainer(activity);
      debugHierarchyViewContainer.UV72ILtcHoDRU(collectActiveRecords());
      debugHierarchyViewContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
      dialog = new AlertDialog.Builder(activity).setView(debugHierarchyViewContainer).setPositiveButton(android.R.string.cancel, null)
        .setCancelable(true).create();
      dialog.show();
    }
  }

  private List<FragmentRecord> collectActiveRecords() {
    List<FragmentRecord> records = new ArrayList<>();
    List<Fragment> fragmentList = FragmentationMagician.getActiveFragments(activity.getSupportFragmentManager());
    // With no active fragments this returns null, not an empty list. collectRecord then stores
    // that null as the children of leaf fragments.
    if (fragmentList == null || fragmentList.size() < 1) {
      return null;
    }
    for (Fragment fragment : fragmentList) {
      collectRecord(records, fragment);
    }
    return records;
  }

  private List<FragmentRecord> collectChildRecords(Fragment parentFragment) {
    List<FragmentRecord> records = new ArrayList<>();
    List<Fragment> fragmentList = FragmentationMagician.getActiveFragments(parentFragment.getChildFragmentManager());
    if (fragmentList == null || fragmentList.size() < 1) {
      return null;
    }
    // Children are visited from the last active fragment to the first, whereas top-level fragments
    // are visited first to last.
    for (int i = fragmentList.size() - 1; i >= 0; i--) {
      Fragment fragment = fragmentList.get(i);
      collectRecord(records, fragment);
    }
    return records;
  }

  private void collectRecord(List<FragmentRecord> records, Fragment fragment) {
    if (fragment != null) {
      int count = fragment.getFragmentManager().getBackStackEntryCount();
      CharSequence fragmentName = fragment.getClass().getSimpleName();
      // The name gets the " *" mark when no back stack entry's name equals the fragment's tag,
      // including when the back stack is empty. For example, with entries A and B and tag C, the
      // loop reaches j = 1 without a break and marks the name.
      if (count != 0) {
        for (int j = 0; j < count; j++) {
          FragmentManager.BackStackEntry backStackEntry = fragment.getFragmentManager().getBackStackEntryAt(j);
          if (backStackEntry.getName().equals(fragment.getTag())) {
            break;
          }
          if (j == count - 1) {
            fragmentName = markStacked(fragmentName);
          }
        }
      } else {
        fragmentName = markStacked(fragmentName);
      }
      records.add(new FragmentRecord(fragmentName, collectChildRecords(fragment)));
    }
  }

  @NonNull
  private CharSequence markStacked(CharSequence fragmentName) {
    return fragmentName + " *";
  }

  /**
   * Moves the floating button with the finger and turns a touch that stays within clickLimit into
   * a click. The dragging field is true while the touch still counts as a click and becomes false
   * once it moves too far.
   */
  class DragTouchListener implements View.OnTouchListener {
    private View view;
    private float offsetX;
    private float offsetY = 0;
    private float downX;
    private float downY = 0;
    private int clickLimit;
    private boolean dragging;

    DragTouchListener(View view, int clickLimit) {
      this.view = view;
      this.clickLimit = clickLimit;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      float newX;
      float newY;
      float currentX = event.getRawX();
      float currentY = event.getRawY();
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          dragging = true;
          downX = currentX;
          downY = currentY;
          // Offset between the view's position and the raw touch point. It is added back on each
          // move so the view keeps its place under the finger.
          offsetX = view.getX() - event.getRawX();
          offsetY = view.getY() - event.getRawY();
          break;
        case MotionEvent.ACTION_MOVE:
          float distanceX = Math.abs(currentX - downX);
          float distanceY = Math.abs(currentY - downY);
          // Movement under clickLimit on both axes leaves the view in place. Once either axis
          // reaches the limit, dragging stays false for the rest of the gesture and the view
          // follows every move.
          if (distanceX < clickLimit && distanceY < clickLimit && dragging) {
            dragging = true;
            break;
          }
          dragging = false;
          newX = event.getRawX() + offsetX;
          newY = event.getRawY() + offsetY;
          view.setX(newX);
          view.setY(newY);
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          float differenceX = currentX - downX;
          // Clicks only on ACTION_UP while dragging is still true. Because onTouch returns true
          // for handled events, the view's OnClickListener runs only through this performClick.
          if (event.getAction() == MotionEvent.ACTION_UP && differenceX < clickLimit && dragging) {
            view.performClick();
          }
          break;
        default:
          return false;
      }
      return true;
    }
  }
}
