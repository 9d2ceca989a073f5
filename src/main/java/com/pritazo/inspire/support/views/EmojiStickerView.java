/*
 * A sticker tile that shows an emoji glyph and its name from an EmojiUi model, whose selected flag
 * serves as the view's selection state. setContent must run before isSelected or setSelected,
 * since both read or write that model and then swap the emoji's rounded background.
 */
package com.pritazo.inspire.support.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.appreciation.EmojiUi;

import org.apache.commons.text.StringEscapeUtils;

public final class EmojiStickerView extends FrameLayout {
    // region Fields
    private EmojiAppCompatTextView emojiText;
    private AppCompatTextView nameText;
    /**
     * The bound model; selection reads and writes go straight to it, which keeps the model and the
     * background in step.
     */
    private EmojiUi emoji;
    // endregion
    public EmojiStickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.emoji_sticker_view,this, true);
        emojiText = findViewById(R.id.emoji);
        nameText = findViewById(R.id.name);
    }

    private void setSelectedBackground(boolean isSelected) {
        // Only the emoji text gets the selected or plain rounded drawable; the name text is
        // unchanged.
        int backgroundResId = isSelected ? R.drawable.rounded_background_selected : R.drawable.rounded_background;
        emojiText.setBackgroundResource(backgroundResId);
    }

    @Override
    public boolean isSelected() {
        return emoji.isSelected();
    }

    public void setContent(EmojiUi emoji) {
        this.emoji = emoji;
        // unescapeJava turns Java escape sequences stored in the unicode string, such as
        // backslash-u escapes, into the characters themselves before display.
        emojiText.setText(StringEscapeUtils.unescapeJava(emoji.getUnicode()));
        nameText.setText(emoji.getName());
        setSelectedBackground(emoji.isSelected());
    }

    @Override
    public void setSelected(boolean isSelected) {
        // The model is updated first, so isSelected reports the new value.
        emoji.setSelected(isSelected);
        setSelectedBackground(isSelected);
    }
}
