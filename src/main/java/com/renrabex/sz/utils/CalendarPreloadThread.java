/*
 * Fills BaseApplication's three date lists on a background thread, one entry per day for thirty
 * days starting today. The lists must already exist, which BaseApplication.onCreate ensures.
 */
package com.renrabex.sz.utils;

import java.util.Date;

final class CalendarPreloadThread extends Thread {
    @Override
    public void run() {
        // Captured once so all thirty entries count from the same base even if the loop runs
        // across midnight.
        final Date today = new Date(System.currentTimeMillis());
        String dateLabel, shortDate, fullDate;
        for (int dayOffset = 0; dayOffset < 30; dayOffset++) {
            dateLabel = BaseApplication.getDateLabel(today, dayOffset);
            shortDate = BaseApplication.getShortDateLabel(today, dayOffset);
            fullDate = BaseApplication.formatFullDate(today, dayOffset);
            // Appends rather than replaces, and entry i of each list describes the same day. A
            // second run would add thirty more, which the datesLoaded flag in preloadDates
            // prevents.
            BaseApplication.dateLabels.add(dateLabel);
            BaseApplication.shortDates.add(shortDate);
            BaseApplication.fullDates.add(fullDate);
        }
    }
}
