/*
 * Holds one constant styleable array of four attribute resource ids and has no behavior.
 */
package com.amap.api.col.cachesync;

public final class AttrIds {

    public static final class Styleable {
        public static final int[] attrs = {
                2130771968,
                2130771969,
                2130771970,
                2130771971,
        };
    }

}
