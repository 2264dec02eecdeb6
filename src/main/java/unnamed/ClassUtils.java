package unnamed;

import org.jspecify.annotations.NullMarked;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Reflection helpers for classes.
 */
@NullMarked
public final class ClassUtils {

	  private ClassUtils() {}

	  /** Returns the package name for the given class. */
	  public static String packageNameOf(Class<?> clazz) {
	    return packageNameOfClassName(clazz.getName());
	  }

	  /** Returns the package name for the given class name, or an empty string if it has none. */
	  public static String packageNameOfClassName(String fullyQualifiedName) {
	    int lastDot = fullyQualifiedName.lastIndexOf('.');
	    // "a.b.Outer" gives "a.b". A name with no dot, such as "Outer", gives "".
	    return (lastDot < 0) ? "" : fullyQualifiedName.substring(0, lastDot);
	  }

	  /**
	   * Ensures the given classes are initialized.
	   *
	   * @param classNames the classes to initialize
	   */
	  public static void initializeClasses(Class<?>... classNames) {
	    for (Class<?> className : classNames) {
	      try {
	        // Passing true runs static initializers. The Class object already exists, so
	        // ClassNotFoundException is treated as impossible and rethrown as AssertionError.
	        Class.forName(className.getName(), true, className.getClassLoader());
	      } catch (ClassNotFoundException e) {
	        throw new AssertionError(e);
	      }
	    }
	  }

	public static <T> T newProxy(
	      Class<T> clazz,
	      InvocationHandler handler) {
	    com.google.common.base.Preconditions.checkNotNull(clazz);
	    com.google.common.base.Preconditions.checkNotNull(handler);
	    com.google.common.base.Preconditions.checkArgument(clazz.isInterface());
	    // Proxy only accepts interfaces. The proxy implements only clazz, so the cast succeeds.
	    return clazz.cast(
	        Proxy.newProxyInstance(
	            clazz.getClassLoader(),
	            new Class<?>[] {clazz},
	            handler));
	  }
}
