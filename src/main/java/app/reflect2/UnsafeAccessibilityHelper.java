package app.reflect2;

import java.lang.reflect.AccessibleObject;

/**
 * Before Java 9 every member can be opened with setAccessible.
 */
final class UnsafeAccessibilityHelper extends AccessibilityHelper {
	@Override
	public void makeAccessible(AccessibleObject member) {
		member.setAccessible(true);
	}
}
