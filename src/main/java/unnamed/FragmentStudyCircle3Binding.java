/*
 * Holds a study group's record list and its empty text, each found by id once in the constructor;
 * inflate builds the layout through the data-binding library. With zero local fields nothing
 * observable drives these views, so the code that holds the binding changes them through the two
 * public fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.fragment_study_circle3: the group's record list and its empty text.
 */
public class FragmentStudyCircle3Binding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    public FragmentStudyCircle3Binding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyText = root.findViewById(R.id.tv_empty);
    }

    /**
     * The null last argument is the binding component, so the library falls back to its default
     * component.
     */
    public static FragmentStudyCircle3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_study_circle3, root, attachToRoot, null);
    }
}
