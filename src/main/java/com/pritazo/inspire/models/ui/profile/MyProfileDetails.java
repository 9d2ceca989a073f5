/*
 * Wraps a list of profile items and defines the int constant groups used to tag them. Type values
 * are passed to AbstractProfileItem's constructor, and PromptType is a separate set.
 */
package com.pritazo.inspire.models.ui.profile;

import androidx.annotation.IntDef;

import java.util.List;

public final class MyProfileDetails {

  private final List<AbstractProfileItem> items;

  /**
   * The IntDef lets lint flag annotated ints outside these values; the Type numbers are not
   * contiguous and jump from 4 to 14.
   */
  @IntDef ({
      Type.NAME_PICTURE,
      Type.CLINIC,
      Type.BADGES_RECOGNITION,
      Type.ADD_NEW,
      Type.GENERAL,
      Type.HEALTH_STREAM,
      Type.YOUR_CAUSE,
  })
  public @interface Type {

    int NAME_PICTURE = 0;

    int CLINIC = 1;

    int BADGES_RECOGNITION = 2;

    int ADD_NEW = 3;
    int GENERAL = 4;

    int HEALTH_STREAM = 14;

    int YOUR_CAUSE = 15;

  }

  @IntDef ({
      PromptType.COMMITTEE,
      PromptType.EDUCATION,
      PromptType.VOLUNTEER_WORK,
  })

  public @interface PromptType {

    int EDUCATION = 1;

    int COMMITTEE = 2;

    int VOLUNTEER_WORK = 3;
  }

  public MyProfileDetails(List<AbstractProfileItem> itemsList) {
    this.items = itemsList;
  }

  public List<AbstractProfileItem> getItems() {
    return items;
  }
}
