/*
 * Carries the state of a request to change a phone number: the old and new numbers, a review
 * result code, whether a new request may be made, and two reason texts. Getters and setters read
 * and write the fields directly, without checks.
 */
package app.zc.com.base.model;

public class CheckApplyPhoneStatus {
    private String newPhone;                                  //修改后手机号
    /**
     * An unset int reads 0, which is the "refused" code in the list, not the -1 "not applied" one.
     */
    private int phoneCheckResult;                             //	phone_check_result 手机号修改审核结果 -1 未申请, 0 手机号已拒绝, 1 手机号待审核,2 手机号审核通过，
    /**
     * This also starts at 0, which reads as "in progress" until it is set.
     */
    private int againApply;                                   //	again_apply是否可以再次申请 0申请中，不可以再次申请 1已拒绝(不可申请) 2已通过  （可以申请）
    private String phoneReason;                               //原因
    private String oldPhone;                                  //修改前手机号
    /**
     * This refusal reason and phoneReason are separate fields, and neither is derived from the
     * other.
     */
    private String resultReason;                              //修改手机号审核拒绝原因

    public String getNewPhone() {
        return newPhone;
    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public int getPhoneCheckResult() {
        return phoneCheckResult;
    }

    public void setPhoneCheckResult(int phoneCheckResult) {
        this.phoneCheckResult = phoneCheckResult;
    }

    public int getAgainApply() {
        return againApply;
    }

    public void setAgainApply(int againApply) {
        this.againApply = againApply;
    }

    public String getPhoneReason() {
        return phoneReason;
    }

    public void setPhoneReason(String phoneReason) {
        this.phoneReason = phoneReason;
    }

    public String getOldPhone() {
        return oldPhone;
    }

    public void setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
    }

    public String getResultReason() {
        return resultReason;
    }

    public void setResultReason(String resultReason) {
        this.resultReason = resultReason;
    }
}
