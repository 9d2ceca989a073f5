/*
 * Section header row in search results, holding only a non-null title and reporting TYPE_HEADER.
 */
package com.pritazo.inspire.models.ui.search;

import androidx.annotation.NonNull;

public final class SearchHeader extends AbstractSearchItem {
	
	@NonNull
	private final String title;
	
	public SearchHeader(@NonNull final String title) {
		super(SearchType.TYPE_HEADER);
		this.title = title;
	}
	
	@NonNull
	public String getTitle() {
		return title;
	}
	
}
