package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.selvirel.sla.R;
import com.selvirel.sla.model.ReciteInfoModel;

/**
 * FragmentSelectedLexiconBinding over R.layout.fragment_selected_lexicon: the views are found by
 * id; the click listener goes to the add row, the edit text and the study button; the recite info
 * shows the lexicon's title and progress.
 */
public class FragmentSelectedLexiconBindingImpl extends FragmentSelectedLexiconBinding {

    public FragmentSelectedLexiconBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, (RelativeLayout) root, root.findViewById(R.id.iv_lexicon),
                root.findViewById(R.id.ll_add), root.findViewById(R.id.tv_title), root.findViewById(R.id.tv_edit),
                root.findViewById(R.id.tv_word), root.findViewById(R.id.tv_study), root.findViewById(R.id.tv_note));
    }

    @Override
    public void setReciteInfo(@Nullable ReciteInfoModel reciteInfo) {
        this.reciteInfo = reciteInfo;
        if (reciteInfo != null) {
            titleText.setText(reciteInfo.showTitle());
            wordText.setText(reciteInfo.showProgress());
        }
    }

    @Override
    public void setViewModel(@Nullable View.OnClickListener viewModel) {
        this.viewModel = viewModel;
        linearLayout.setOnClickListener(viewModel);
        contentText.setOnClickListener(viewModel);
        hintText.setOnClickListener(viewModel);
    }
}
