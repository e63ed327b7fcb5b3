// Stand-in for the SmartRefreshLayout library (1.x), which no registry here serves: a small working
// refresh layout around its content view. The header waits hidden above the content and the
// footer below it. Pulling down at the top past the header's height refreshes; pulling up at the
// bottom past the footer's height loads more, and so does the content reaching its end (by a drag
// or before a frame) while auto load more is on. finishRefresh/finishLoadMore take the header or
// footer back after the given delay. Touches are handled as a user's pull (onInterceptTouchEvent,
// onTouchEvent); autoRefresh refreshes as if pulled.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

/**
 * Unlike the library, this layout does not animate: offsets jump at once when a refresh or load
 * starts and when the header or footer is taken back. The library throws when given more than
 * three children. Here, any child that is neither header nor footer becomes the content, and the
 * last such child wins.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final int mTouchSlop;
    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private OnRefreshLoadMoreListener mListener;
    private SimpleMultiPurposeListener mMultiListener;
    private boolean mRefreshing, mLoading, mDragging, mPullDown, mAtEnd;
    private float mDownY;
    /** How far the content is moved: > 0 shows the header, < 0 the footer. */
    private int mOffset;

    /** Loads more once each time the content comes to its end (checked before each frame and after each touch). */
    private final ViewTreeObserver.OnPreDrawListener mEndWatcher = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            boolean atEnd = canScroll(mContent, -1) && !canScroll(mContent, 1);
            if (atEnd && !mAtEnd && mEnableLoadMore && mEnableAutoLoadMore && !mRefreshing && !mLoading) {
                startLoadMore();
            }
            mAtEnd = atEnd;
            return true;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter) {
                mFooter = (RefreshFooter) child;
            } else {
                mContent = child;
            }
        }
        if (mHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (mFooter == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
    }

    public void setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        header.getView().setVisibility(INVISIBLE);
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        footer.getView().setVisibility(INVISIBLE);
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
    }

    public void setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mMultiListener = listener;
    }

    /** Refreshes as a pull would, once the layout's queue runs (after it is attached). */
    public void autoRefresh() {
        // The library animates the header down before refreshing and returns whether it started.
        // Here the offset jumps straight to the header's height and nothing is returned.
        post(new Runnable() {
            @Override
            public void run() {
                if (mEnableRefresh && !mRefreshing && !mLoading) {
                    startRefresh();
                }
            }
        });
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefreshing) {
                    mRefreshing = false;
                    // The header snaps back in one step, where the library would slide it back.
                    moveSpinner(0, false);
                    if (mMultiListener != null) {
                        mMultiListener.onHeaderFinish(mHeader, true);
                    }
                }
            }
        }, delayed);
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLoading) {
                    mLoading = false;
                    moveSpinner(0, false);
                }
            }
        }, delayed);
    }

    private void startRefresh() {
        int height = height(mHeader.getView());
        mRefreshing = true;
        moveSpinner(height, false);
        if (mMultiListener != null) {
            mMultiListener.onHeaderReleased(mHeader, height, getHeight());
            mMultiListener.onRefresh(this);
        }
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mLoading = true;
        moveSpinner(-height(mFooter.getView()), false);
        if (mMultiListener != null) {
            mMultiListener.onLoadMore(this);
        }
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    private void moveSpinner(int offset, boolean dragging) {
        boolean header = offset > 0 || mOffset > 0;
        mOffset = offset;
        View headerView = mHeader.getView(), footerView = mFooter.getView();
        mContent.setTranslationY(offset);
        headerView.setTranslationY(offset);
        footerView.setTranslationY(offset);
        headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        footerView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        if (headerView instanceof ClassicsHeader) {
            ((ClassicsHeader) headerView).setText(mRefreshing ? "正在刷新..." : offset < height(headerView) ? "下拉刷新" : "释放立即刷新");
        }
        if (footerView instanceof ClassicsFooter) {
            ((ClassicsFooter) footerView).setText(mLoading ? "正在加载..." : -offset < height(footerView) ? "上拉加载更多" : "释放立即加载");
        }
        if (header && mMultiListener != null) {
            int height = height(mHeader.getView());
            mMultiListener.onHeaderMoving(mHeader, dragging, offset / (float) height, offset, height, getHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        boolean handled = super.dispatchTouchEvent(e);
        mEndWatcher.onPreDraw();
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        drag(e);
        return true;
    }

    /** Follows one pull: down from the top shows the header, up from the bottom the footer. */
    private boolean drag(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mDownY;
                if (!mDragging && !mRefreshing && !mLoading) {
                    mPullDown = dy > 0;
                    mDragging = dy > mTouchSlop && mEnableRefresh && !canScroll(mContent, -1)
                            || dy < -mTouchSlop && mEnableLoadMore && !canScroll(mContent, 1);
                }
                if (mDragging) {
                    // The offset follows the finger one to one. The library scales a drag by its
                    // drag rate, which is half by default, and damps it.
                    moveSpinner((int) (mPullDown ? Math.max(dy, 0) : Math.min(dy, 0)), true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset > 0 && mOffset >= height(mHeader.getView())) {
                        startRefresh();
                    } else if (mOffset < 0 && -mOffset >= height(mFooter.getView())) {
                        startLoadMore();
                    } else {
                        moveSpinner(0, false);
                    }
                }
                break;
        }
        return mDragging;
    }

    /** Whether the content's lists or scroll views can still scroll that way (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view.canScrollVertically(direction);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The header's or footer's height, measured now if no layout has measured it yet. */
    private static int height(View view) {
        if (view.getMeasuredHeight() == 0) {
            view.measure(0, 0);
        }
        return view.getMeasuredHeight();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(mEndWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(mEndWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSize(mContent.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(mContent.getMeasuredHeight(), heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        mHeader.getView().measure(width, 0);
        mFooter.getView().measure(width, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mContent.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + mContent.getMeasuredWidth(),
                getPaddingTop() + mContent.getMeasuredHeight());
        View header = mHeader.getView();
        View footer = mFooter.getView();
        header.layout(0, -header.getMeasuredHeight(), r - l, 0);
        footer.layout(0, b - t, r - l, b - t + footer.getMeasuredHeight());
    }
}
