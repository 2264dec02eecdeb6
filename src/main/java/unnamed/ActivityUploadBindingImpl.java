package unnamed;

import android.view.View;

import com.selvirel.sla.R;

/**
 * Binding of R.layout.activity_upload: the upload and draft buttons, the title field and the
 * included title bar, whose back image the activity's click listener also handles.
 */
public class ActivityUploadBindingImpl extends ActivityUploadBinding {
    public ActivityUploadBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.btn_upload), root.findViewById(R.id.btn_draft),
                root.findViewById(R.id.edit_text),
                new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.content_binding)));
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
        submitButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        contentBinding.backButton.setOnClickListener(clickListener);
    }
}
