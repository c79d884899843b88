package app.zc.com.commons.event;

/**
 * Result of a payment, posted by the pay screens. payKind says which channel paid (250 Alipay,
 * 260 WeChat); resultCode is 2009 success, 2010 failure, 2011 cancelled or pending.
 */
public class PayEvent {

    private int payKind;
    private int resultCode;

    public PayEvent() {
    }

    public PayEvent(int payKind, int resultCode) {
        this.payKind = payKind;
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "PayEvent{payKind=" + payKind + ", resultCode=" + resultCode + '}';
    }
}
