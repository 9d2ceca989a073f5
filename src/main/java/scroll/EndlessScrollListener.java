package scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener for paged lists: when the user scrolls near the end of the list, and no page is
 * loading and the last page has not arrived, it asks its listener for the next page. The screens
 * set the loading flag themselves before they request a page and clear it when the page arrives,
 * and mark the last page when a page comes back shorter than the page size.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /** Asked for the next page. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** Rows left below the last visible one when the next page is asked for. */
    private static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager layoutManager;
    private OnLoadMoreListener listener;
    private boolean loading;
    private boolean lastPage;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /** The name some screens use for {@link #setOnLoadMoreListener}. */
    public void setLoadMoreListener(OnLoadMoreListener listener) {
        setOnLoadMoreListener(listener);
    }

    /** The name some screens use for {@link #setOnLoadMoreListener}. */
    public void setOnLoadMore(OnLoadMoreListener listener) {
        setOnLoadMoreListener(listener);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    /** True once a page shorter than the page size arrived; no further page is asked for. */
    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    /** Callers pass the same "short page arrived" flag under this name. */
    public void setEndReached(boolean endReached) {
        setLastPage(endReached);
    }

    /** Callers pass the same "short page arrived" flag under this name (items.size() < 20). */
    public void setHasMore(boolean shortPage) {
        setLastPage(shortPage);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || layoutManager == null || listener == null || loading || lastPage) {
            return;
        }
        int total = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (total > 0 && lastVisible + VISIBLE_THRESHOLD >= total) {
            listener.onLoadMore();
        }
    }
}
