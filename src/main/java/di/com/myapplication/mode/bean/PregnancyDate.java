/*
 * One day of the pregnancy calendar, built by CradlePresenter.getPregnancyDateList rather than
 * read from a reply. Every part is a string, with month and day unpadded, such as "3" and "7".
 * Each item repeats the last-period date it was counted from.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;

/** 孕期中的一天 (computed locally from the last menstrual period). */
public class PregnancyDate implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String lastmenstruationtime;
    private String year;
    private String month;
    private String day;

    public String getLastmenstruationtime() { return lastmenstruationtime; }
    public void setLastmenstruationtime(String lastmenstruationtime) { this.lastmenstruationtime = lastmenstruationtime; }
    public String getYear() { return year; }
    public void setYear(String year) { this.year = year; }
    public String getMonth() { return month; }
    public void setMonth(String month) { this.month = month; }
    public String getDay() { return day; }
    public void setDay(String day) { this.day = day; }
}
