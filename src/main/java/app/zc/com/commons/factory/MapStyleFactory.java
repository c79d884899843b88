/*
 * Lazily created singleton that maps a provider code to a new map style object.
 */
package app.zc.com.commons.factory;

import app.zc.com.commons.map.BDMapStyle;
import app.zc.com.commons.map.GDMapStyle;

public class MapStyleFactory {

    private static MapStyleFactory mapStyleFactory;


    /**
     * Double-checked creation: the lock is taken only while the instance is null. The second check
     * stops two threads that both passed the first check from creating two instances.
     */
    public static MapStyleFactory getInstance() {
        if (mapStyleFactory == null) {
            synchronized (OrderFactory.class) {
                if (mapStyleFactory == null) {
                    mapStyleFactory = new MapStyleFactory();
                }
            }
        }
        return mapStyleFactory;
    }


    /**
     * "gd" gives a GDMapStyle, while "bd", any other string and null all give a BDMapStyle. Each
     * call returns a new object typed Object, so callers must cast it.
     */
    public Object getMapStyle(String type) {

        if ("gd".equals(type)) {
            return getGDMapStyle();
        } else if ("bd".equals(type)) {
            return new BDMapStyle();
        }else{
            return  new BDMapStyle();
        }
    }

    private GDMapStyle getGDMapStyle() {
        return new GDMapStyle();
    }

    private BDMapStyle getBDMapStyle() {
        return new BDMapStyle();
    }

}
