/*
 * Binding for one film cell: it finds the cell's views by id and keeps the bound film, of which
 * only the name is drawn here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.FilmCapsuleMeta;

/**
 * Binding for R.layout.item_film_capsule: a film's cover, name and sentence count.
 */
public class FilmCapsuleItemBinding extends ViewDataBinding {
    public final View layoutItem;
    public final ImageView ivCover;
    public final TextView tvName;
    public final TextView tvCount;
    /**
     * Holds the last value given to setFilmCapsule, including null.
     */
    public FilmCapsuleMeta filmCapsule;

    public FilmCapsuleItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        layoutItem = root.findViewById(R.id.layout_item);
        ivCover = root.findViewById(R.id.iv_cover);
        tvName = root.findViewById(R.id.tv_name);
        tvCount = root.findViewById(R.id.tv_count);
    }

    /**
     * Inflates item_film_capsule with no binding component.
     */
    public static FilmCapsuleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_film_capsule, root, attachToRoot, null);
    }

    /**
     * Only tvName is set, and a null model clears it. The cover image and sentence count stay as
     * they were, so the caller fills them.
     */
    public void setFilmCapsule(FilmCapsuleMeta filmCapsule) {
        this.filmCapsule = filmCapsule;
        tvName.setText(filmCapsule == null ? null : filmCapsule.getName());
    }
}
