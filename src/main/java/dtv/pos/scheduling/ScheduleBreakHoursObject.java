/*
 * Plain holder for a break length split into hours and minutes, both boxed Integers, set through
 * the constructor or the setters with no checks.
 */
package dtv.pos.scheduling;

public class ScheduleBreakHoursObject {
    private Integer hours_, minutes_;

    public ScheduleBreakHoursObject(Integer argHrs, Integer argMins) {
        setHours(argHrs);
        setMinutes(argMins);
    }


    public Integer getHours() {
        return hours_;
    }

    public Integer getMinutes() {
        return minutes_;
    }

    public void setHours(Integer argHrs) {
        hours_ = argHrs;
    }

    public void setMinutes(Integer argMins) {
        minutes_ = argMins;
    }
}
