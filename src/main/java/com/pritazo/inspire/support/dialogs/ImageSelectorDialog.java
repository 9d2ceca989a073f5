/*
 * Bottom sheet with two tappable options. It reports which one was tapped to its target fragment
 * through onActivityResult, then cancels itself.
 */
package com.pritazo.inspire.support.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pritazo.inspire.R;

public final class ImageSelectorDialog extends BottomSheetDialogFragment  implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // The take-photo view maps to 0 and the gallery view to 1. Any other id leaves -1.
        int selection = -1;
        int id = view.getId();

        if(id == R.id.view_text_notebook_take_photo)
            selection = 0;
        else if (id == R.id.view_text_notebook_gallery)
            selection = 1;

         // With no target fragment the choice is dropped, but the dialog is still cancelled below.
         // The result code is RESULT_OK even when selection is -1.
         if(getTargetFragment() != null) {
             Intent intent = new Intent();
             intent.putExtra("image_selection_result", selection);
             getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
         }

         if(getDialog() != null)
            getDialog().cancel();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.dialog_notebook_add, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppCompatTextView takePhotoOption = view.findViewById(R.id.view_text_notebook_take_photo);
        AppCompatTextView galleryOption = view.findViewById(R.id.view_text_notebook_gallery);

        // Both options share this fragment as their listener, so onClick tells them apart by view
        // id.
        takePhotoOption.setOnClickListener(this);
        galleryOption.setOnClickListener(this);
    }
}
