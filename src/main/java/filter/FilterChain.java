/*
 * Removes elements from a list in place: filter walks the list with an iterator and drops each
 * element that any registered Filter reports true for, logging it. Filters run in the order
 * addFilter added them, and null filters are ignored.
 */
package filter;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description:过滤链
 */
public class FilterChain<T> {

    /**
     * Created by the first addFilter call; while it is null or empty, filter leaves the list
     * untouched.
     */
    private List<Filter<T>> filters;

    public FilterChain<T> addFilter(Filter<T> filter) {
        if (filters == null) {
            filters = new ArrayList<Filter<T>>();
        }
        if (filter != null) {
            filters.add(filter);
        }
        return this;
    }

    public void filter(List<T> data) {
        if (!CollectionUtils.isEmpty(data)) {
            // Removal goes through the iterator, so the list passed in must support
            // Iterator.remove.
            Iterator<T> iterator = data.iterator();
            while (iterator.hasNext()) {
                T t = iterator.next();
                if (!CollectionUtils.isEmpty(filters)) {
                    boolean filtered = false;
                    try {
                        for (Filter<T> filter : filters) {
                            if (filter != null) {
                                // 如果任一filter确定此T需要过滤,则不显示
                                filtered = filter.test(t);
                            }
                            if (filtered) {
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // If a filter throws, the loop stops and filtered keeps its earlier value,
                        // which is false because any true result already broke out, so the element
                        // is kept.
                        MyLogger.hlog().e(e);
                    }
                    if (filtered) {// 需要过滤
                        MyLogger.hlog().v("过滤不显示:" + t);
                        iterator.remove();
                    }
                }
            }
        }
    }
}
