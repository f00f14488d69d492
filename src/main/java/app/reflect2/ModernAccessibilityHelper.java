package app.reflect2;

import java.lang.reflect.AccessibleObject;

/**
 * From Java 9 on a module may refuse access; such a member is left as it is.
 */
final class ModernAccessibilityHelper extends AccessibilityHelper {
	@Override
	public void makeAccessible(AccessibleObject member) {
		try {
			member.setAccessible(true);
		} catch (RuntimeException e) {
			// InaccessibleObjectException (Java 9+) or SecurityException: the member stays closed.
		}
	}
}
