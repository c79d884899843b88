package app.zc.com.base.model;

/**
 * 取消行程的原因；select 只在本地记录列表中的选中状态
 */
public class CancelReasonModel {

    private int id;
    private String cancelReason;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
