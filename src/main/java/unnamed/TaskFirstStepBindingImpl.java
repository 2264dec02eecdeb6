/*
 * Binds the first task step screen. It passes the save button, list, included title bar and book
 * title views to the parent binding, and setClickHandler gives one handler to the save button and
 * to the title bar's back icon.
 */
package unnamed;

import android.view.View;

import com.selvirel.sla.R;

public class TaskFirstStepBindingImpl extends TaskFirstStepBinding {
    public TaskFirstStepBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.btn_save), root.findViewById(R.id.list),
                new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.title_bar)),
                root.findViewById(R.id.tv_book_title), root.findViewById(R.id.tv_book_subtitle));
    }

    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        mClickHandler = clickHandler;
        submitButton.setOnClickListener(clickHandler);
        // The back icon is found inside the included title bar's root each time a handler is set.
        contentLayout.getRoot().findViewById(R.id.iv_back).setOnClickListener(clickHandler);
    }
}
