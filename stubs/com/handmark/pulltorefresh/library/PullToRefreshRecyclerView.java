package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Stand-in for a PullToRefresh RecyclerView (the library is not served here): a PullToRefreshBase
 * around a support RecyclerView; besides the pull gestures, scrolling down to the last item starts
 * a pull-up refresh.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && isAtLastItem(rv)) {
                    pullUpFromEnd();
                }
            }
        });
        return recyclerView;
    }

    private static boolean isAtLastItem(RecyclerView rv) {
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            return last != RecyclerView.NO_POSITION && last == layoutManager.getItemCount() - 1;
        }
        return !rv.canScrollVertically(1);
    }
}
