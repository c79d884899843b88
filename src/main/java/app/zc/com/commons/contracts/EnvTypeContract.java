package app.zc.com.commons.contracts;

/**
 * Build environments are numbered 1 to 3 for develop, test and product, and 0 matches none.
 */
public interface EnvTypeContract {

    //开发环境
    int DEVELOP=1;

    //测试环境
    int TEST=2;

    //发布环境
    int PRODUCT=3;
}
