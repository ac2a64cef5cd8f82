package com.garlatro.notifications.hollidays.models.notification;

//one date on which a notification fires - month goes from 1 to 12
public class NotificationDateModel
{
    private int day;
    private int month;
    private int year;

    public NotificationDateModel(int day, int month, int year)
    {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public int getDay() {
        return day;
    }
    public int getMonth() {
        return month;
    }
    public int getYear() {
        return year;
    }
}
