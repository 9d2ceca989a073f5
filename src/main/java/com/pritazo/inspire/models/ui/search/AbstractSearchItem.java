/*
 * Base for search rows storing their SearchType; the no-argument constructor leaves it 0
 * (TYPE_HEADER).
 */
package com.pritazo.inspire.models.ui.search;

public abstract class AbstractSearchItem {
	
	@SearchType
	private int type;
	
	AbstractSearchItem(@SearchType final int type) {
		this.type = type;
	}
	
	@SearchType
	public final int getType() {
		return this.type;
	}
	
	protected AbstractSearchItem() {
	}
	
}
