/*
 * Builds the translate sheet's binding. The constructor passes the layout's views to the parent in
 * its parameter order and keeps tv_content, which has no slot in the parent, in a field of its
 * own. setModel stores the word and writes three of its values into the views. setClickHandler
 * stores the handler and attaches it to three views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.selvirel.sla.R;
import com.selvirel.sla.model.WordModel;

/**
 * Binding of R.layout.dialog_translate (the word's shadowing sheet): the model fills the word,
 * its phonetic and meaning; the click handler goes to the word (replay) and the comparison button.
 */
public class TranslateDialogBindingImpl extends TranslateDialogBinding {
    /**
     * Holds the word text, since the parent binding has no field for tv_content.
     */
    private final TextView contentText;

    public TranslateDialogBindingImpl(Object bindingComponent, View root) {
        // Arguments are positional; a different order would bind the wrong views to the parent's
        // fields.
        super(bindingComponent, root, 0, root.findViewById(R.id.root_layout), root.findViewById(R.id.fl),
                root.findViewById(R.id.thumbnail), root.findViewById(R.id.cover_image),
                root.findViewById(R.id.controls_layout), root.findViewById(R.id.top_bar_layout),
                root.findViewById(R.id.rl_play), root.findViewById(R.id.title_text),
                root.findViewById(R.id.subtitle_text), root.findViewById(R.id.description_text),
                root.findViewById(R.id.duration_text), root.findViewById(R.id.time_text),
                root.findViewById(R.id.label_text), root.findViewById(R.id.count_text),
                root.findViewById(R.id.pinyin_text), root.findViewById(R.id.phonetic_text),
                root.findViewById(R.id.wave_view));
        contentText = root.findViewById(R.id.tv_content);
    }

    @Override
    public void setModel(WordModel model) {
        this.mModel = model;
        // A null model clears all three views; no other fields of the model are shown.
        contentText.setText(model == null ? null : model.getWord());
        phoneticText.setText(model == null ? null : model.getUsPhonetic());
        descriptionText.setText(model == null ? null : model.getExplains());
    }

    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        // contentText, playerContainer and bottomBarLayout share one handler, which must tell them
        // apart by the view it receives.
        contentText.setOnClickListener(clickHandler);
        playerContainer.setOnClickListener(clickHandler);
        bottomBarLayout.setOnClickListener(clickHandler);
    }
}
