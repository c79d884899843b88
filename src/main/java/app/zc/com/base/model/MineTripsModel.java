/*
 * Holds one entry of a trips list as plain fields with getters and setters, with no logic and no
 * parcelling.
 */
package app.zc.com.base.model;

public class MineTripsModel {

    /**
     * sort_time is an int while order_time is a String, so the two cannot be compared directly
     * without a conversion.
     */
    private int sort_time;
    private String start_name;
    private String arrive_name;
    /**
     * car_sharing and order_type are int codes. order_status_string is stored alongside
     * order_status and is not derived from it here.
     */
    private int car_sharing;
    private int order_status;
    private String order_status_string;
    private int order_type;
    private String order_time;
    private int common_id;
    private int passenger_count;
    /**
     * The field is named isContract, but its accessors are isContract() and setContract(boolean).
     * Under the JavaBeans rule for boolean getters the property name is therefore contract, not
     * isContract, and any code that maps by property name must use that form.
     */
    private boolean isContract;

    public boolean isContract() {
        return isContract;
    }

    public void setContract(boolean contract) {
        isContract = contract;
    }

    public String getArrive_name() {
        return arrive_name;
    }

    public void setArrive_name(String arrive_name) {
        this.arrive_name = arrive_name;
    }

    public int getCar_sharing() {
        return car_sharing;
    }

    public void setCar_sharing(int car_sharing) {
        this.car_sharing = car_sharing;
    }

    public int getCommon_id() {
        return common_id;
    }

    public void setCommon_id(int common_id) {
        this.common_id = common_id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_status_string() {
        return order_status_string;
    }

    public void setOrder_status_string(String order_status_string) {
        this.order_status_string = order_status_string;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getSort_time() {
        return sort_time;
    }

    public void setSort_time(int sort_time) {
        this.sort_time = sort_time;
    }

    public String getStart_name() {
        return start_name;
    }

    public void setStart_name(String start_name) {
        this.start_name = start_name;
    }

    public int getPassenger_count() {
        return passenger_count;
    }

    public void setPassenger_count(int passenger_count) {
        this.passenger_count = passenger_count;
    }
}
