package app.reflect2;

import com.google.gson.internal.JavaVersion;
import java.lang.reflect.AccessibleObject;

/**
 * A utility helper provide means to access methods using reflection.
 */
public abstract class AccessibilityHelper {
	/**
	 * Chosen once, at class load, from the running Java version: a major version of 8 gives
	 * UnsafeAccessibilityHelper, while 9 or 17 gives ModernAccessibilityHelper.
	 */
	private static final AccessibilityHelper INSTANCE = JavaVersion.getMajorJavaVersion() < 9
			? new UnsafeAccessibilityHelper()
			: new ModernAccessibilityHelper();

	/**
	 * Always returns that same instance.
	 */
	public static AccessibilityHelper getInstance() {
		return INSTANCE;
	}

	public abstract void makeAccessible(AccessibleObject member);
}
