/*
 * Mutable bean that pairs a SimpleDate with a check type, a day number and a today flag, each
 * exposed through a plain getter and setter.
 */
package unnamed;

public class CheckDay {

    private SimpleDate date;
    private int checkType;
    //  true 标记为“今天”
    private boolean today = false;
    /**
     * The day number is stored apart from date, so callers must keep the two in step themselves.
     */
    private int day;

    public SimpleDate getDate() {
        return date;
    }

    public void setDate(SimpleDate date) {
        this.date = date;
    }


    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

}
