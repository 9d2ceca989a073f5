/*
 * Declares a final class with no fields or methods, usable as a response type where a reply
 * carries no data.
 */
package com.pritazo.inspire.models.api.response.user;

@SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
public final class EmptyUserResponse {
}
