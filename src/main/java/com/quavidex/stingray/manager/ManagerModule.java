/*
 * An empty final class with no members, so it supplies no bindings or behavior.
 */
package com.quavidex.stingray.manager;

public final class ManagerModule {
}
