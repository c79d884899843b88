/*
 * Holds a date and its list of run entries as plain getters and setters, with no parcelling and no
 * logic. IntercityTrips groups the RunsBean items, and each item carries timing, seat, status and
 * location values as raw fields. Nothing here validates, converts or links those fields.
 * begin_time and over_time are longs while start_time and startTimeStamp are strings, so any
 * relation between them lies with the code that fills or reads them.
 */
package app.zc.com.base.model;

import java.util.List;

public class IntercityTrips {

    private String date;
    /**
     * May be null when never set, and the getter returns the stored reference as is, so callers
     * that iterate it must check for null first.
     */
    private List<RunsBean> runs;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<RunsBean> getRuns() {
        return runs;
    }

    public void setRuns(List<RunsBean> runs) {
        this.runs = runs;
    }

    /**
     * Unlike IntercityTimeModel.Runs, every numeric field here is a primitive. An unset value
     * therefore reads as 0 rather than null, and absence cannot be told apart from zero.
     */
    public static class RunsBean {

        private long begin_time;
        private int is_ai;
        private int order_time;
        private String driver_id;
        private int id;
        private int car_zw;
        private int seats;
        private long over_time;
        private String local;
        private int order_status;
        private String start_time;
        /**
         * bookedSeats is a String while seats is an int, and nothing here relates the two, so any
         * counting between them is left to callers.
         */
        private String bookedSeats;
        private String startTimeStamp;
        private String sort;
        private String start_local;

        public long getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(long begin_time) {
            this.begin_time = begin_time;
        }

        public String getBookedSeats() {
            return bookedSeats;
        }

        public void setBookedSeats(String bookedSeats) {
            this.bookedSeats = bookedSeats;
        }

        public int getCar_zw() {
            return car_zw;
        }

        public void setCar_zw(int car_zw) {
            this.car_zw = car_zw;
        }

        public String getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(String driver_id) {
            this.driver_id = driver_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_ai() {
            return is_ai;
        }

        public void setIs_ai(int is_ai) {
            this.is_ai = is_ai;
        }

        public String getLocal() {
            return local;
        }

        public void setLocal(String local) {
            this.local = local;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public int getOrder_time() {
            return order_time;
        }

        public void setOrder_time(int order_time) {
            this.order_time = order_time;
        }

        public long getOver_time() {
            return over_time;
        }

        public void setOver_time(long over_time) {
            this.over_time = over_time;
        }

        public int getSeats() {
            return seats;
        }

        public void setSeats(int seats) {
            this.seats = seats;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getStartTimeStamp() {
            return startTimeStamp;
        }

        public void setStartTimeStamp(String startTimeStamp) {
            this.startTimeStamp = startTimeStamp;
        }

        public String getStart_local() {
            return start_local;
        }

        public void setStart_local(String start_local) {
            this.start_local = start_local;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
    }
}
