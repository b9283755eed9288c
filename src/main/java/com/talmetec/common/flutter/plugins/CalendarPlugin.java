/*
 * Turns Flutter map messages into calendar entries. onMessage reads the fields from the map,
 * converts the times and optional integers to safe defaults, and builds a CalendarEvent. It then
 * asks for calendar permission and writes the event through CalendarProviderManager against the
 * top activity. The reply carries the outcome back to Flutter.
 */
package com.talmetec.common.flutter.plugins;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.talmetec.common.utils.PermissionUtils;
import com.talmetec.common.utils.calendar.CalendarEvent;
import com.talmetec.common.utils.calendar.CalendarProviderManager;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.List;
import java.util.Map;

/**
 * Adds calendar events requested by Flutter on the "com.talmetec/calendar" basic channel.
 */
public class CalendarPlugin implements FlutterPlugin, BasicMessageChannel.MessageHandler {

    private BasicMessageChannel<Object> methodChannel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {

        init(binding);
    }

    private void init(FlutterPluginBinding binding) {

        methodChannel = new BasicMessageChannel<>(binding.getBinaryMessenger(), "com.talmetec/calendar", StandardMessageCodec.INSTANCE);

        methodChannel.setMessageHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {

    }

    @Override
    public void onMessage(@Nullable Object message, @NonNull BasicMessageChannel.Reply reply) {
        // Expects a Map; the string fields are cast directly, so a value of another type throws
        // ClassCastException.
        Map args = (Map) message;
        final String title = (String)args.get("title");
        final String description = (String)args.get("description");
        final String eventLocation = (String)args.get("eventLocation");
        // String.valueOf makes a missing value the text "null", which then fails to parse instead
        // of causing a NullPointerException here.
        final String start = String.valueOf(args.get("start"));
        final String end = String.valueOf(args.get("end"));
        final Integer advanceTime = (Integer)args.get("advanceTime");
        final Integer eventId = (Integer)args.get("eventId");

        long startTime = 0;
        long endTime = 0;
        // Parsing is in order: if start is 1700000000000 and end is missing, startTime keeps its
        // value and endTime stays 0; if start fails, both stay 0.
        try {
            startTime = Long.parseLong(start);
            endTime = Long.parseLong(end);
        } catch (Exception e) {
            // ignore
        }

        // An advance time or event id that CodeUtils treats as empty becomes 0 before the event is
        // built.
        Integer at = CodeUtils.isEmpty(advanceTime) ? 0 : advanceTime;
        Integer mEventId =  CodeUtils.isEmpty(eventId) ? 0 : eventId;

        CalendarEvent event = new CalendarEvent(title, description, eventLocation, startTime, endTime, at, null, mEventId);

        // The reply is true only when permission is granted and
        // addCalendarEvent returns 0. Denial replies false.
        PermissionUtils.permissionCalendar(null, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {

                // The write targets whichever activity is on top when permission is granted, not a
                // stored one.
                int result = CalendarProviderManager.addCalendarEvent(ActivityUtils.getTopActivity(), event);

                reply.reply(result == 0);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                reply.reply(false);
            }
        });
    }
}
