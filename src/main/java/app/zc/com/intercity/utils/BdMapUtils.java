/*
 * Converts one Baidu LatLng from the SDK's COMMON coordinate type into Baidu map coordinates,
 * keeping no state between calls.
 */
package app.zc.com.intercity.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

/**
 * 国测局坐标转BD09坐标
 */

public class BdMapUtils {

    /**
     * Each call builds a fresh converter, so concurrent calls share nothing; the point is passed
     * straight through to convert().
     */
    public static LatLng gdTobd(LatLng point){
        CoordinateConverter converter = new CoordinateConverter();
        // CoordType.COMMON 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.COMMON);
        // point 待转换坐标点 LatLng类型
        converter.coord(point);
        // 执行转换操作
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }
}
