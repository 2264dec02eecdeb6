/*
 * Abstract binding for the search screen. It holds the input, the title bar, an image, the root
 * and the history list, plus a click listener field that implementations set through
 * setClickListener.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base of R.layout.activity_search: the search box with its clear and cancel buttons over
 * the history list. SearchRecyclerBinding is the implementation.
 */
public abstract class BaseSearchBinding extends ViewDataBinding {
    /**
     * Search text input. Reading or clearing it is left to the screen that owns the binding.
     */
    public final EditText searchInput;
    public final RelativeLayout titleLayout;
    public final ImageView imageView;
    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView textView;

    public View.OnClickListener mClickListener;

    /**
     * The views must be passed in this exact order, because neighbouring parameters differ only by
     * type and the names give no check.
     */
    public BaseSearchBinding(Object bindingComponent, View root, int localFieldCount, EditText searchInput,
                             RelativeLayout titleLayout, ImageView imageView, LinearLayout rootLayout,
                             RecyclerView recyclerView, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.titleLayout = titleLayout;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    /**
     * Implementations decide which of the views receive the listener.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
