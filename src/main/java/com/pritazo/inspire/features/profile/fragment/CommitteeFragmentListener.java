/*
 * Callback interface that is passed the CommitteeFragment instance when it reports an update.
 */
package com.pritazo.inspire.features.profile.fragment;

public interface CommitteeFragmentListener {
  void onCommitteeUpdated(CommitteeFragment fragment);
}
