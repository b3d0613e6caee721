/**
 * Stand-in for PagerGridLayoutManager (com.shencoder.pagergridlayoutmanager): lays a RecyclerView's
 * items out in pages of rows x columns (filled row by row), one page per view width, scrolled
 * page by page: a fling moves to the next or previous page, a drag that ends between pages
 * settles on the nearer one. The listener hears the page count and the selected page.
 * reverseLayout is not supported (the callers pass false).
 */
package com.shencoder.pagergridlayoutmanager;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    /** The page index before any page exists. */
    private static final int NO_PAGER_INDEX = -1;

    private final int mRows;
    private final int mColumns;
    private final int mOrientation;
    private boolean mHandlingSlidingConflictsEnabled;
    private int mMaxScrollOnFlingDuration = 200;
    private PagerChangedListener mPagerChangedListener;
    private RecyclerView mRecyclerView;
    /** Scrolled distance from the start of the first page, along the orientation. */
    private int mOffset;
    private int mLastPageSize;
    private int mPagerCount;
    private int mCurrentPagerIndex = NO_PAGER_INDEX;
    private final Rect mDecorInsets = new Rect();

    public PagerGridLayoutManager(int rows, int columns, int orientation, boolean reverseLayout) {
        mRows = Math.max(1, rows);
        mColumns = Math.max(1, columns);
        mOrientation = orientation;
    }

    /** When on, a drag along the pages that this view can follow is kept from its parents. */
    public void setHandlingSlidingConflictsEnabled(boolean enabled) {
        mHandlingSlidingConflictsEnabled = enabled;
    }

    /** How long, in milliseconds, the scroll that settles on a page lasts. */
    public void setMaxScrollOnFlingDuration(int duration) {
        mMaxScrollOnFlingDuration = duration;
    }

    public void setPagerChangedListener(PagerChangedListener listener) {
        mPagerChangedListener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == RecyclerView.VERTICAL;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int pageSize() {
        return canScrollHorizontally() ? pageWidth() : pageHeight();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        int itemCount = state.getItemCount();
        int pageSize = pageSize();
        if (itemCount == 0 || pageSize <= 0) {
            removeAndRecycleAllViews(recycler);
            if (itemCount == 0) {
                mOffset = 0;
                setPagerCount(0);
                setPagerIndex(NO_PAGER_INDEX);
            }
            return;
        }
        int perPage = mRows * mColumns;
        int pagerCount = (itemCount + perPage - 1) / perPage;
        // A new view size keeps the page that was shown.
        if (mLastPageSize > 0 && mLastPageSize != pageSize) {
            mOffset = Math.round((float) mOffset / mLastPageSize) * pageSize;
        }
        mLastPageSize = pageSize;
        mOffset = Math.min(mOffset, (pagerCount - 1) * pageSize);
        detachAndScrapAttachedViews(recycler);
        fill(recycler, itemCount);
        setPagerCount(pagerCount);
        setPagerIndex(Math.round((float) mOffset / pageSize));
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return canScrollHorizontally() ? scrollBy(dx, recycler, state) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return canScrollVertically() ? scrollBy(dy, recycler, state) : 0;
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int pageSize = pageSize();
        if (getChildCount() == 0 || pageSize <= 0) {
            return 0;
        }
        int maxOffset = Math.max(0, (mPagerCount - 1) * pageSize);
        int newOffset = Math.max(0, Math.min(maxOffset, mOffset + delta));
        int consumed = newOffset - mOffset;
        mOffset = newOffset;
        if (canScrollHorizontally()) {
            offsetChildrenHorizontal(-consumed);
        } else {
            offsetChildrenVertical(-consumed);
        }
        fill(recycler, state.getItemCount());
        return consumed;
    }

    /** The place of item position, in the coordinates of the unscrolled pages. */
    private Rect itemRect(int position) {
        int perPage = mRows * mColumns;
        int page = position / perPage;
        int row = position % perPage / mColumns;
        int column = position % mColumns;
        int width = pageWidth();
        int height = pageHeight();
        Rect rect = new Rect(column * width / mColumns, row * height / mRows,
                (column + 1) * width / mColumns, (row + 1) * height / mRows);
        if (canScrollHorizontally()) {
            rect.offset(page * width, 0);
        } else {
            rect.offset(0, page * height);
        }
        return rect;
    }

    private boolean isVisible(Rect rect) {
        int start = canScrollHorizontally() ? rect.left : rect.top;
        int end = canScrollHorizontally() ? rect.right : rect.bottom;
        return start < mOffset + pageSize() && end > mOffset;
    }

    /** Recycles the items that left the view and adds the ones that came into it. */
    private void fill(RecyclerView.Recycler recycler, int itemCount) {
        int pageSize = pageSize();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (!isVisible(itemRect(getPosition(child)))) {
                removeAndRecycleView(child, recycler);
            }
        }
        int perPage = mRows * mColumns;
        int from = mOffset / pageSize * perPage;
        int to = Math.min(itemCount, ((mOffset + pageSize - 1) / pageSize + 1) * perPage);
        boolean[] shown = new boolean[Math.max(0, to - from)];
        for (int i = 0; i < getChildCount(); i++) {
            int position = getPosition(getChildAt(i));
            if (position >= from && position < to) {
                shown[position - from] = true;
            }
        }
        for (int position = from; position < to; position++) {
            Rect rect = itemRect(position);
            if (shown[position - from] || !isVisible(rect)) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            calculateItemDecorationsForChild(view, mDecorInsets);
            int width = rect.width() - mDecorInsets.left - mDecorInsets.right - lp.leftMargin - lp.rightMargin;
            int height = rect.height() - mDecorInsets.top - mDecorInsets.bottom - lp.topMargin - lp.bottomMargin;
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, height), View.MeasureSpec.EXACTLY));
            int dx = getPaddingLeft() - (canScrollHorizontally() ? mOffset : 0);
            int dy = getPaddingTop() - (canScrollVertically() ? mOffset : 0);
            layoutDecoratedWithMargins(view, rect.left + dx, rect.top + dy, rect.right + dx, rect.bottom + dy);
        }
    }

    @Override
    public int computeHorizontalScrollOffset(@NonNull RecyclerView.State state) {
        return canScrollHorizontally() ? mOffset : 0;
    }

    @Override
    public int computeHorizontalScrollExtent(@NonNull RecyclerView.State state) {
        return canScrollHorizontally() ? pageSize() : 0;
    }

    @Override
    public int computeHorizontalScrollRange(@NonNull RecyclerView.State state) {
        return canScrollHorizontally() ? mPagerCount * pageSize() : 0;
    }

    @Override
    public int computeVerticalScrollOffset(@NonNull RecyclerView.State state) {
        return canScrollVertically() ? mOffset : 0;
    }

    @Override
    public int computeVerticalScrollExtent(@NonNull RecyclerView.State state) {
        return canScrollVertically() ? pageSize() : 0;
    }

    @Override
    public int computeVerticalScrollRange(@NonNull RecyclerView.State state) {
        return canScrollVertically() ? mPagerCount * pageSize() : 0;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        view.setOnFlingListener(mFlingListener);
        view.addOnItemTouchListener(mTouchListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.setOnFlingListener(null);
        view.removeOnItemTouchListener(mTouchListener);
        mRecyclerView = null;
    }

    @Override
    public void onScrollStateChanged(int state) {
        int pageSize = pageSize();
        if (state != RecyclerView.SCROLL_STATE_IDLE || pageSize <= 0 || mPagerCount == 0) {
            return;
        }
        int page = Math.round((float) mOffset / pageSize);
        if (!scrollToPage(page)) {
            setPagerIndex(page);
        }
    }

    /** Starts the scroll to page; false when the page is already shown. */
    private boolean scrollToPage(int page) {
        int distance = page * pageSize() - mOffset;
        if (distance == 0 || mRecyclerView == null) {
            return false;
        }
        if (canScrollHorizontally()) {
            mRecyclerView.smoothScrollBy(distance, 0, null, mMaxScrollOnFlingDuration);
        } else {
            mRecyclerView.smoothScrollBy(0, distance, null, mMaxScrollOnFlingDuration);
        }
        return true;
    }

    private final RecyclerView.OnFlingListener mFlingListener = new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            int velocity = canScrollHorizontally() ? velocityX : velocityY;
            int pageSize = pageSize();
            if (velocity == 0 || pageSize <= 0 || mPagerCount == 0) {
                return false;
            }
            float page = (float) mOffset / pageSize;
            int target = velocity > 0 ? (int) Math.floor(page) + 1 : (int) Math.ceil(page) - 1;
            return scrollToPage(Math.max(0, Math.min(mPagerCount - 1, target)));
        }
    };

    private final RecyclerView.OnItemTouchListener mTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
        private float mDownX;
        private float mDownY;

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (!mHandlingSlidingConflictsEnabled || rv.getParent() == null) {
                return false;
            }
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = e.getX();
                mDownY = e.getY();
                rv.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                float dx = mDownX - e.getX();
                float dy = mDownY - e.getY();
                boolean mine = canScrollHorizontally()
                        ? Math.abs(dx) >= Math.abs(dy) && rv.canScrollHorizontally((int) Math.signum(dx))
                        : Math.abs(dy) >= Math.abs(dx) && rv.canScrollVertically((int) Math.signum(dy));
                rv.getParent().requestDisallowInterceptTouchEvent(mine);
            }
            return false;
        }
    };

    private void setPagerCount(int pagerCount) {
        if (mPagerCount != pagerCount) {
            mPagerCount = pagerCount;
            if (mPagerChangedListener != null) {
                mPagerChangedListener.onPagerCountChanged(pagerCount);
            }
        }
    }

    private void setPagerIndex(int pagerIndex) {
        if (mCurrentPagerIndex != pagerIndex) {
            int previous = mCurrentPagerIndex;
            mCurrentPagerIndex = pagerIndex;
            if (mPagerChangedListener != null) {
                mPagerChangedListener.onPagerIndexSelected(previous, pagerIndex);
            }
        }
    }

    public interface PagerChangedListener {
        void onPagerCountChanged(int pagerCount);

        /** prePagerIndex is -1 before the first page was selected. */
        void onPagerIndexSelected(int prePagerIndex, int currentPagerIndex);
    }
}
