/*
 * Empty final class with no fields or methods, so it holds no state.
 */
package me.zalrador.pairs;

public final class ApplicationLifecycleManager$$ExternalSyntheticApiModelOutline0 {}
