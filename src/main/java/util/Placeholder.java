/*
 * Empty final class with no members, declaring only a type in the util package.
 */
package util;

public final class Placeholder {
}
