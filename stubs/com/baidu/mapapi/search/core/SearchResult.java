/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): search result base. */
package com.baidu.mapapi.search.core;

/**
 * Base of every search result: {@link #error} is NO_ERROR when something was found and
 * RESULT_NOT_FOUND otherwise; {@link #status} is 0 on success.
 */
public class SearchResult {

    /**
     * Outcome codes of a search.
     */
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_KEYWORD,
        AMBIGUOUS_ROURE_ADDR,
        ST_EN_TOO_NEAR
    }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;

    public int status = 1;

    public SearchResult() {
    }

    /** Sets {@link #error} and the matching {@link #status}. */
    protected void setError(ERRORNO error) {
        this.error = error;
        this.status = error == ERRORNO.NO_ERROR ? 0 : 1;
    }
}
