/*
 * Callback interface that is passed the CertificationFragment instance when it reports an update.
 */
package com.pritazo.inspire.features.profile.fragment;

public interface CertificationFragmentListener {
  void onCertificationUpdated(CertificationFragment fragment);
}
