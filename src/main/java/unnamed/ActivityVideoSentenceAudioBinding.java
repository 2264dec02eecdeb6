/*
 * Looks up every view of the follow-reading screen once, at construction, and keeps each as a
 * final field. The activity then drives playback, subtitles, stars, recording and comments through
 * these fields directly. The binding observes no data (zero local fields), so a view changes only
 * when the activity sets it. setClickListener gives a single listener to seven views, including
 * the iv_back_comment view. That view has no field of its own and is found by id on each call.
 */
package unnamed;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;
import com.selvirel.sla.ui.view.AudioView;

/**
 * Binding for R.layout.activity_video_sentence_audio (follow-reading of a video's sentences or of
 * a word list): video or word card, subtitles and sentence buttons, the comment list, the record
 * button bar and the recording hint with its wave.
 */
public class ActivityVideoSentenceAudioBinding extends ViewDataBinding {
    public final View layoutBack;
    public final View layoutVideo;
    public final TextureView videoTextureview;
    public final FrameLayout flWord;
    public final ImageView ivWordAnim;
    public final TextView tvWord;
    public final TextView tvPhonetic;
    public final TextView tvExplains;
    public final TextView tvAudioNum;
    public final ImageView ivStarFirst;
    public final ImageView ivStarSecond;
    public final ImageView ivStarThird;
    public final SeekBar seekBar;
    public final View layoutPlay;
    public final TextView tvEnSubtitle;
    public final TextView tvCnSubtitle;
    public final TextView tvLastSentence;
    public final TextView tvReplay;
    public final TextView tvNextSentence;
    public final TextView tvCommentCount;
    public final RecyclerView recyclerView;
    public final View layoutBottom;
    public final View layoutBottomAudio;
    public final ImageView ivKeyBoard;
    public final TextView tvImitate;
    public final View layoutRecordHint;
    public final TextView tvRecordHint;
    /**
     * AudioView comes from the app's own view package, not the platform.
     */
    public final AudioView waveView;

    public ActivityVideoSentenceAudioBinding(Object bindingComponent, View root) {
        // Zero local fields: nothing is observed, so executing bindings never updates these views.
        super(bindingComponent, root, 0);
        layoutBack = root.findViewById(R.id.layout_back);
        layoutVideo = root.findViewById(R.id.layout_video);
        // The texture view also gets the shared click listener, so taps on the video surface reach
        // the activity.
        videoTextureview = root.findViewById(R.id.video_textureview);
        flWord = root.findViewById(R.id.fl_word);
        ivWordAnim = root.findViewById(R.id.iv_word_anim);
        tvWord = root.findViewById(R.id.tv_word);
        tvPhonetic = root.findViewById(R.id.tv_phonetic);
        tvExplains = root.findViewById(R.id.tv_explains);
        tvAudioNum = root.findViewById(R.id.tv_audio_num);
        ivStarFirst = root.findViewById(R.id.iv_star_first);
        ivStarSecond = root.findViewById(R.id.iv_star_second);
        ivStarThird = root.findViewById(R.id.iv_star_third);
        seekBar = root.findViewById(R.id.seek_bar);
        layoutPlay = root.findViewById(R.id.layout_play);
        tvEnSubtitle = root.findViewById(R.id.tv_en_subtitle);
        tvCnSubtitle = root.findViewById(R.id.tv_cn_subtitle);
        tvLastSentence = root.findViewById(R.id.tv_last_sentence);
        tvReplay = root.findViewById(R.id.tv_replay);
        tvNextSentence = root.findViewById(R.id.tv_next_sentence);
        tvCommentCount = root.findViewById(R.id.tv_comment_count);
        recyclerView = root.findViewById(R.id.recycler_view);
        layoutBottom = root.findViewById(R.id.layout_bottom);
        layoutBottomAudio = root.findViewById(R.id.layout_bottom_audio);
        ivKeyBoard = root.findViewById(R.id.iv_key_board);
        tvImitate = root.findViewById(R.id.tv_imitate);
        layoutRecordHint = root.findViewById(R.id.layout_record_hint);
        tvRecordHint = root.findViewById(R.id.tv_record_hint);
        waveView = root.findViewById(R.id.wave_view);
    }

    /**
     * Only these seven views get the listener; the star images, seek bar and tvImitate do not. The
     * array is rebuilt on every call. If any id were missing from the layout, its lookup would
     * give null and the loop would throw at that view, before the views after it were set.
     */
    public void setClickListener(View.OnClickListener listener) {
        for (View v : new View[]{root(R.id.iv_back_comment), ivKeyBoard, tvReplay, flWord, tvLastSentence,
                tvNextSentence, videoTextureview}) {
            v.setOnClickListener(listener);
        }
    }

    /**
     * Searches under the root on every call instead of caching the view in a field.
     */
    private View root(int id) {
        return getRoot().findViewById(id);
    }
}
