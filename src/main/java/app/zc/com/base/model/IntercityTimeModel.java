/*
 * Models one date and its list of scheduled runs, with both the outer class and the nested Runs
 * able to travel in a Parcel. For the outer class, the Parcel constructor and writeToParcel handle
 * only the date string. Runs has its own pair of parcel methods that encode boxed fields with a
 * presence byte so that nulls round-trip, and its read order must match its write order field for
 * field. Each CREATOR field is what the platform uses to rebuild its type.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IntercityTimeModel implements Parcelable {

    private String date;
    private List<Runs> runs;

    /**
     * Reads the single string that writeToParcel writes, and a null date written by writeString
     * comes back as null.
     */
    protected IntercityTimeModel(Parcel in) {
        date = in.readString();
    }

    public static final Creator<IntercityTimeModel> CREATOR = new Creator<IntercityTimeModel>() {
        @Override
        public IntercityTimeModel createFromParcel(Parcel in) {
            return new IntercityTimeModel(in);
        }

        @Override
        public IntercityTimeModel[] newArray(int size) {
            return new IntercityTimeModel[size];
        }
    };

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Runs> getRuns() {
        return runs;
    }

    public void setRuns(List<Runs> runs) {
        this.runs = runs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
    }

    /**
     * One run within the date. Its parcel order is id, is_ai, start_time, driver_id, car_zw,
     * over_time, latest_start_time, which differs from the declaration order above, and both
     * parcel methods must keep that order.
     */
    public static class Runs implements Parcelable {

        private String start_time;
        private String driver_id;
        private int car_zw;
        private Long over_time;
        private Integer id;
        private Integer is_ai;
        private String latest_start_time;

        /**
         * Each boxed field is preceded by a flag byte, where 0 means null and the value is not
         * read, and otherwise the value follows. For example, id = 7 is stored as byte 1 then int
         * 7, while id = null is byte 0 alone.
         */
        protected Runs(Parcel in) {
            byte tmpId = in.readByte();
            id = tmpId == 0 ? null : in.readInt();
            byte tmpIs_ai = in.readByte();
            is_ai = tmpIs_ai == 0 ? null : in.readInt();
            start_time = in.readString();
            driver_id = in.readString();
            car_zw = in.readInt();
            byte tmpOver_time = in.readByte();
            // over_time uses readLong to match writeLong, and reading it with any other width
            // would misalign the read of latest_start_time that follows.
            over_time = tmpOver_time == 0 ? null : in.readLong();
            latest_start_time = in.readString();
        }

        public static final Creator<Runs> CREATOR = new Creator<Runs>() {
            @Override
            public Runs createFromParcel(Parcel in) {
                return new Runs(in);
            }

            @Override
            public Runs[] newArray(int size) {
                return new Runs[size];
            }
        };

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getIs_ai() {
            return is_ai;
        }

        public void setIs_ai(Integer is_ai) {
            this.is_ai = is_ai;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(String driver_id) {
            this.driver_id = driver_id;
        }

        public int getCar_zw() {
            return car_zw;
        }

        public void setCar_zw(int car_zw) {
            this.car_zw = car_zw;
        }

        public Long getOver_time() {
            return over_time;
        }

        public void setOver_time(Long over_time) {
            this.over_time = over_time;
        }

        public String getLatest_start_time() {
            return latest_start_time;
        }

        public void setLatest_start_time(String latest_start_time) {
            this.latest_start_time = latest_start_time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writing a flag before each boxed value avoids unboxing a null, which would throw
            // NullPointerException.
            if (id == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeInt(id);
            }
            if (is_ai == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeInt(is_ai);
            }
            dest.writeString(start_time);
            dest.writeString(driver_id);
            dest.writeInt(car_zw);
            if (over_time == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeLong(over_time);
            }
            dest.writeString(latest_start_time);
        }
    }
}
