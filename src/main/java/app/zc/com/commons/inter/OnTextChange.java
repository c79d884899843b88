package app.zc.com.commons.inter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Subset of text-field operations (emptiness, current text, watchers) that any implementing view
 * can supply.
 */
public interface OnTextChange {
    /**
     * isEmpty
     *
     * @return boolean
     */
    boolean isEmpty();

    /**
     * getText
     *
     * @return Editable
     */
    Editable getText();

    /**
     * addTextChangedListener
     *
     * @param watcher watcher
     */
    void addTextChangedListener(TextWatcher watcher);
}
