package app.zc.com.base;

/**
 * Server envelope: status code, message and data payload. BaseObserver also builds one from a
 * failure code and message, with no data, to hand to IBaseView.onErrorCode.
 */
public class BaseModel<T> {

    private int status;
    private String msg;
    private T data;

    public BaseModel() {
    }

    public BaseModel(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public BaseModel(int status, String msg, T data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseModel{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
