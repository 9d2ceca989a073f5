/*
 * Row view that shows a user's avatar, title and subtitle from a SearchGlobal item. setUserDetails
 * gives the avatar the item's image URL and initials taken from the title. The visibility setters
 * hide the avatar or the subtitle, and hiding the subtitle centres the title vertically.
 */
package com.pritazo.inspire.support.views;

import app.json.StringHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.search.SearchGlobal;

public final class UserPinView extends RelativeLayout {

    private UserInitialView userInitialView;
    private AppCompatTextView titleText;
    private AppCompatTextView subtitleText;

    public UserPinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_pin, this, true);

        userInitialView = findViewById(R.id.user_icon_view_user_pin);
        titleText = findViewById(R.id.text_view_user_pin_title);
        subtitleText = findViewById(R.id.text_view_user_pin_subtitle);
    }

    public void setImageVisibility(boolean visible) {
        userInitialView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSubTitleVisibility(boolean visible) {
        subtitleText.setVisibility(visible ? VISIBLE : GONE);
        setTitleVerticallyCentered(!visible);
    }

    /**
     * Edits the title's RelativeLayout rules in place and sets the params back so the change is
     * laid out again. The cast requires the title to be a direct child of a RelativeLayout.
     */
    private void setTitleVerticallyCentered(boolean isCentered) {
        LayoutParams layoutParams = (LayoutParams) titleText.getLayoutParams();
        if (isCentered)
            layoutParams.addRule(CENTER_VERTICAL);
        else
            layoutParams.removeRule(CENTER_VERTICAL);
        titleText.setLayoutParams(layoutParams);
    }

    public void setUserDetails(SearchGlobal item) {
        // Passes the initials, not the full title, as the fallback name, which UserInitialView
        // then upper-cases.
        userInitialView.loadImage(item.getImageUrl(), StringHelper.getInitials(item.getTitle()));
        titleText.setText(item.getTitle());
        subtitleText.setText(item.getSubTitle());
    }
}
