/*
 * Holds two integer resource identifiers as shared public constants.
 */
package app.resources;

public final class ResourceIds {
    public static final int firstResourceId = 2131165497;
    public static final int secondResourceId = 2131165547;
}
