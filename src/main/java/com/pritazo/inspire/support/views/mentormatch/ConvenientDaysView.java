/*
 * Shows the convenient-days step of mentor onboarding as a four-column grid of selectable day
 * items. setConvenientDays fills the item list from the given tags and then attaches the adapter.
 * Each selection change from the adapter rewrites a seven-slot list of 0 and 1 values by item
 * position, stores it in MentorOnBoardingData and reports the form as valid when at least one day
 * is selected.
 */
package com.pritazo.inspire.support.views.mentormatch;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.ui.mentormatch.adapters.ConvenientDaysAdapter;
import com.pritazo.inspire.ui.mentormatch.listeners.FormValidationListener;
import com.pritazo.inspire.models.ui.mentormatch.CheckedTextViewItem;
import com.pritazo.inspire.models.ui.mentormatch.MentorOnBoardingData;
import com.pritazo.inspire.models.ui.mentormatch.SelectableTag;
import com.pritazo.inspire.support.FavouriteClickListener;

import java.util.ArrayList;
import java.util.List;

public final class ConvenientDaysView extends BaseMentorView implements FavouriteClickListener<List<CheckedTextViewItem>> {
    private AppCompatTextView questionView;
    private AppCompatTextView serialNumberView;
    private RecyclerView recyclerView;
    private ConvenientDaysAdapter adapter;
    private int selectedCount = 0;
    /**
     * Shared with the adapter, which is constructed with this same list before any items are
     * added.
     */
    private List<CheckedTextViewItem> items = new ArrayList<>();
    /**
     * One slot per item position, 1 when selected and 0 otherwise; the initial capacity of 7 does
     * not create slots, initAvailabilityDays does.
     */
    private List<Long> availabilityDays = new ArrayList<>(7);
    private MentorOnBoardingData mentorOnBoardingData;
    private FormValidationListener formValidationListener;

    public ConvenientDaysView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * At least one day must be selected.
     */
    private boolean hasMinimumSelected() {
        return selectedCount >= 1;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_mentor_match_convenient_days, this, true);
        questionView = findViewById(R.id.tv_question);
        serialNumberView = findViewById(R.id.tv_serial_number);
        recyclerView = findViewById(R.id.rv_convenient_days);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ConvenientDaysAdapter(getContext(), items);
        adapter.setClickListener(this);
        initAvailabilityDays();
    }

    /**
     * Adds seven zero slots so updateAvailability can write each position with set instead of add.
     */
    public  void initAvailabilityDays() {
        for (int i = 0; i < 7; i++) {
            availabilityDays.add(0L);
        }
    }

    /**
     * Maps selection to slots by position, so with the first and third items selected out of seven
     * the list becomes [1, 0, 1, 0, 0, 0, 0]. selectedCount is reset after it is reported, so each
     * change is counted from zero.
     */
    protected void updateAvailability(List<CheckedTextViewItem> selectedItems) {
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).isSelected()) {
                availabilityDays.set(i,1L);
                selectedCount++;
            } else {
                availabilityDays.set(i,0L);
            }
        }
        if (mentorOnBoardingData != null) {
            // Stores this view's own list object, so later selections change the values the data
            // object already holds.
            mentorOnBoardingData.setAvailabilityDays(availabilityDays);
        }
        if (formValidationListener != null) {
            formValidationListener.onValidationChanged(hasMinimumSelected());
            selectedCount = 0;
        }
    }

    @Override
    public void onSelectionChanged(List<CheckedTextViewItem> selected, View itemView, int position) {
        // Fetched on each change so that the current validation listener receives the result.
        formValidationListener = getFormValidationListener();
        updateAvailability(selected);
    }

    public void setConvenientDays(List<SelectableTag> availableDays) {
        for (SelectableTag dayTag : availableDays) {
            items.add(new CheckedTextViewItem.Builder().id(dayTag.getId()).title(dayTag.getTitle()).isSelected(dayTag.isSelected()).build());
        }
        // The adapter is attached only after the items exist, so the grid first draws with the
        // full list.
        recyclerView.setAdapter(adapter);
    }

    public void setMentorOnBoardingRequest(MentorOnBoardingData mentorOnBoardingData) {
        this.mentorOnBoardingData = mentorOnBoardingData;
    }

    public void setQuestionSerialNo(String serialNo) {
        if (serialNumberView != null && !TextUtils.isEmpty(serialNo)) {
            serialNumberView.setText(serialNo);
        }
    }

    public void setQuestionText(String question) {
        if (questionView != null && !TextUtils.isEmpty(question)) {
            questionView.setText(question);
        }
    }
}
