/*
 * Calls a static method, private ones included, by name through reflection and returns its result.
 * Only methods declared on the given class are searched, and the first name match is invoked
 * regardless of parameter types.
 */
package app.util;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveInvoker {
	public static Object invokeStatic(Class thisClass, String name, Object[] arguments) {
		Method methods[] = thisClass.getDeclaredMethods();
		for (int i = 0; i < methods.length; i++) {
			Method currentMethod = methods[i];
			if (name.equals(currentMethod.getName())) {
				try {
					currentMethod.setAccessible(true);
					return arguments == null ? currentMethod.invoke(null) : currentMethod.invoke(null, arguments);
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				}
				// Access or invocation failures end here as null, indistinguishable from a method
				// that returned null.
				return null;
			}
		}
		Log.d("private access", "Method '" + name + "' not found");
		return null;
	}
}
