/*
 * Binds the video info page. The constructor passes the page's views to the parent binding in
 * order. setFilmCapsuleMeta stores the meta and writes its name into the text views, and
 * setClickListener stores the listener and attaches it to the back button only.
 */
package unnamed;

import android.view.View;

import com.selvirel.sla.R;
import com.selvirel.sla.model.FilmCapsuleMeta;

public class StudyVideoInfoBindingImpl extends StudyVideoInfoBinding {
    public StudyVideoInfoBindingImpl(Object bindingComponent, View root) {
        // Views are looked up by id and passed positionally, so their order must match the parent
        // constructor's parameters.
        super(bindingComponent, root, 0, root.findViewById(R.id.app_bar), root.findViewById(R.id.collapsing_toolbar),
                root.findViewById(R.id.coordinator), root.findViewById(R.id.container), root.findViewById(R.id.iv_cover),
                root.findViewById(R.id.iv_share_image), root.findViewById(R.id.episode_list), root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_subtitle), root.findViewById(R.id.tv_description), root.findViewById(R.id.tv_duration));
    }

    @Override
    public void setFilmCapsuleMeta(FilmCapsuleMeta filmCapsuleMeta) {
        // Null meta is stored as is and clears both text views.
        this.mFilmCapsuleMeta = filmCapsuleMeta;
        descriptionText.setText(filmCapsuleMeta == null ? null : filmCapsuleMeta.getName());
        durationText.setText(filmCapsuleMeta == null ? null : filmCapsuleMeta.getName());
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        // The back button has no stored field, so it is looked up from the root again on each
        // call.
        getRoot().findViewById(R.id.iv_back).setOnClickListener(clickListener);
    }
}
