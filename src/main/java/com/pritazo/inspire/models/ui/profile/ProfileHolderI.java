/*
 * Empty final class; declares no fields, methods or explicit constructors.
 */
package com.pritazo.inspire.models.ui.profile;

public final class ProfileHolderI {
}
