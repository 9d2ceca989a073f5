/*
 * Wraps the ordered list of profile rows; the list reference is stored and returned as given, with
 * no copy and no null check.
 */
package com.pritazo.inspire.models.ui.externalprofile;

import java.util.List;

public final class ExternalProfileDetails {

  private final List<AbstractExternalProfileItem> items;

  public ExternalProfileDetails(List<AbstractExternalProfileItem> items) {
    this.items = items;
  }

  public List<AbstractExternalProfileItem> getItems() {
    return items;
  }
}
