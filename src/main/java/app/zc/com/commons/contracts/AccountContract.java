package app.zc.com.commons.contracts;

/**
 * Member tiers use 0 to 2, and account action codes use the 600 range; no code here uses 605.
 */
public interface AccountContract {

    //通用
    int GENERAL=0;

    //vip
    int VIP=1;

    //普通vip
    int SLIVER_VIP=1;

    //高级vip
    int GOLD_VIP=2;

    //手机号码
    String PHONE="PHONE";

    //注册
    int REGISTER=600;

    //登录方式（密码登录）
    int PASS_LOGIN=601;

    //登出
    int LOGOUT=602;

    //安全登出
    int SAFE_LOGOUT=603;

    //验证码登录
    int VERIFICATION_CODE_LOGIN=604;

    //重置密码
    int RESET_PASS=606;

    //更改手机号回调
    int CHANGE_MOBILE=607;

}
