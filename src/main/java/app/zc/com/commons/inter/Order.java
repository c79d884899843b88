package app.zc.com.commons.inter;

/**
 * 通用订单接口
 */

public interface Order<T> {
    /**
     * 获取状态
     *
     * @param index index 订单status1
     */
    @SuppressWarnings("unused")
    int getStatus(int index);

    /**
     * 获得type
     *
     * @param index index 订单内的index
     * @return int 用户-车主的子类型
     */
    @SuppressWarnings("unused")
    int getType(int index);

    /**
     * 获得kind
     *
     * @return int 用户-车主的超类型
     */
    int getKind();

    /**
     * @return Order下的订单
     */
    T getData();
}
