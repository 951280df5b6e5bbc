/*
 * Declares an empty final class with no fields or methods.
 */
package org.garvivo.android.kannyanbigmemo.common;

public final class ReservedUtilityTwo {
}
