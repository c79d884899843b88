/*
 * Holds counts, a money total and member details, and moves them through a Parcel. writeToParcel
 * and the Parcel constructor handle the same thirteen fields in one fixed order: four ints, six
 * strings, sumMoney, then superior and uid. CREATOR lets the platform rebuild an instance from
 * that stream, and the remaining methods are plain accessors.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteFriendModel implements Parcelable {

    /**
     * All counters are primitive ints, so each one is 0 when unset and never null.
     */
    private int coldNumber;
    private int coldOrderCount;
    private int diamondNumber;
    private int diamondOrderCount;
    private String directly;
    private String endTime;
    private String level;
    private String memberId;
    private String memberStatus;
    private String startTime;
    /**
     * sumMoney is an int, so it holds whole amounts only and is parcelled with writeInt and
     * readInt.
     */
    private int sumMoney;
    private String superior;
    private String uid;

    /**
     * This is the only constructor declared, so instances are built from a Parcel, and each read
     * must line up with the write at the same position. For example, the fifth value is directly,
     * a string, and reading it as an int would shift every later field.
     */
    protected InviteFriendModel(Parcel in) {
        coldNumber = in.readInt();
        coldOrderCount = in.readInt();
        diamondNumber = in.readInt();
        diamondOrderCount = in.readInt();
        directly = in.readString();
        endTime = in.readString();
        level = in.readString();
        memberId = in.readString();
        memberStatus = in.readString();
        startTime = in.readString();
        sumMoney = in.readInt();
        superior = in.readString();
        uid = in.readString();
    }

    public static final Creator<InviteFriendModel> CREATOR = new Creator<InviteFriendModel>() {
        @Override
        public InviteFriendModel createFromParcel(Parcel in) {
            return new InviteFriendModel(in);
        }

        @Override
        public InviteFriendModel[] newArray(int size) {
            return new InviteFriendModel[size];
        }
    };

    public int getColdNumber() {
        return coldNumber;
    }

    public void setColdNumber(int coldNumber) {
        this.coldNumber = coldNumber;
    }

    public int getColdOrderCount() {
        return coldOrderCount;
    }

    public void setColdOrderCount(int coldOrderCount) {
        this.coldOrderCount = coldOrderCount;
    }

    public int getDiamondNumber() {
        return diamondNumber;
    }

    public void setDiamondNumber(int diamondNumber) {
        this.diamondNumber = diamondNumber;
    }

    public int getDiamondOrderCount() {
        return diamondOrderCount;
    }

    public void setDiamondOrderCount(int diamondOrderCount) {
        this.diamondOrderCount = diamondOrderCount;
    }

    public String getDirectly() {
        return directly;
    }

    public void setDirectly(String directly) {
        this.directly = directly;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(int sumMoney) {
        this.sumMoney = sumMoney;
    }

    public String getSuperior() {
        return superior;
    }

    public void setSuperior(String superior) {
        this.superior = superior;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these calls defines the parcel layout. The string fields may be null, because
     * writeString accepts null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(coldNumber);
        dest.writeInt(coldOrderCount);
        dest.writeInt(diamondNumber);
        dest.writeInt(diamondOrderCount);
        dest.writeString(directly);
        dest.writeString(endTime);
        dest.writeString(level);
        dest.writeString(memberId);
        dest.writeString(memberStatus);
        dest.writeString(startTime);
        dest.writeInt(sumMoney);
        dest.writeString(superior);
        dest.writeString(uid);
    }
}
