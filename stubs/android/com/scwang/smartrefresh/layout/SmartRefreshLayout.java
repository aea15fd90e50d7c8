/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves:
 * only the members the app calls. Pulling the content down past its top starts a refresh, pulling it
 * up past its end starts loading more; a line of text shows the state until the screen finishes it.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int triggerDistance;

    private RefreshState state = RefreshState.None;
    private boolean enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = line(context, "正在刷新...", Gravity.TOP);
        footer = line(context, "正在加载...", Gravity.BOTTOM);
    }

    private TextView line(Context context, String text, int gravity) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.parseColor("#EEEEEE"));
        view.setTextColor(Color.DKGRAY);
        view.setPadding(0, 24, 0, 24);
        view.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity);
        addView(view, params);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // keep the state lines above the content
        header.bringToFront();
        footer.bringToFront();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private boolean canPullDown() {
        View content = content();
        return refreshListener != null && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View content = content();
        return enableLoadMore && loadMoreListener != null && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == RefreshState.None) {
            float dy = ev.getY() - downY;
            return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (state == RefreshState.None && dy > triggerDistance && canPullDown()) {
                    state = RefreshState.Refreshing;
                    header.setVisibility(VISIBLE);
                    // Moves are consumed without moving anything: the content stays put under the
                    // finger, while the library drags it and the header along.
                    refreshListener.onRefresh(this);
                } else if (state == RefreshState.None && dy < -triggerDistance && canPullUp()) {
                    state = RefreshState.Loading;
                    footer.setVisibility(VISIBLE);
                    loadMoreListener.onLoadMore(this);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The header is hidden at once, where the library first shows a finished state and then
        // slides the header back.
        if (state == RefreshState.Refreshing) {
            state = RefreshState.None;
            header.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            state = RefreshState.None;
            footer.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }
}
