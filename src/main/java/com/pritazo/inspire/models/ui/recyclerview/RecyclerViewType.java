package com.pritazo.inspire.models.ui.recyclerview;

import androidx.annotation.IntDef;

/**
 * Used to { indicate the types of rows that a UI may have }
 */
@IntDef({
		RecyclerViewType.HEADER,
		RecyclerViewType.ITEM,
		RecyclerViewType.NO_CONTENT,
		RecyclerViewType.FOOTER,
		RecyclerViewType.ITEM_DIGITAL_MEDIA_GUIDELINES,
		RecyclerViewType.ITEM_SCHEDULE_PREFERENCES
})
public @interface RecyclerViewType {
	// Values must stay distinct, since each one marks a different kind of row.
	int ITEM_SCHEDULE_PREFERENCES	  = 2005;
	int ITEM_DIGITAL_MEDIA_GUIDELINES = 2004;
	int HEADER	  = 101;
	int ITEM	  = 1001;
	int NO_CONTENT = 103;
	int FOOTER	   = 102;
}
