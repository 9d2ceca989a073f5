/*
 * Full-screen dialog fragment that asks the user to confirm a theme change. newInstance stores
 * ThemeDetails as JSON in the arguments, and onViewCreated decodes it to fill the title, message
 * and button text. onAttach picks the listener, preferring the parent fragment over the host
 * context. onClick reports 1 for close and 0 for confirm, then cancels the dialog. onStart
 * stretches the window to fill the screen.
 */
package com.pritazo.inspire.support.dialogs;

import app.json.JsonProvider;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.pritazo.inspire.R;

public final class ThemeConfirmationDialog extends AppCompatDialogFragment implements View.OnClickListener {

    private static final String ARG_THEME_DIALOG_DATA = "dialog_details";
    private AppCompatTextView titleText;
    private AppCompatTextView messageText;
    private AppCompatButton confirmButton;
    private ThemeDetails details;
    /**
     * Stays null when neither the parent fragment nor the context implements DialogChoiceListener.
     * Clicks then only cancel the dialog.
     */
    private DialogChoiceListener listener;

    public static ThemeConfirmationDialog newInstance(ThemeDetails details) {
        Bundle args = new Bundle();
        args.putString(ARG_THEME_DIALOG_DATA,
                JsonProvider.getInstance().serializer().toJson(details));
        ThemeConfirmationDialog fragment = new ThemeConfirmationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(View root) {
        AppCompatImageView image = root.findViewById(R.id.image);
        Glide.with(image)
                .load((String) null)
                .into(image);
        titleText = root.findViewById(R.id.title);
        messageText = root.findViewById(R.id.message);
        confirmButton = root.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        ImageView cancel = root.findViewById(R.id.close);
        cancel.setOnClickListener(this);
    }

    private void populateText() {
        titleText.setText(ThemeDetails.getTitle(details));
        messageText.setText(ThemeDetails.getMessage(details));
        confirmButton.setText(ThemeDetails.getButtonText(details));
    }

    /**
     * The dialog is cancelled after any click, whether or not a listener exists and whichever view
     * was tapped.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            if (v.getId() == R.id.close) {
                listener.onChoice(1);
            } else if (v.getId() == R.id.confirm) {
                listener.onChoice(0);
            }
        }
        if (getDialog() != null) {
            getDialog().cancel();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment that implements the interface takes priority, so a dialog shown from a
        // fragment reports to it and not to its activity.
        if (getParentFragment() instanceof DialogChoiceListener) {
            listener = (DialogChoiceListener) getParentFragment();
        } else if (context instanceof DialogChoiceListener) {
            listener = (DialogChoiceListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ThemeChangeDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.support_theme_change_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // This runs in onStart, after the dialog has been created, so the window can be
            // resized to match the parent in both dimensions.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        if (getArguments() != null) {
            // The key and serializer match the ones in newInstance, so the JSON written there is
            // read back here.
            String dialogData = getArguments().getString(ARG_THEME_DIALOG_DATA);
            details = JsonProvider.getInstance().serializer().fromJson(dialogData, ThemeDetails.class);
        }
        populateText();
    }

    public void cancelDialog() {
        getDialog().cancel();
    }

    /**
     * Immutable title, message and button text. The serializer turns it into the argument JSON and
     * back, and the dialog reads it only through the static getters.
     */
    public static class ThemeDetails {

        private final String title;
        private final String message;
        private final String buttonText;

        public ThemeDetails(String title, String message, String buttonText) {
            this.title = title;
            this.message = message;
            this.buttonText = buttonText;
        }

        static String getButtonText(ThemeDetails details) {
            return details.buttonText;
        }

        static String getMessage(ThemeDetails details) {
            return details.message;
        }

        static String getTitle(ThemeDetails details) {
            return details.title;
        }
    }
}
