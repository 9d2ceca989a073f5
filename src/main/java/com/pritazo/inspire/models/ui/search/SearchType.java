package com.pritazo.inspire.models.ui.search;

import androidx.annotation.IntDef;
import androidx.annotation.IntRange;

/**
 * Used to { indicate the types of rows that a UI may have }
 */
@IntRange(from = 0, to = 2)
@IntDef({SearchType.TYPE_HEADER, SearchType.TYPE_GLOBAL, SearchType.TYPE_RECOGNITION})
public @interface SearchType {
	
	/** Generic search row */
	int TYPE_GLOBAL = 1;
	
	/** Section header row */
	int TYPE_HEADER = 0;
	
	/** Recognition search row */
	int TYPE_RECOGNITION = 2;

}
