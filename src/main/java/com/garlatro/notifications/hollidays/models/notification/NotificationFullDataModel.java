package com.garlatro.notifications.hollidays.models.notification;

import java.util.ArrayList;

//one holiday notification - its id, text, image and the dates it fires on
public class NotificationFullDataModel
{
    private int notificationID;
    private String notificationText;
    private String imageURL;
    private boolean everyYearSameDate; //true - fires every year on the first date, false - fires only on the listed dates
    private ArrayList<NotificationDateModel> datesToFire;

    public NotificationFullDataModel(int notificationID, String notificationText, String imageURL, boolean everyYearSameDate, ArrayList<NotificationDateModel> datesToFire)
    {
        this.notificationID = notificationID;
        this.notificationText = notificationText;
        this.imageURL = imageURL;
        this.everyYearSameDate = everyYearSameDate;
        this.datesToFire = datesToFire;
    }

    public int getNotificationID() {
        return notificationID;
    }
    public String getNotificationText() {
        return notificationText;
    }
    public String getImageURL() {
        return imageURL;
    }
    public boolean isEveryYearSameDate() {
        return everyYearSameDate;
    }
    public ArrayList<NotificationDateModel> getDatesToFire() {
        return datesToFire;
    }
}
