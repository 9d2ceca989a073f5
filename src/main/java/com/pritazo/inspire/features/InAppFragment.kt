/*
 * Open fragment base marked as a Hilt entry point, adding no members of its own.
 */
package com.pritazo.inspire.features

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class InAppFragment : Hilt_InAppFragment()
