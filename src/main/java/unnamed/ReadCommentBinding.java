package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

/**
 * Binding for R.layout.item_read_comment: a comment row of the signed-in user (type COMMET_MINE,
 * laid out from the right). Its views and model binding are those of ImitateCommentBinding.
 */
public class ReadCommentBinding extends ImitateCommentBinding {

    public ReadCommentBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ReadCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_read_comment, root, attachToRoot, null);
    }
}
