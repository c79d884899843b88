package app.zc.com.commons.map;

/**
 * App-side mode that BDMapStyle.setMyLocationStyle maps onto Baidu's own LocationMode.
 */
public enum LocationMode {
    NORMAL,// 普通
    FOLLOWING,// 跟随
    COMPASS  // 罗盘
}
