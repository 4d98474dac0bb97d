/*
 * Predicate for FilterChain: returning true removes the element from the list.
 */
package filter;

/**
 * Description:过滤器
 */
public interface Filter<T> {

    boolean test(T t);
}
