package com.pritazo.inspire.di

import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.features.drametec.view.fragments.FsPartialOpenNeedsFragmentInjector
import com.pritazo.inspire.features.drametec.view.fragments.HelpFragmentInjector

/** The older Schedule tab, cluster A (help, partial open needs, day view, calendar, preferences): its screens' injectors. */
fun AppGraph.installDa(app: HcaInspire) {
    injectors(HelpFragmentInjector::class.java, FsPartialOpenNeedsFragmentInjector::class.java)
}
