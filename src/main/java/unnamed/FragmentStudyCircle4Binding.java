/*
 * Finds the task header views and the member list by id once, at construction, and keeps them in
 * final fields; inflate goes through the data-binding library with the default component.
 * setClickHandler gives one listener to both buttons, so the handler has to tell the set-task and
 * study taps apart by the clicked view's id. Title, textbook, hint and list contents are changed
 * through the public fields by the code holding the binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.fragment_study_circle4: the group task header (title, textbook, set-task and
 * study buttons, hint) and the members' task list.
 */
public class FragmentStudyCircle4Binding extends ViewDataBinding {
    public final TextView tvTaskTitle;
    public final TextView tvTextbook;
    public final Button btnSetTask;
    public final Button btnSave;
    public final TextView tvEmptyHint;
    public final RecyclerView recyclerView;

    public FragmentStudyCircle4Binding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvTaskTitle = root.findViewById(R.id.tv_task_title);
        tvTextbook = root.findViewById(R.id.tv_textbook);
        btnSetTask = root.findViewById(R.id.btn_set_task);
        btnSave = root.findViewById(R.id.btn_save);
        tvEmptyHint = root.findViewById(R.id.tv_empty_hint);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static FragmentStudyCircle4Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_study_circle4, root, attachToRoot, null);
    }

    /**
     * Calling again replaces the listener on both buttons, and passing null removes it from both.
     */
    public void setClickHandler(View.OnClickListener handler) {
        btnSetTask.setOnClickListener(handler);
        btnSave.setOnClickListener(handler);
    }
}
