/*
 * Base for the rows of an external profile list. Each subclass passes its fixed
 * ExternalProfileItemType code to this constructor, and getType returns that code so a caller can
 * tell the row kinds apart. The lastItem flag is the only mutable state, and it is set after
 * construction.
 */
package com.pritazo.inspire.models.ui.externalprofile;

import androidx.annotation.IntDef;

public abstract class AbstractExternalProfileItem {
  /**
   * One of the ExternalProfileItemType codes, fixed for the object's life.
   */
  private final int itemType;
  /**
   * Defaults to false; no constructor sets it, so only setLastItem changes it.
   */
  private boolean lastItem;

  public AbstractExternalProfileItem(@ExternalProfileItemType final int itemType) {
    this.itemType = itemType;
  }

  public int getType() {
    return itemType;
  }

  public boolean isLastItem() {
    return lastItem;
  }

  public void setLastItem(final boolean lastItem) {
    this.lastItem = lastItem;
  }

  /**
   * Lint-only check that ints passed where this annotation appears are one of the eight listed
   * codes; nothing is checked at run time.
   */
  @IntDef({
      ExternalProfileItemType.PERSONAL_INFO,
      ExternalProfileItemType.CARD_TITLE,
      ExternalProfileItemType.EXPERIENCE_DETAILS,
      ExternalProfileItemType.CERTIFICATION_DETAILS,
      ExternalProfileItemType.EDUCATION_DETAILS,
      ExternalProfileItemType.BADGES_RECOGNITION,
      ExternalProfileItemType.VOLUNTEERING_DETAILS,
      ExternalProfileItemType.COMMITTEE_DETAILS

  })
  public @interface ExternalProfileItemType {
    // Codes run 0 through 7 with no gaps; a new row kind needs a constant here and an entry in the
    // IntDef list above.
    int PERSONAL_INFO = 0, CARD_TITLE = 1, EXPERIENCE_DETAILS = 2, CERTIFICATION_DETAILS = 3,
        EDUCATION_DETAILS = 4, BADGES_RECOGNITION = 5, VOLUNTEERING_DETAILS = 6, COMMITTEE_DETAILS = 7;
  }
}
