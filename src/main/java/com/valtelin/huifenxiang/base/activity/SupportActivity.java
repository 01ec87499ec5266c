/*
 * Activity base that hands lifecycle, touch, back-press and fragment navigation to one
 * SupportDelegate, which it also exposes as the ContractView presenter. Subclasses load a root
 * fragment, start further fragments (optionally for a result) and look fragments up in the support
 * fragment manager, while page tracking is cut down to activity-level events.
 */
package com.valtelin.huifenxiang.base.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;

import unnamed.ContractView;
import unnamed.DefaultStateHolder;
import unnamed.FragmentHelper;
import unnamed.DelegateHost;
import unnamed.StateHolder;
import unnamed.SupportDelegate;
import unnamed.PageTracker;

/**
 * Activity基类
 */

public class SupportActivity extends BaseActivity implements ContractView {

    final SupportDelegate supportDelegate = new SupportDelegate(this);

    @Override
    public SupportDelegate getPresenter() {
        return supportDelegate;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate starts after BaseActivity's setup and before subclasses set their content
        // or load a root fragment.
        supportDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        supportDelegate.onPostCreate(savedInstanceState);
    }

    @Override
    protected void trackResume() {
        // Overrides BaseActivity to drop the page start and end events, keeping only activity
        // resume and pause reporting.
        PageTracker.onActivityResume(this);
    }

    @Override
    protected void trackPause() {
        PageTracker.onActivityPause(this);
    }

    @Override
    protected void onDestroy() {
        // The delegate is torn down before the activity's own destruction.
        supportDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the delegate consumes the event, the activity's normal dispatch is skipped.
        return supportDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    /**
     * 返回键事件全部交由 supportDelegate 处理
     */
    @Override
    public final void onBackPressed() {
        // Declared final, so subclasses can change back handling only through the delegate.
        supportDelegate.onBackPressed();
    }

    @Override
    public void refresh() {
        supportDelegate.refresh();
    }

    @Override
    public StateHolder getNextPage() {
        return supportDelegate.getNextPage();
    }

    @Override
    public StateHolder getFirstPage() {
        // Returns a new DefaultStateHolder on each call, unlike getNextPage, which comes from the
        // delegate.
        return new DefaultStateHolder();
    }

    /**
     * 加载根Fragment
     *
     * @param containerId 容器id
     * @param toFragment  目标Fragment
     */
    public void loadRootFragment(int containerId, @NonNull DelegateHost toFragment) {
        supportDelegate.loadRootFragment(containerId, toFragment);
    }

    /**
     * 启动目标Fragment
     *
     * @param toFragment 目标Fragment
     */
    public void startFragment(DelegateHost toFragment) {
        supportDelegate.startFragment(toFragment);
    }

    /***
     * 在 {@link #startFragment(DelegateHost)} 的基础上, 增加了 ***结果*** 的回调.
     */
    public void startFragmentForResult(DelegateHost toFragment, int requestCode) {
        supportDelegate.startFragmentForResult(toFragment, requestCode);
    }


    /**
     * 获取栈顶的Fragment
     */
    @SuppressWarnings("unchecked")
    public DelegateHost getTopFragment() {
        return FragmentHelper.getTopFragment(getSupportFragmentManager());
    }

    @SuppressWarnings("unchecked")
    public <T extends DelegateHost> T findFragment(Class<T> fragmentClass) {
        return FragmentHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }
}
