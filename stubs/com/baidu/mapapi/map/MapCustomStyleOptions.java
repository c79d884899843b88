/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): custom style choice. */
package com.baidu.mapapi.map;

/**
 * Which custom style to use: an online style id and/or a local style file.
 */
public class MapCustomStyleOptions {

    private String customStyleId;

    private String localCustomStylePath;

    public MapCustomStyleOptions customStyleId(String id) {
        this.customStyleId = id;
        return this;
    }

    public MapCustomStyleOptions localCustomStylePath(String path) {
        this.localCustomStylePath = path;
        return this;
    }

    public String getLocalCustomStyleFilePath() {
        return localCustomStylePath;
    }
}
