/*
 * Adds one CalendarEvent to the device calendar. addCalendarEvent first finds or creates the app's
 * local calendar through obtainCalendarAccountId, then inserts the event row and, if a reminder is
 * wanted, a reminder row tied to the new event's id. Exceptions from the provider are caught and
 * come back as negative codes rather than being thrown.
 */
package com.talmetec.common.utils.calendar;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Writes events into the device calendar through the calendar provider, in the app's own local
 * calendar account (created on first use).
 */
public class CalendarProviderManager {
    /**
     * The lookup matches calendars by this account name alone, so changing it makes a new calendar
     * and leaves earlier events in the old one.
     */
    private static final String ACCOUNT_NAME = "Buddy";
    private static final String CALENDAR_NAME = "Buddy";

    /**
     * Adds the event and, when advanceTime is set, a reminder that many minutes ahead.
     *
     * @return 0 when the event was added, -1 when no calendar could be had, -2 when the provider
     * refused the event
     */
    public static int addCalendarEvent(Context context, CalendarEvent event) {
        if (context == null || event == null) {
            return -1;
        }
        ContentResolver resolver = context.getContentResolver();
        long calendarId;
        // Lookup or creation can throw, for example a SecurityException without calendar
        // permission; that is reported as -1, the same as no calendar.
        try {
            calendarId = obtainCalendarAccountId(resolver);
        } catch (Exception e) {
            return -1;
        }
        if (calendarId < 0) {
            return -1;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(CalendarContract.Events.TITLE, event.getTitle());
            values.put(CalendarContract.Events.DESCRIPTION, event.getDescription());
            values.put(CalendarContract.Events.EVENT_LOCATION, event.getEventLocation());
            values.put(CalendarContract.Events.DTSTART, event.getStart());
            values.put(CalendarContract.Events.DTEND, event.getEnd());
            // The device's current zone id is stored with the event; DTSTART and DTEND themselves
            // are zone-free epoch milliseconds.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            values.put(CalendarContract.Events.HAS_ALARM, event.getAdvanceTime() > 0 ? 1 : 0);
            if (event.getRRule() != null) {
                values.put(CalendarContract.Events.RRULE, event.getRRule());
            }
            // The returned uri ends in the new event's row id, which the reminder row needs.
            Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
            if (uri == null) {
                return -2;
            }
            if (event.getAdvanceTime() > 0) {
                ContentValues reminder = new ContentValues();
                // If the last path segment is not a number, parseLong throws and the catch returns
                // -2, although the event row was already inserted.
                reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(uri.getLastPathSegment()));
                reminder.put(CalendarContract.Reminders.MINUTES, event.getAdvanceTime());
                reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                // The result of this insert is not checked, so a refused reminder still ends in 0.
                resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            }
            return 0;
        } catch (Exception e) {
            return -2;
        }
    }

    /**
     * Returns the id of the first calendar whose account name matches; otherwise creates one and
     * returns its id, or -1 when the provider refuses.
     */
    private static long obtainCalendarAccountId(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + " = ?", new String[]{ACCOUNT_NAME}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Creating a calendar needs the sync adapter flag, together with the account name and
        // type, which must match the values inserted.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, values);
        return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
    }
}
