/*
 * Shared tag-to-fragment registry: getInstance returns one instance, getFragment gives null for an
 * unknown tag, and removeFragment empties the map.
 */
package app.zc.com.base.impl;

import app.zc.com.base.BaseFragment;
import app.zc.com.base.inter.IFragments;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Fragment管理
 */
public class IFragmentsImpl<F extends BaseFragment> implements IFragments<BaseFragment> {
    private F f;
    private Map<String, F> fragments = new HashMap<>();
    private static IFragmentsImpl iFragments;

    public static IFragments getInstance() {
        if (iFragments == null) {
            synchronized (IFragmentsImpl.class) {
                if (iFragments == null) {
                    iFragments = new IFragmentsImpl();
                }
            }
        }
        return iFragments;
    }

    @Override
    public void addFragment(String tag, BaseFragment fragment) {
        // A fragment already stored under any tag is skipped; a different fragment under a used
        // tag replaces the old entry, and containsValue scans every entry.
        if (!fragments.containsValue(fragment)) {
            fragments.put(tag, (F) fragment);
        }
    }

    @Override
    public F getFragment(String key) {
        return fragments.get(key);
    }

    @Override
    public void removeFragment() {
        fragments.clear();
    }
}
