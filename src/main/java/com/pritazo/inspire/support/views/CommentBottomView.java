/*
 * A comment entry bar. It inflates its layout into itself and watches the text field to enable or
 * grey out the post button and label. When post is tapped, it hands the typed text to a
 * PostClickListener. bindUser shows an avatar from a profile, or initials derived from a client
 * name. setPostClickListener must be called before the button can be tapped with text in it,
 * because onClick calls the listener without a null check. The host toggles setSubmitting around a
 * send.
 */
package com.pritazo.inspire.support.views;

import app.json.KeyboardUtils;
import app.json.StringHelper;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.data.db.entities.UserProfile;

import org.apache.commons.lang3.StringUtils;

public final class CommentBottomView extends RelativeLayout implements TextWatcher,
        View.OnClickListener {
    // region Fields
    private AppCompatEditText commentInput;
    private PostClickListener postClickListener;
    private RelativeLayout postContainer;
    private AppCompatTextView postButton;
    private AppCompatTextView postLabel;
    /**
     * onTextChanged reads this flag, so edits made during a send keep the post controls disabled.
     */
    private boolean isSubmitting = false;
    // endregion
    // region Constructors

    public CommentBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    // endregion

    // region Private Methods
    private void initViews() {
        // attachToRoot is true, so the layout's children become children of this RelativeLayout,
        // which the findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.comment_bottom_view,this, true);
        commentInput = findViewById(R.id.commentInput);
        commentInput.addTextChangedListener(this);
        postContainer = findViewById(R.id.post_container);
        postButton = findViewById(R.id.post_btn);
        postLabel = findViewById(R.id.post_label);
        postButton.setOnClickListener(this);
    }
    // endregion

    // region Public Methods
    public void focusInput() {
        commentInput.requestFocus();
        KeyboardUtils.showKeyboard(commentInput.getContext(), commentInput);
    }

    public void bindUser(UserProfile user, String clientName) {
        UserInitialView userInitialView = findViewById(R.id.userInitial);
        if(user != null) {
            // StringUtils.join without a separator concatenates the three parts and treats a null
            // name as empty.
            userInitialView.loadImage(user.getProfileImageUrl(), StringHelper.getInitials(StringUtils.join(user.getFirstName(), " ",
                    user.getLastName())));
        } else if(clientName != null) {
            int lastNameSpaceIndex = clientName.lastIndexOf(" ");
            int firstNameSpaceIndex = clientName.indexOf(" ");
            // Only names with a single inner space are split into first and last name
            if(lastNameSpaceIndex > 0 && firstNameSpaceIndex == lastNameSpaceIndex) {
                // For "First Last", both indices are 5, which gives "First" + " " + "Last". "First
                // Middle Last" (5 vs 12) or a name with a leading space loads nothing.
                String clientFullName = StringUtils.join(clientName.substring(0, lastNameSpaceIndex),
                        " ", clientName.substring((lastNameSpaceIndex + 1)));
                userInitialView.loadImage(null, StringHelper.getInitials(clientFullName));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.post_btn) {
            // Only a non-empty Editable is sent, and the text is passed on untrimmed.
            if(!TextUtils.isEmpty(commentInput.getText())) {
                postClickListener.onPostClick(commentInput.getText().toString());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Enabled only when the trimmed text is non-empty and no send is in progress; for example,
        // "  " yields the disabled grey.
        boolean isEnabled = commentInput.getText() != null && !TextUtils.isEmpty(commentInput.getText().toString().trim()) && !isSubmitting;
        int color = getResources().getColor(isEnabled ? R.color.white : R.color.disabled);
        postButton.setEnabled(isEnabled);
        postLabel.setEnabled(isEnabled);
        postButton.setTextColor(color);
        postLabel.setTextColor(color);
    }


    @Override
    public void afterTextChanged(Editable editable) { }

    public void setAllowedChars(int maxLength) {
        // setFilters replaces any existing filters with a single length cap, so characters typed
        // past maxLength are dropped.
        commentInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
    }

    public void setPostClickListener(PostClickListener postClickListener) {
        this.postClickListener = postClickListener;
    }

    /**
     * The post container and the label are always shown alternately, never together.
     */
    public void setPostContainerVisibility(boolean isVisible) {
        if(isVisible) {
            postContainer.setVisibility(VISIBLE);
            postLabel.setVisibility(GONE);
        } else {
            postContainer.setVisibility(GONE);
            postLabel.setVisibility(VISIBLE);
        }
    }

    public void clearInput() {
        // Setting empty text fires onTextChanged, which greys out and disables the post controls.
        commentInput.setText("");
    }

    public void setSubmitting(boolean submitting)  {
        // This changes only the button's enabled state right away; the label and colors pick up
        // isSubmitting on the next text change.
        isSubmitting = submitting;
        postButton.setEnabled(!submitting);
    }
    // endregion

    public interface PostClickListener {
        void onPostClick(String text);
    }
}
