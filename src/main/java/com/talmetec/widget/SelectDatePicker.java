/*
 * A horizontal year, month and day wheel picker that keeps the user's choice between a start and
 * an end calendar and publishes it through LiveData. Callers construct the view, may set bounds,
 * then call init, which builds the wheels, places them on the selected time and attaches
 * listeners. The three Calendar fields are shared state: each wheel listener edits
 * selectedCalendar, then onYearChanged and onMonthChanged rebuild the month and day lists so only
 * dates inside the bounds are offered. updateDate runs the same rebuild for a new time.
 */
package com.talmetec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ConvertUtils;
import com.talmetec.R;
import com.talmetec.model.common.DateItem;

import java.util.Calendar;

import jsc.kit.wheel.base.WheelItemView;
import jsc.kit.wheel.base.WheelView;

public class SelectDatePicker extends LinearLayout {
    private WheelItemView yearWheelItemView;
    private WheelItemView monthWheelItemView;
    private WheelItemView dayWheelItemView;
    private DateItem[] yearItems;
    private DateItem[] monthItems;
    private DateItem[] dayItems;
    /**
     * After each user change this receives selectedCalendar itself, so observers hold the same
     * mutable instance the picker keeps editing. Values go through postValue, so delivery happens
     * later on the main thread.
     */
    private MutableLiveData<Calendar> liveSelectedCalendar = new MutableLiveData<>();

    public LiveData<Calendar> getLiveSelectedCalendar() {
        return liveSelectedCalendar;
    }

    /**
     * Both bounds start at the moment of construction and change only through init with positive
     * limits or through the setters.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    private Calendar selectedCalendar = Calendar.getInstance();

    private Context mContext;
    /**
     * When false, every rebuild of the month or day list moves that wheel to its first entry
     * instead of keeping the current value.
     */
    private boolean keepLastSelected = true;

    private final int MIN_MONTH = 1;
    private final int MAX_MONTH = 12;
    private final int MIN_DAY = 1;

    public SelectDatePicker(Context context) {
        this(context, null);
    }

    public SelectDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SelectDatePicker(Context mContext, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(mContext, attrs, defStyleAttr, defStyleRes);
        this.mContext = mContext;
    }

    public void init(long selectedTime) {
        // Without bounds the start and end calendars keep their construction time, so on the same
        // day the wheels narrow to that moment's single year, single month and single day.
        init(selectedTime, -1, -1);
    }

    /**
     * min and max apply only when positive; zero or a negative value leaves that bound as it was.
     */
    public void init(long selectedTime, long min, long max) {
        // This padding is in raw pixels, unlike the dp-converted sizes below.
        int normal_margin = 50;
        this.setPadding(normal_margin, 0, normal_margin, 0);

        selectedCalendar.setTimeInMillis(selectedTime);
        if (min > 0)
            startCalendar.setTimeInMillis(min);
        if (max > 0)
            endCalendar.setTimeInMillis(max);

        // Zero width with weight 1 splits the row into three equal columns, and this one params
        // object is shared by all three wheels.
        LayoutParams linearParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        int normal_size = ConvertUtils.dp2px(40);
        int normal_text_size = ConvertUtils.dp2px(16);
        int normal_spacing = ConvertUtils.dp2px(100);

        yearWheelItemView = new WheelItemView(mContext);
        yearWheelItemView.setPadding(normal_margin, 0, normal_margin, 0);
        yearWheelItemView.setItemVerticalSpace(normal_size);
        yearWheelItemView.setShowCount(1);
        yearWheelItemView.setTextSize(normal_text_size);
        yearWheelItemView.setVelocityUnits(normal_spacing);
        yearWheelItemView.setMaskLineColor(ContextCompat.getColor(mContext, R.color.black));

        addView(yearWheelItemView, linearParams);

        monthWheelItemView = new WheelItemView(mContext);
        monthWheelItemView.setPadding(normal_margin, 0, normal_margin, 0);
        monthWheelItemView.setItemVerticalSpace(normal_size);
        monthWheelItemView.setShowCount(1);
        monthWheelItemView.setTextSize(normal_text_size);
        monthWheelItemView.setVelocityUnits(normal_spacing);
        monthWheelItemView.setMaskLineColor(ContextCompat.getColor(mContext, R.color.black));

        addView(monthWheelItemView, linearParams);

        dayWheelItemView = new WheelItemView(mContext);
        dayWheelItemView.setPadding(normal_margin, 0, normal_margin, 0);
        dayWheelItemView.setItemVerticalSpace(normal_size);
        dayWheelItemView.setShowCount(1);
        dayWheelItemView.setTextSize(normal_text_size);
        dayWheelItemView.setVelocityUnits(normal_spacing);
        dayWheelItemView.setMaskLineColor(ContextCompat.getColor(mContext, R.color.black));

        addView(dayWheelItemView, linearParams);

        // The month wheel stays at offset 0, while the year and day wheels get 10 and -10 below.
        yearWheelItemView.setTotalOffsetX(0);
        monthWheelItemView.setTotalOffsetX(0);
        dayWheelItemView.setTotalOffsetX(0);

        yearWheelItemView.setTotalOffsetX(10);
        dayWheelItemView.setTotalOffsetX(-10);

        // Order matters: the item arrays must exist before initSelectedDate looks up indices in
        // them, and listeners are attached only after the first positions are set. initAreaDate
        // bases months and days on the start date alone, so the two calls at the end rebuild both
        // lists for the selected year and month.
        initAreaDate();
        initSelectedDate();
        initOnScrollListener();

        onYearChanged();
        onMonthChanged();
    }

    private void initSelectedDate() {
        int selectedYear = selectedCalendar.get(Calendar.YEAR);
        int selectedMonth = selectedCalendar.get(Calendar.MONTH);
        int selectedDay = selectedCalendar.get(Calendar.DAY_OF_MONTH);

        int indexOfYear = findSelectedIndexByValue(yearItems, selectedYear);
        yearWheelItemView.setSelectedIndex(indexOfYear, false);
        int indexOfMonth = findSelectedIndexByValue(monthItems, (selectedMonth + 1));
        monthWheelItemView.setSelectedIndex(indexOfMonth, false);
        int indexOfDay = findSelectedIndexByValue(dayItems, selectedDay);
        dayWheelItemView.setSelectedIndex(indexOfDay, false);
    }

    /**
     * A linear search returns the first matching index, or 0 when nothing matches or the array is
     * empty, so a date outside the list lands on the first entry.
     */
    private int findSelectedIndexByValue(DateItem[] items, int searchValue) {
        int selectedIndex = 0;
        for (int i = 0; i < items.length; i++) {
            if (isSameValue(searchValue, items[i].getValue())) {
                selectedIndex = i;
                break;
            }
        }

        return selectedIndex;
    }

    private void initOnScrollListener() {
        yearWheelItemView.setOnSelectedListener(new WheelView.OnSelectedListener() {
            @Override
            public void onSelected(Context context, int selectedIndex) {
                // Returning on an unchanged year avoids rebuilding the other wheels and posting a
                // value.
                if (selectedCalendar.get(Calendar.YEAR) == yearItems[selectedIndex].getValue()) {
                    return;
                }

                // Calendar is lenient by default, so a day missing in the new year rolls forward;
                // for example, February 29 set to a non-leap year reads as March 1.
                selectedCalendar.set(Calendar.YEAR, yearItems[selectedIndex].getValue());
                onYearChanged();
                onMonthChanged();
                liveSelectedCalendar.postValue(selectedCalendar);
            }
        });
        monthWheelItemView.setOnSelectedListener(new WheelView.OnSelectedListener() {
            @Override
            public void onSelected(Context context, int selectedIndex) {
                int selectedMonth = selectedCalendar.get(Calendar.MONTH) + 1;
                // The difference is applied with add, which keeps the day inside the target month:
                // from January 31, picking 2 gives diff 1, and Calendar.add yields the last day of
                // February. The target is always 1 to 12, so the year does not change here.
                int diff = monthItems[selectedIndex].getValue() - selectedMonth;
                if (diff != 0) {
                    selectedCalendar.add(Calendar.MONTH, diff);
                    // Only the day list depends on the month, so onYearChanged is not called.
                    onMonthChanged();
                    liveSelectedCalendar.postValue(selectedCalendar);
                }
            }
        });
        dayWheelItemView.setOnSelectedListener(new WheelView.OnSelectedListener() {
            @Override
            public void onSelected(Context context, int selectedIndex) {
                // The day list already holds only valid days for the selected month, so no rebuild
                // is needed.
                selectedCalendar.set(Calendar.DAY_OF_MONTH, dayItems[selectedIndex].getValue());
                liveSelectedCalendar.postValue(selectedCalendar);
            }
        });
    }

    private void initAreaDate() {
        int startYear = startCalendar.get(Calendar.YEAR);
        int endYear = endCalendar.get(Calendar.YEAR);
        int startMonth = startCalendar.get(Calendar.MONTH) + 1;
        int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);

        // The day count comes from the start month; a start in April gives days from startDay to
        // 30.
        int maxDayOfMonth = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // item types: 0 = year, 1 = month, 2 = day
        yearItems = updateItems(0, startYear, endYear);
        monthItems = updateItems(1, startMonth, MAX_MONTH);
        dayItems = updateItems(2, startDay, maxDayOfMonth);

        yearWheelItemView.setItems(yearItems);
        monthWheelItemView.setItems(monthItems);
        dayWheelItemView.setItems(dayItems);
    }

    private DateItem[] updateItems(int field, int min, int max) {
        // The range is inclusive, so min 3 and max 12 give 10 items. max must not be below min,
        // because a negative size throws NegativeArraySizeException.
        int size = max - min + 1;
        DateItem[] dateItems = new DateItem[size];
        int index = -1;
        for (int i = min; i <= max; i++) {
            index++;
            dateItems[index] = new DateItem(field, i);
        }
        return dateItems;
    }

    private void onYearChanged() {
        int minYear = startCalendar.get(Calendar.YEAR);
        int maxYear = endCalendar.get(Calendar.YEAR);
        int selectedYear = selectedCalendar.get(Calendar.YEAR);

        int minMonth = startCalendar.get(Calendar.MONTH) + 1;
        int maxMonth = endCalendar.get(Calendar.MONTH) + 1;
        int selectedMonth = selectedCalendar.get(Calendar.MONTH) + 1;

        // Across several years, the selected year decides the month window: in the start year it
        // runs from the start month to 12, in the end year from 1 to the end month, and in any
        // year between from 1 to 12. In a single-year range both limits stay.
        if (!(isSameValue(minYear, maxYear))) {
            if (isSameValue(selectedYear, minYear)) {
                maxMonth = MAX_MONTH;
            } else if (isSameValue(selectedYear, maxYear)) {
                minMonth = MIN_MONTH;
            } else {
                minMonth = MIN_MONTH;
                maxMonth = MAX_MONTH;
            }
        }

        // With a start in March of one year and an end in June of the next, selecting the later
        // year gives months 1 to 6, which is six items.
        monthItems = new DateItem[maxMonth - minMonth + 1];
        int itemIndex = -1;
        int selectedIndex = -1;
        for (int i = minMonth; i <= maxMonth; i++) {
            itemIndex++;
            monthItems[itemIndex] = new DateItem(1, i);
            if (isSameValue(selectedMonth, i)) {
                selectedIndex = itemIndex;
            }
        }

        // If the current month falls outside the new window, the wheel moves to the first month.
        if (!keepLastSelected || selectedIndex == -1) {
            selectedIndex = 0;
        }

        monthWheelItemView.setItems(monthItems);
        monthWheelItemView.setSelectedIndex(selectedIndex);
    }

    private void onMonthChanged() {

        int minYear = startCalendar.get(Calendar.YEAR);
        int maxYear = endCalendar.get(Calendar.YEAR);
        int selectedYear = selectedCalendar.get(Calendar.YEAR);

        int minMonth = startCalendar.get(Calendar.MONTH) + 1;
        int maxMonth = endCalendar.get(Calendar.MONTH) + 1;
        int selectedMonth = selectedCalendar.get(Calendar.MONTH) + 1;

        int minDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        int maxDay = endCalendar.get(Calendar.DAY_OF_MONTH);
        int selectedDay = selectedCalendar.get(Calendar.DAY_OF_MONTH);

        // Both day limits stay only when start and end share a year and month. Otherwise the
        // selected month decides: at the start month days run from the start day to that month's
        // end, at the end month from 1 to the end day, and in any other month across the whole
        // month.
        if (!(isSameValue(minYear, maxYear) && isSameValue(minMonth, maxMonth))) {
            if (isSameValue(selectedYear, minYear) && isSameValue(selectedMonth, minMonth)) {
                // The length comes from the selected month, so February of a leap year gives 29.
                maxDay = selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else if (isSameValue(selectedYear, maxYear) && isSameValue(selectedMonth, maxMonth)) {
                minDay = MIN_DAY;
            } else {
                minDay = MIN_DAY;
                maxDay = selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
        }

        // With a start on March 15 and an end in June of a later year, selecting that March gives
        // days 15 to 31, which is 17 items, and a selected day 20 sits at index 5.
        dayItems = new DateItem[maxDay - minDay + 1];
        int itemIndex = -1;
        int selectedIndex = -1;
        for (int i = minDay; i <= maxDay; i++) {
            itemIndex++;
            dayItems[itemIndex] = new DateItem(2, i);
            if (isSameValue(selectedDay, i)) {
                selectedIndex = itemIndex;
            }
        }

        if (!keepLastSelected || selectedIndex == -1) {
            selectedIndex = 0;
        }

        dayWheelItemView.setItems(dayItems);
        dayWheelItemView.setSelectedIndex(selectedIndex, false);
    }

    /**
     * This only stores the bound. The month and day wheels reflect it after the next init or
     * updateDate, and the year list is built only in init.
     */
    public void setMinDate(long minDate) {
        startCalendar.setTimeInMillis(minDate);
    }

    public void setMaxDate(long maxDate) {
        endCalendar.setTimeInMillis(maxDate);
    }

    /**
     * 设置选择的日期
     */
    public void updateDate(long selectedDate) {
        // The month and day lists are rebuilt for the new date without posting to
        // liveSelectedCalendar.
        selectedCalendar.setTimeInMillis(selectedDate);
        onYearChanged();
        onMonthChanged();
    }

    private boolean isSameValue(int firstValue, int secondValue) {
        return firstValue == secondValue;
    }
}
