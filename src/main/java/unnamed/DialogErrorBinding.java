/*
 * Binding for the error-reason dialog: it holds the list view found by id, and inflate builds the
 * binding through the data binding library.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.dialog_error: the list of error reasons of ErrorDialog.
 */
public class DialogErrorBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public DialogErrorBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    /**
     * DataBindingUtil.inflate returns the binding the data binding library maps to dialog_error,
     * and the parent and attach arguments behave as in LayoutInflater.inflate.
     */
    public static DialogErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_error, parent, attach);
    }
}
