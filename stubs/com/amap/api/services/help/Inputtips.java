/* Stand-in for the AMap SDK (its input tips need AMap's servers): only the listener type that
 * callers implement. */
package com.amap.api.services.help;

import java.util.List;

/**
 * Input suggestions; the callers use only {@link InputtipsListener}.
 */
public class Inputtips {

    private Inputtips() {
    }

    /** Receives input suggestions. */
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
