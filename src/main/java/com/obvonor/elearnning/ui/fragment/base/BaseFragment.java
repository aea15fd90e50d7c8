/*
 * Base for the app's fragments. onCreateView inflates the subclass layout, binds annotated fields
 * with ButterKnife, then runs initBefore, initView, initData and initListener in that order, so
 * each hook can use bound views and what earlier hooks set up; onDestroyView releases the
 * bindings. The dialog and toast helpers forward to the host activity only when it is a
 * BaseActivity.
 */
package com.obvonor.elearnning.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvonor.elearnning.ui.activity.base.BaseActivity;

public abstract class BaseFragment extends Fragment {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime;

    protected Context mContext;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initBefore(view);
        initView();
        initData();
        initListener();
        return view;
    }

    protected abstract int getLayoutId();

    protected void initBefore(View view) {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    /**
     * Returns true for a call within 500 ms of the last accepted one, and a fast call does not
     * move lastClickTime: calls at 1000, 1300 and 1600 ms give false, true, false. The first call
     * is never fast, since lastClickTime starts at 0.
     */
    public boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = lastClickTime != 0 && now - lastClickTime < MIN_CLICK_DELAY_TIME;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    public void showToast(String msg) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showToast(msg);
        }
    }

    public void showAlertDialog(String msg) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showAlertDialog(msg);
        }
    }

    public void showProgressDlg() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDlg();
        }
    }

    public void closeProgressDlg() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).closeProgressDlg();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if called twice, so this must stay the only unbind for the binding made in
        // onCreateView.
        unbinder.unbind();
    }
}
