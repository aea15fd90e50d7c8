/*
 * Stand-in for the CalendarSelectView library (com.rich.library), which no registry here serves: only the
 * members the app calls. A scrolling grid of the months of a date range; days outside the range can't be
 * tapped. With android:choiceMode="singleChoice" a tap picks one day; otherwise a tap picks the start and a
 * later tap the end (until an end is picked, the range is the start day alone). Each day's cell is tagged
 * with its date, yyyy-MM-dd.
 */
package com.rich.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalendarSelectView extends ScrollView {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final boolean single;
    private final LinearLayout months;
    private final List<TextView> cells = new ArrayList<>();
    private DayTimeEntity first;
    private DayTimeEntity last;
    private DayTimeEntity start;
    private DayTimeEntity end;

    public CalendarSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.choiceMode});
        single = a.getInt(0, 0) == 1;
        a.recycle();
        months = new LinearLayout(context);
        months.setOrientation(LinearLayout.VERTICAL);
        addView(months);
    }

    /** Shows the months from start to end; only the days between them (both included) can be picked. */
    public void setCalendarRange2(Calendar startCalendar, Calendar endCalendar) {
        first = entity(startCalendar);
        last = entity(endCalendar);
        months.removeAllViews();
        cells.clear();
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(first.year, first.month, 1);
        for (int listPosition = 0; month.get(Calendar.YEAR) * 100 + month.get(Calendar.MONTH) <= last.year * 100 + last.month; listPosition++) {
            addMonth(month, listPosition);
            month.add(Calendar.MONTH, 1);
        }
        style();
    }

    public void setStartEndTime(DayTimeEntity startTime, DayTimeEntity endTime) {
        start = startTime;
        end = endTime;
        style();
    }

    public DayTimeEntity getSatrtDateTime() {
        return start;
    }

    public DayTimeEntity getEndDateTiem() {
        return end != null ? end : start;
    }

    private void addMonth(Calendar month, int listPosition) {
        Context context = getContext();
        TextView title = new TextView(context);
        title.setText(String.format(Locale.CHINA, "%d年%d月", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        title.setTextColor(Color.BLACK);
        months.addView(title);
        LinearLayout row = row();
        for (String w : WEEK) {
            row.addView(cell(w), weight());
        }
        int offset = month.get(Calendar.DAY_OF_WEEK) - 1;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < offset + days; i++) {
            if (i % 7 == 0) {
                row = row();
            }
            if (i < offset) {
                row.addView(cell(""), weight());
                continue;
            }
            DayTimeEntity day = new DayTimeEntity(month.get(Calendar.YEAR), month.get(Calendar.MONTH), i - offset + 1, listPosition, i);
            TextView cell = cell(String.valueOf(day.day));
            cell.setTag(String.format(Locale.CHINA, "%04d-%02d-%02d", day.year, day.month + 1, day.day));
            cell.setEnabled(day.key() >= first.key() && day.key() <= last.key());
            cell.setOnClickListener(v -> pick(day));
            row.addView(cell, weight());
            cells.add(cell);
        }
        for (int i = (offset + days) % 7; i > 0 && i < 7; i++) {
            row.addView(cell(""), weight());
        }
    }

    private void pick(DayTimeEntity day) {
        if (single || start == null || end != null || day.key() < start.key()) {
            start = day;
            end = null;
        } else {
            end = day;
        }
        style();
    }

    /** Colours the cells: picked start and end red, the days between light red, the others by whether they can be picked. */
    private void style() {
        for (TextView cell : cells) {
            String[] d = ((String) cell.getTag()).split("-");
            int key = Integer.parseInt(d[0]) * 10000 + (Integer.parseInt(d[1]) - 1) * 100 + Integer.parseInt(d[2]);
            boolean picked = (start != null && key == start.key()) || (end != null && key == end.key());
            boolean between = start != null && end != null && key > start.key() && key < end.key();
            cell.setBackgroundColor(picked ? Color.parseColor("#E53935") : between ? Color.parseColor("#FFCDD2") : Color.TRANSPARENT);
            cell.setTextColor(picked ? Color.WHITE : cell.isEnabled() ? Color.BLACK : Color.LTGRAY);
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        months.addView(row);
        return row;
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 20, 0, 20);
        cell.setTextColor(Color.GRAY);
        return cell;
    }

    private static LinearLayout.LayoutParams weight() {
        return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
    }

    private static DayTimeEntity entity(Calendar c) {
        return new DayTimeEntity(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0);
    }
}
