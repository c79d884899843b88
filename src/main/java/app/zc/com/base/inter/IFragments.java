/*
 * Stores items by string tag, fetches them by key, and clears all.
 */
package app.zc.com.base.inter;

/**
 * <p>
 * Fragment 管理存取
 */
public interface IFragments<F> {
    void addFragment(String tag, F fragment);

    F getFragment(String key);

    void removeFragment();
}
