/*
 * Shows the expertise step of mentor onboarding as a two-column grid of selectable tags.
 * setExpertiseTags rebuilds the item list and attaches the adapter; each selection change collects
 * the ids of the selected items, stores them in MentorOnBoardingData and reports the form as valid
 * once at least five are chosen. setIsMentor swaps in a new adapter built with the mentor flag,
 * and adjustListHeight sizes the grid to fit the space left on screen.
 */
package com.pritazo.inspire.support.views.mentormatch;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.ui.mentormatch.adapters.ExpertiseAdapter;
import com.pritazo.inspire.ui.mentormatch.listeners.FormValidationListener;
import com.pritazo.inspire.models.ui.mentormatch.CheckedTextViewItem;
import com.pritazo.inspire.models.ui.mentormatch.MentorOnBoardingData;
import com.pritazo.inspire.models.ui.mentormatch.SelectableTag;
import com.pritazo.inspire.support.FavouriteClickListener;

import java.util.ArrayList;
import java.util.List;

public final class ExpertiseSelectionView extends BaseMentorView implements FavouriteClickListener<List<CheckedTextViewItem>> {
    private AppCompatTextView questionView;
    private AppCompatTextView serialNumberView;
    private RecyclerView recyclerView;
    private ExpertiseAdapter adapter;
    private int selectedCount = 0;
    private MentorOnBoardingData mentorOnBoardingData;
    private boolean isMentor;
    /**
     * Shared with each adapter built here; setExpertiseTags refills this same list.
     */
    private List<CheckedTextViewItem> items = new ArrayList<>();
    private List<Long> expertiseIds = new ArrayList<>();
    private FormValidationListener formValidationListener;

    public ExpertiseSelectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * At least five tags must be selected.
     */
    private boolean hasMinimumSelected() {
        return selectedCount >= 5;
    }

    private void initView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_mentor_mentee_match_expertise_selection_view, this, true);
        questionView = findViewById(R.id.tv_question);
        serialNumberView = findViewById(R.id.tv_serial_number);
        recyclerView = findViewById(R.id.rv_expertise_selection);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setNestedScrollingEnabled(false);
        // isMentor is read here during construction, when it is still false. setIsMentor later
        // rebuilds the adapter with the new value.
        adapter = new ExpertiseAdapter(getContext(), items, isMentor);
        adapter.setClickListener(this);
    }

    /**
     * Rebuilds the id list from scratch on each change, keeping list order: selecting items with
     * ids 3, 7, 9, 12 and 15 stores those five ids and reports true, while four selected reports
     * false. The count is reset after being reported so the next change starts from zero.
     */
    protected void updateExpertiseIds(List<CheckedTextViewItem> selectedItems) {
        expertiseIds.clear();
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).isSelected()) {
                expertiseIds.add(selectedItems.get(i).getId());
                selectedCount++;
            }
        }
        if (mentorOnBoardingData != null) {
            // Stores this view's own list object, which is cleared and refilled on later changes.
            mentorOnBoardingData.setExpertiseList(expertiseIds);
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
        updateExpertiseIds(selected);
    }

    /**
     * Gives the grid whatever height is left after the top container, its top padding, the
     * minimum-selection label, five of the grid's top margins and the description container's
     * margins and height. For example 1000 minus 200, 16, 40, 5×8, 10, 100 and 10 leaves 584. The
     * bottom padding equal to that container's margins and height, 120 here, lets the last rows
     * scroll clear of it.
     */
    public void adjustListHeight(int height, RelativeLayout.LayoutParams descriptionFieldContainerLayoutParams) {
        // The grid must sit in a LinearLayout for this cast to hold.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        LinearLayout container = findViewById(R.id.container);
        AppCompatTextView info = findViewById(R.id.tv_minimum_of_five);

        int viewHeight = height - container.getHeight()
                - container.getPaddingTop()
                - info.getHeight()
                - (5 * (params.topMargin))
                - descriptionFieldContainerLayoutParams.topMargin
                - descriptionFieldContainerLayoutParams.height
                - descriptionFieldContainerLayoutParams.bottomMargin;
        params.height = viewHeight;
        recyclerView.setLayoutParams(params);
        recyclerView.setPadding(0, 0, 0,
                (descriptionFieldContainerLayoutParams.topMargin
                        + descriptionFieldContainerLayoutParams.bottomMargin
                        + descriptionFieldContainerLayoutParams.height));
    }

    public void setExpertiseTags(List<SelectableTag> expertiseTags) {
        // Clears first, so repeated calls replace the tags instead of appending.
        items.clear();
        for (SelectableTag expert : expertiseTags) {
            items.add(new CheckedTextViewItem.Builder().id(expert.getId()).title(expert.getTitle()).isSelected(expert.isSelected()).build());
        }
        // Attaches whichever adapter is current, including one created earlier by setIsMentor.
        recyclerView.setAdapter(adapter);
    }

    public void setIsMentor(boolean isMentor) {
        this.isMentor = isMentor;
        adapter = new ExpertiseAdapter(getContext(), items, isMentor);
        adapter.setClickListener(this);
        // Swaps the new adapter in only when one is already attached; otherwise setExpertiseTags
        // attaches it later.
        if (recyclerView.getAdapter() != null) {
            recyclerView.setAdapter(adapter);
        }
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
