package pager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import callbacks.CompletionCallback;

import com.pritazo.inspire.features.discover.fragment.SearchResultsFragment;
import com.pritazo.inspire.models.ui.search.SearchGlobal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The result pages of the global search, in the order they are added (people, then groups, then
 * everything). updateResults hands a page its part of the grouped results.
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {

    /** The key of SearchPresenter's grouped results that each page shows, by page index. */
    private static final String[] PAGE_KEYS = {"users", "groups", "all"};

    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /** The results last handed out, for a page the pager shows afterwards (a tab chosen after the search). */
    private HashMap<String, List<SearchGlobal>> results;
    private String query;
    private Object primary;

    public SearchPagerAdapter(FragmentManager fm, CompletionCallback callback, boolean fromPost, int searchType) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addPage(Fragment page, String title) {
        pages.add(page);
        titles.add(title);
        notifyDataSetChanged();
    }

    public void updateResults(int position, HashMap<String, List<SearchGlobal>> results, String query) {
        this.results = results;
        this.query = query;
        if (position < 0 || position >= pages.size() || !(pages.get(position) instanceof SearchResultsFragment)) {
            return;
        }
        SearchResultsFragment page = (SearchResultsFragment) pages.get(position);
        if (!page.isAdded() || page.getView() == null) {
            return;
        }
        List<SearchGlobal> items = position < PAGE_KEYS.length ? results.get(PAGE_KEYS[position]) : null;
        if (items == null) {
            items = new ArrayList<>();
        }
        page.showResults(items.size(), query, items);
    }

    /**
     * The FragmentManager may attach a page it kept under the page's tag (the search view made again
     * on a back) instead of asking getItem; that page is the one shown, so it takes the place here.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment page = (Fragment) super.instantiateItem(container, position);
        pages.set(position, page);
        return page;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (object != primary && results != null) {
            updateResults(position, results, query);
        }
        primary = object;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
