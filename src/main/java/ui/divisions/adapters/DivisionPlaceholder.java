/*
 * Declares an empty final class with no fields or methods.
 */
package ui.divisions.adapters;

public final class DivisionPlaceholder
{
}
