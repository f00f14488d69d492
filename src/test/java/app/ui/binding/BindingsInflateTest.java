package app.ui.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Inflates the layout of every binding in the build through the binding's own inflate (and so its
 * bind): a view missing from a layout, or of another type than the binding casts to, fails here.
 * Bindings without inflate are bound through the layouts that include them.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (Class<?> binding : bindingClasses()) {
            Object result;
            try {
                result = inflate(binding, inflater, activity);
            } catch (InvocationTargetException e) {
                failures.add(binding.getSimpleName() + ": " + e.getCause());
                continue;
            }
            if (result == null) {
                continue;
            }
            inflated++;
            for (Field field : binding.getFields()) {
                assertNotNull(binding.getSimpleName() + "." + field.getName(), field.get(result));
            }
        }
        if (!failures.isEmpty()) {
            fail(String.join("\n", failures));
        }
        assertTrue("bindings inflated: " + inflated, inflated > 50);
    }

    private static Object inflate(Class<?> binding, LayoutInflater inflater, AppCompatActivity activity)
            throws Exception {
        for (Method m : binding.getMethods()) {
            if (!Modifier.isStatic(m.getModifiers()) || !m.getName().startsWith("inflate")) {
                continue;
            }
            Class<?>[] p = m.getParameterTypes();
            if (p.length == 3) {
                return m.invoke(null, inflater, new FrameLayout(activity), false);
            }
            if (p.length == 2) {
                // merge layouts go under the custom view that hosts them, a ConstraintLayout
                ViewGroup parent = new ConstraintLayout(activity);
                return m.invoke(null, inflater, parent);
            }
        }
        for (Method m : binding.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) && m.getName().equals("inflate")
                    && m.getParameterTypes().length == 1) {
                return m.invoke(null, inflater);
            }
        }
        return null;
    }

    private static List<Class<?>> bindingClasses() throws Exception {
        URL dir = BindingsInflateTest.class.getClassLoader().getResource("app/ui/binding/ToolbarBinding.class");
        File[] files = new File(dir.toURI()).getParentFile().listFiles();
        List<Class<?>> classes = new ArrayList<>();
        for (File f : files) {
            String name = f.getName();
            if (name.endsWith("Binding.class") || name.matches(".*Binding\\d\\.class")) {
                classes.add(Class.forName("app.ui.binding." + name.replace(".class", "")));
            }
        }
        return classes;
    }
}
