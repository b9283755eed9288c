/*
 * A plain mutable holder, filled either through the full constructor or through the no-argument
 * constructor and setters. CalendarProviderManager.addCalendarEvent reads it getter by getter to
 * build the provider's event row and, when asked, its reminder row.
 */
package com.talmetec.common.utils.calendar;

/**
 * One event to put in the device calendar: times in milliseconds, the reminder given as minutes
 * ahead (advanceTime), an optional recurrence rule (RRULE) and the server's id of the event.
 */
public class CalendarEvent {
    private String title;
    private String description;
    private String eventLocation;
    /**
     * Start and end are handed unchanged to DTSTART and DTEND; nothing here checks that end comes
     * after start.
     */
    private long start;
    private long end;
    /**
     * Only a value above zero sets the alarm flag and adds a reminder row; zero or a negative
     * value means no reminder. Example: 15 gives an alert 15 minutes before start.
     */
    private int advanceTime;
    /**
     * When this stays null, no RRULE column is written and the event happens once.
     */
    private String rRule;
    private int eventId;

    public CalendarEvent(String title, String description, String eventLocation, long start, long end,
                         int advanceTime, String rRule, int eventId) {
        this.title = title;
        this.description = description;
        this.eventLocation = eventLocation;
        this.start = start;
        this.end = end;
        this.advanceTime = advanceTime;
        this.rRule = rRule;
        this.eventId = eventId;
    }

    /**
     * Fields start as null and zero, which addCalendarEvent takes as no reminder and no
     * recurrence.
     */
    public CalendarEvent() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public void setEventLocation(String eventLocation) {
        this.eventLocation = eventLocation;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public int getAdvanceTime() {
        return advanceTime;
    }

    public void setAdvanceTime(int advanceTime) {
        this.advanceTime = advanceTime;
    }

    public String getRRule() {
        return rRule;
    }

    public void setRRule(String rRule) {
        this.rRule = rRule;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
