package app.zc.com.commons.inter;

/**
 * 通用用户接口
 */

public interface User {
    /**
     * @param index 订单内的index
     * @return 用户-车主的子类型
     */
    @SuppressWarnings("unused")
    int getKind(int index);
}
