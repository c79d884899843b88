package app.zc.com.base.constact;

/**
 * Item types are plain ints; 400–406, 3002–3008 and 5000 must never overlap.
 */
public interface MulTiTypeContract {


    /** 城市  字符串，按照"#", a~z 顺序。注意："#"<a~z. 大写字符在小写字符前面*/
    int PINNED = 400;

    // 0-9和#类型
    // 特殊字符 0-9 #
    int PINNED_CHARACTER = 401;

    // 普通城市信息类型
    int CITY = 402;
    /** 热门 */
    int HOT_CITY = 5000;

    /**
     * 单图和多图都为一级，一级展开都为行数为1列数为2
     * 表格view
     */
    int GRID = 403;
    /**
     * 城市的展示数据
     */
    int DATA = 404;
    /**
     * Continues the 40x run, so the next one added here is 407.
     */
    int UN_FINISH = 405;
    int OVER_TIME = 406;
    /**
     * 标题头
     */
    int HEADER = 3002;
    /**
     * 活动banner
     */
    int ACTIVITY_BANNER = 3007;

    /**
     * 普通行程
     */
    int INTERVAL = 3008;

    /**
     * 待成团行程
     */
    int PENDING_STROKE = 3004;
    /**
     * 首页常用设置
     */
    int COMMON_SET_LOACTION = 3005;
    /**
     * 首页城际包车切换
     */
    int CITY_AND_INTERCITY_ORDER = 3006;

}
