package core;

/**
 * A marker shared by ViewItem and StateConstants; it declares no member of its own.
 */
public interface Identified {
}
