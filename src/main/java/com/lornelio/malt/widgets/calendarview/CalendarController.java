package com.lornelio.malt.widgets.calendarview;

/**
 * What a day picker tells its screen: a day was tapped, or another month came into view.
 */
public interface CalendarController {
    void onDaySelected(ViewPagerAdapter.CalendarDay day);

    void onMonthChanged(ViewPagerAdapter.CalendarDay day);
}
