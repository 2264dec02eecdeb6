/*
 * Hands the splash image view to the parent binding; there is no click wiring.
 */
package unnamed;

import android.view.View;

import com.selvirel.sla.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {
    public ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.splash_image));
    }
}
