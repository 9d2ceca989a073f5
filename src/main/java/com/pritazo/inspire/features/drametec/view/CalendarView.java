/*
 * Reads sizes and colors from XML attributes into a CalendarStyle, inflates a layout holding a
 * RecyclerView, and fills that list with a CalendarAdapter built with this style. Day clicks go
 * from the adapter through notifyDayClicked to the listener set on this view. Year-label
 * listeners, tab type and assignments are handed straight to the adapter. A scroll listener passes
 * the first visible position to the adapter and asks it to load more items when the end of the
 * list comes near.
 */
package com.pritazo.inspire.features.drametec.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.CalendarStyleable;
import com.pritazo.inspire.R;
import com.pritazo.inspire.ui.drametec.adapter.CalendarAdapter;
import com.pritazo.inspire.ui.drametec.model.CalendarTabType;
import com.pritazo.inspire.models.api.response.drametec.FsUserAssignmentResponse;

import java.util.HashMap;
import java.util.List;

public class CalendarView extends LinearLayout {

    private CalendarStyle style;
    private Context context;
    /**
     * Public and assigned in setupAdapter during construction; the scroll listener and every
     * public setter dereference it.
     */
    public CalendarAdapter adapter;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private DayClickListener dayClickListener;
    /**
     * Item count recorded when loading was last disarmed; it starts at 0, so the first scroll over
     * a non-empty list disarms loading.
     */
    private int previousItemCount = 0;
    /**
     * Paging flag: true waits for the item count to grow, false waits for the end of the list to
     * come near.
     */
    private boolean loadEnabled = true;
    /**
     * Slack in positions: loadMore fires once the items beyond the attached children number at
     * most the first visible position plus this value.
     */
    private int prefetchThreshold =  1;
    /**
     * These three are snapshots refreshed on every scroll event.
     */
    int itemCount;
    int childCount;
    int firstVisiblePosition;

    /**
     * This is the only constructor, so the view is built from XML or with an explicit
     * AttributeSet; initView gets a default style of 0.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    private void readStyleAttributes(AttributeSet attrs, int defStyle) {
        // attribute indices below refer to the CalendarView styleable
        final TypedArray a = context.obtainStyledAttributes(attrs, CalendarStyleable.CalendarView, defStyle, 0);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Dimension defaults are given in dp and converted to pixels, and the int cast truncates:
        // 24dp at density 1.5 gives 36.
        style.circleSize = (int) a.getDimension(15, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, displayMetrics));

        TypedValue typedValue = new TypedValue();
        a.getValue(14, typedValue);
        if (typedValue.equals(TypedValue.TYPE_REFERENCE))
            style.backgroundColor = ContextCompat.getColor(context, a.getResourceId(14,R.color.default_backgroundColor));
        else
            style.backgroundColor = a.getColor(14, ContextCompat.getColor(context,R.color.default_backgroundColor));
        // When the view has no color background, the default background color resource is used.
        if (!(getBackground() instanceof ColorDrawable))
            setBackgroundResource(R.color.default_backgroundColor);

        // At density 2.0 the 56dp default becomes 112 pixels, both for column width and for row
        // height.
        style.columnWidth = (int) a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, displayMetrics));
        style.rowHeight = (int) a.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, displayMetrics));
        style.headerHeight = (int) a.getDimension(13, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, displayMetrics));

        a.getValue(12 , typedValue);
        if (typedValue.equals(TypedValue.TYPE_REFERENCE))
            style.todayCircleColor = ContextCompat.getColor(context, a.getResourceId(12,R.color.default_todayCircleColor));
        else
            style.todayCircleColor = a.getColor(12, ContextCompat.getColor(context,R.color.default_todayCircleColor));

        a.getValue(2 , typedValue);
        if (typedValue.equals(TypedValue.TYPE_REFERENCE))
            style.eventCircleColor = ContextCompat.getColor(context, a.getResourceId(2, R.color.default_eventCircleColor));
        else
            style.eventCircleColor = a.getColor(2 , ContextCompat.getColor(context,R.color.default_eventCircleColor));

        style.eventCircleSize = (int) a.getDimension(3, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, displayMetrics));
        // Text size stays a float, while the other dimensions are cast to int.
        style.textSize = a.getDimension(11, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, displayMetrics));
        style.labelHeight = (int) a.getDimension(5, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, displayMetrics));
        // Recycling returns the array to a shared pool, so every read must come before this call.
        a.recycle();
    }

    private void initView(AttributeSet attrs, int defStyle) {
        // Context and style must be set before readStyleAttributes, which reads through the
        // context and writes into the style.
        context = this.getContext();
        style = new CalendarStyle();

        // Attributes are read before setupAdapter because the adapter receives this style object
        // when it is constructed.
        readStyleAttributes(attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root drops the layout_ attributes of the layout's root view;
        // addView then gives it this layout's default params.
        View view = inflater.inflate(R.layout.calendar_view, null, false);
        addView(view);

        recyclerView = findViewById(R.id.rl_calendar);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // setupAdapter assigns the adapter field, which the scroll listener below and every public
        // setter rely on.
        setupAdapter();
        ((LinearLayoutManager) layoutManager).scrollToPosition(3);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // childCount counts the child views currently attached to the RecyclerView, and
                // the check below uses it as the size of the visible window.
                childCount = recyclerView.getChildCount();
                itemCount = adapter.getItemCount();
                firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                adapter.setFirstVisiblePosition(firstVisiblePosition);

                // ask the adapter for more items once the end of the list comes near
                if (loadEnabled && itemCount > previousItemCount) {
                    // Growth of the list disarms loading and records the new count, so each growth
                    // of the item count allows at most one loadMore call.
                    loadEnabled = false;
                    previousItemCount = itemCount;
                }
                // Example: with 20 items, 6 attached children and first visible position 13, the
                // check is 14 <= 14, so loadMore runs and loading is re-armed until the count
                // grows again.
                if (!loadEnabled && (itemCount- childCount) <= (firstVisiblePosition  + prefetchThreshold)) {
                    adapter.loadMore();
                    loadEnabled = true;
                }
            }
        });
        invalidate();
    }

    /**
     * Clicks that arrive before setOnDayClickListener is called, or after the listener is set to
     * null, are dropped.
     */
    private void notifyDayClicked(int year, int month, int dayNumber, boolean hasEvent, List<FsUserAssignmentResponse> events) {
        if (dayClickListener != null)
            dayClickListener.onDayClicked(year, month, dayNumber,hasEvent, events);
    }

    /**
     * Setup adapter.
     */
    private void setupAdapter() {
        adapter = new CalendarAdapter(context, style);
        recyclerView.setAdapter(adapter);
        // The adapter only holds this lambda, so a later change of the view's listener needs no
        // call on the adapter.
        adapter.setOnDayClickListener((year,month, dayNumber, hasEvent, events) -> notifyDayClicked(year,month,dayNumber,hasEvent,events));
    }

    /**
     * Reads the adapter's field directly, while setTabType writes through the adapter's setter.
     */
    public CalendarTabType getTabType() {
        return adapter.tabType;
    }

    public interface DayClickListener {
        void onDayClicked(int year, int month, int dayNumber, boolean hasEvent, List<FsUserAssignmentResponse> events);
    }

    public interface YearLabelListener {
        void onYearChanged(Integer year);
    }


    public void setOnDayClickListener(DayClickListener listener) {
        this.dayClickListener = listener;
    }

    /**
     * The adapter holds this listener; this view keeps no copy of it.
     */
    public void setOnYearLabelListener(YearLabelListener listener) {
        adapter.setOnYearLabelListener(listener);
    }

    public void setTabType(CalendarTabType selectedTab) { adapter.setTabType(selectedTab); }

    public void setAssignments(HashMap<String, List<FsUserAssignmentResponse>> assignments, CalendarTabType calendarTab) {
        adapter.setAssignments(assignments,calendarTab);
    }

    /**
     * Holds pixel sizes and ARGB color ints filled by readStyleAttributes, and the adapter gets
     * this same instance. It is an inner class, so each instance is tied to a CalendarView.
     */
    public class CalendarStyle {
        int circleSize;
        int backgroundColor;
        public int rowHeight;
        public int headerHeight;
        public int todayCircleColor;
        public int eventCircleColor;
        public int eventCircleSize;
        float textSize;
        public int labelHeight;
        public int columnWidth;
    }
}
