/*
 * Shows one numbered mentor on-boarding question whose answers are frequency options, laid out as
 * a two-column grid of checkable items. setFrequencyOfInteractions turns the given tags into items
 * and attaches the adapter. Each item click rescans the whole list, stores the positions of the
 * selected items in the on-boarding data and tells the form validation listener whether at least
 * one option is selected.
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
import com.pritazo.inspire.features.mentormatch.adapters.CheckedItemAdapter;
import com.pritazo.inspire.features.mentormatch.listeners.FormValidationListener;
import com.pritazo.inspire.models.ui.mentormatch.CheckedTextViewItem;
import com.pritazo.inspire.models.ui.mentormatch.MentorOnBoardingData;
import com.pritazo.inspire.models.ui.mentormatch.SelectableTag;
import com.pritazo.inspire.support.FavouriteClickListener;

import java.util.ArrayList;
import java.util.List;

public final class FrequencyOfInteractionView extends BaseMentorView implements FavouriteClickListener<List<CheckedTextViewItem>> {

    private AppCompatTextView serialNumberView;
    private AppCompatTextView questionView;
    private RecyclerView recyclerView;
    private MentorOnBoardingData onBoardingData;
    private CheckedItemAdapter adapter;
    /**
     * Backing list handed to the adapter in initViews and filled later by
     * setFrequencyOfInteractions.
     */
    private List<CheckedTextViewItem> items;
    private FormValidationListener formValidationListener;
    /**
     * Count of selected items found by the latest scan in updateSelection; hasSelection reads it.
     */
    private int selectedCount = 0;
    /**
     * Rebuilt on every scan, and the same list object is passed to the on-boarding data each time.
     */
    private List<Long> selectedFrequencies;

    public FrequencyOfInteractionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        items = new ArrayList<>();
        selectedFrequencies = new ArrayList<>();
        initViews();
    }

    private boolean hasSelection() {
        return selectedCount >= 1;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_mentor_match_frequency_of_interaction, this, true);
        questionView = findViewById(R.id.tv_question);
        serialNumberView = findViewById(R.id.tv_serial_number);
        recyclerView = findViewById(R.id.rv_frequency_of_interaction);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CheckedItemAdapter(getContext(), items);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Recomputes the selection from scratch rather than from the clicked position. Example: with
     * items 0 and 2 checked, selectedFrequencies becomes [1, 3] and selectedCount becomes 2, so
     * validation reports true.
     */
    protected void updateSelection(List<CheckedTextViewItem> data) {
        selectedFrequencies.clear();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected()) {
                // Frequencies are stored as 1-based positions
                selectedFrequencies.add((long) i + 1L);
                selectedCount++;
            }
        }
        // Without on-boarding data set through setMentorOnBoardingRequest, the selection is only
        // reported for validation and is not stored.
        if (onBoardingData != null) {
            onBoardingData.setAvailabilityFrequency(selectedFrequencies);
        }
        if (formValidationListener != null) {
            getFormValidationListener().onValidationChanged(hasSelection());
            // Resetting here lets the next scan count from zero.
            selectedCount = 0;
        }
    }

    @Override
    public void onItemClick(List<CheckedTextViewItem> data, View view, int position) {
        // Caches the listener from the base view before updateSelection runs, because
        // updateSelection checks this field; the clicked position itself is not used.
        formValidationListener = getFormValidationListener();
        updateSelection(data);
    }

    public void setFrequencyOfInteractions(List<SelectableTag> tags) {
        for (SelectableTag tag : tags) {
            items.add(new CheckedTextViewItem.Builder().id(tag.getId())
                    .title(tag.getTitle()).isSelected(tag.isSelected()).build());
        }
        // The adapter is attached to the list only after the items have been added.
        recyclerView.setAdapter(adapter);
    }

    public void setMentorOnBoardingRequest(MentorOnBoardingData mentorOnBoardingRequest) {
        this.onBoardingData = mentorOnBoardingRequest;
    }

    /**
     * Null or empty text leaves any earlier serial number in place; setQuestionText behaves the
     * same way for the question.
     */
    public void setQuestionSerialNo(String questionSerialNo) {
        if (serialNumberView != null && !TextUtils.isEmpty(questionSerialNo)) {
            serialNumberView.setText(questionSerialNo);
        }
    }

    public void setQuestionText(String questionText) {
        if (questionView != null && !TextUtils.isEmpty(questionText)) {
            questionView.setText(questionText);
        }
    }
}
