/*
 * Holds the word page's views, each looked up once by id in the constructor; the owner reads and
 * fills them directly. Seven tappable views are gathered into one array so setClick can attach a
 * single listener in one loop. setWord writes the word, its US phonetic and its explanation, and
 * clears all three for null. inflate goes through DataBindingUtil for fragment_study_words.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;
import com.selvirel.sla.model.WordModel;
import com.selvirel.sla.ui.view.AudioView;

/**
 * Binding for R.layout.fragment_study_words, the word-clip page: the clip pager, the current
 * word (set through setWord) and the record/next/share/report bar.
 */
public class StudyWordsBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView tvCapsuleProgress;
    public final TextView tvLessonProgress;
    public final TextView tvWord;
    public final TextView tvPhonetic;
    public final TextView tvMeaning;
    public final ImageView ivWordSound;
    public final View noVideoLayout;
    public final View loadingView;
    public final View slideTip;
    public final View pageTip;
    public final View recordHintLayout;
    public final AudioView waveView;
    public final TextView tvRecordHint;
    public final TextView tvError;
    public final TextView tvShare;
    public final TextView tvRecord;
    public final TextView tvStudied;
    public final TextView tvNext;
    /**
     * Includes three views that have no field of their own: the back, iv and next icons.
     */
    private final View[] clickViews;

    public StudyWordsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
        tvCapsuleProgress = root.findViewById(R.id.tv_capsule_progress);
        tvLessonProgress = root.findViewById(R.id.tv_lesson_progress);
        tvWord = root.findViewById(R.id.tv_word);
        tvPhonetic = root.findViewById(R.id.tv_phonetic);
        tvMeaning = root.findViewById(R.id.tv_meaning);
        ivWordSound = root.findViewById(R.id.iv_word_sound);
        noVideoLayout = root.findViewById(R.id.no_video_layout);
        loadingView = root.findViewById(R.id.loading_view);
        slideTip = root.findViewById(R.id.slide_tip);
        pageTip = root.findViewById(R.id.page_tip);
        recordHintLayout = root.findViewById(R.id.record_hint_layout);
        waveView = root.findViewById(R.id.wave_view);
        tvRecordHint = root.findViewById(R.id.tv_record_hint);
        tvError = root.findViewById(R.id.tv_error);
        tvShare = root.findViewById(R.id.tv_share);
        tvRecord = root.findViewById(R.id.tv_record);
        tvStudied = root.findViewById(R.id.tv_studied);
        tvNext = root.findViewById(R.id.tv_next);
        // tvRecord and ivWordSound are not in this array, so setClick gives them no listener.
        clickViews = new View[]{root.findViewById(R.id.iv_back), root.findViewById(R.id.iv),
                root.findViewById(R.id.iv_next), tvNext, tvError, tvShare, tvStudied};
    }

    /**
     * Every entry must exist in the layout, because a null entry makes the loop throw
     * NullPointerException.
     */
    public void setClick(View.OnClickListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(listener);
        }
    }

    /**
     * A null word sets null text on all three views, which leaves them empty.
     */
    public void setWord(WordModel word) {
        tvWord.setText(word == null ? null : word.getWord());
        tvPhonetic.setText(word == null ? null : word.getUsPhonetic());
        tvMeaning.setText(word == null ? null : word.getExplains());
    }

    /**
     * DataBindingUtil looks up the binding registered for fragment_study_words and returns it as
     * this type.
     */
    public static StudyWordsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_study_words, parent, attach);
    }
}
