package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

/**
 * Maps layout ids and tags to generated bindings.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class BindingMapper {
    /**
     * Returns the mappers this one depends on; none by default.
     */
    @NonNull
    public List<BindingMapper> getDependencies() {
        // The default list is immutable. Mappers that rely on others override this.
        return Collections.emptyList();
    }

    /**
     * Creates a binding for the given view and layout id.
     */
    public abstract ViewDataBinding createBinding(DataBindingComponent bindingComponent, View view,
                                                  int layoutId);

    /**
     * Creates a binding for the given views and layout id.
     */
    public abstract ViewDataBinding createBindings(DataBindingComponent bindingComponent,
                                                   View[] views, int layoutId);

    /**
     * Returns the layout id for the given tag.
     */
    public abstract int getLayoutId(String tag);

    /**
     * Returns the name for the given layout id.
     */
    public abstract String getBindingName(int layoutId);

}
