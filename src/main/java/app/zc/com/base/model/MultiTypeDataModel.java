package app.zc.com.base.model;

/**
 * 多类型列表的一行：type 为行类型（即 RecyclerView 的 view type），data 为该行绑定的数据。
 */
public class MultiTypeDataModel<T> {

    private int type;
    private T data;

    public MultiTypeDataModel() {
    }

    public MultiTypeDataModel(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
