/*
 * Declares a type-level annotation whose value is an array of BindingMethod entries.
 */
package unnamed;

import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface BindingTargets {
  BindingMethod[] value();
}
