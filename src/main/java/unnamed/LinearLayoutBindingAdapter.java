/*
 * Declares for the data-binding library that the XML attributes android:divider and
 * android:measureWithLargestChild on LinearLayout are set through the named setters; the class
 * body is empty.
 */
package unnamed;

import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

import android.widget.LinearLayout;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY})
@BindingMethods({@BindingMethod(
   attribute = "android:divider",
   method = "setDividerDrawable",
   type = LinearLayout.class
), @BindingMethod(
   attribute = "android:measureWithLargestChild",
   method = "setMeasureWithLargestChildEnabled",
   type = LinearLayout.class
)})
public class LinearLayoutBindingAdapter {
}
