/*
 * Finds the three layout sections, the bottom title row, its title text and the grade and book
 * lists by id once, at construction, and exposes them as final fields; inflate goes through the
 * data-binding library with the default component. No adapters, listeners or text are set here, so
 * the code holding this binding fills both grids and shows or hides the sections itself.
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
 * Binding for R.layout.fragment_textbook_select: grade and book grids, the top and bottom bars and
 * the "continue" title.
 */
public class FragmentTextbookSelectBinding extends ViewDataBinding {
    /**
     * Typed as plain View, these fields allow only View calls such as visibility changes without a
     * cast.
     */
    public final View layoutTop;
    public final View layoutContent;
    public final View layoutBottom;
    public final View llBottomTitle;
    public final TextView tvVideoTitle;
    /**
     * Two separate lists: each needs its own adapter and layout manager before it shows anything.
     */
    public final RecyclerView rvGrade;
    public final RecyclerView rvBook;

    public FragmentTextbookSelectBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        layoutTop = root.findViewById(R.id.layout_top);
        layoutContent = root.findViewById(R.id.layout_content);
        layoutBottom = root.findViewById(R.id.layout_bottom);
        llBottomTitle = root.findViewById(R.id.ll_bottom_title);
        tvVideoTitle = root.findViewById(R.id.tv_video_title);
        rvGrade = root.findViewById(R.id.rv_grade);
        rvBook = root.findViewById(R.id.rv_book);
    }

    public static FragmentTextbookSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_textbook_select, root, attachToRoot, null);
    }
}
