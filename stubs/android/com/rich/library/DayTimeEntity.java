/* Stand-in for CalendarSelectView's DayTimeEntity (com.rich.library): one day (month counts from 0) and where it sits in the calendar. */
package com.rich.library;

public class DayTimeEntity {
    public int year;
    public int month;
    public int day;
    /** The month's place in the list of months. */
    public int listPosition;
    /** The day's cell in its month's grid. */
    public int monthPosition;

    public DayTimeEntity(int year, int month, int day, int listPosition, int monthPosition) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.listPosition = listPosition;
        this.monthPosition = monthPosition;
    }

    int key() {
        return year * 10000 + month * 100 + day;
    }
}
