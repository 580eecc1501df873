// Stand-in for SuperCalendar (com.ldf.calendar) CalendarDate, written for this project from its callers.
package com.ldf.calendar.model;

import java.io.Serializable;

/** A plain date: year, month 1..12, day of month. The no-arg constructor gives today. */
public class CalendarDate implements Serializable {
    public int year;
    public int month;
    public int day;

    public CalendarDate() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        year = c.get(java.util.Calendar.YEAR);
        month = c.get(java.util.Calendar.MONTH) + 1;
        day = c.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    private java.util.Calendar toCalendar() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    private static CalendarDate of(java.util.Calendar c) {
        return new CalendarDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** A new date n days later (n may be negative). */
    public CalendarDate modifyDay(int n) {
        java.util.Calendar c = toCalendar();
        c.add(java.util.Calendar.DAY_OF_MONTH, n);
        return of(c);
    }

    /** A new date n weeks later. */
    public CalendarDate modifyWeek(int n) {
        return modifyDay(7 * n);
    }

    /** The first day of the month n months later. */
    public CalendarDate modifyMonth(int n) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.MONTH, n);
        return of(c);
    }

    /** 1 = Sunday ... 7 = Saturday. */
    public int dayOfWeek() {
        return toCalendar().get(java.util.Calendar.DAY_OF_WEEK);
    }

    public int daysInMonth() {
        return toCalendar().getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    public boolean sameMonth(CalendarDate other) {
        return other != null && other.year == year && other.month == month;
    }

    /** "yyyy-M-d", the key format of the mark data. */
    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CalendarDate)) return false;
        CalendarDate d = (CalendarDate) o;
        return d.year == year && d.month == month && d.day == day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }
}
