package com.renrabex.sz.utils;

import java.util.Date;

final class CalendarPreloadThread extends Thread {
    @Override
    public void run() {
        final Date today = new Date(System.currentTimeMillis());
        String date, fullDate, weekday;
        for (int dayOffset = 0; dayOffset < 30; dayOffset++) {
            date = BaseApplication.getDateLabel(today, dayOffset);
            fullDate = BaseApplication.getShortDateLabel(today, dayOffset);
            weekday = BaseApplication.formatFullDate(today, dayOffset);
            BaseApplication.weekdays.add(date);
            BaseApplication.shortDates.add(fullDate);
            BaseApplication.fullDates.add(weekday);
        }
    }
}
