/*
 * Binds the video submission form. The constructor finds every view of the form once, including a
 * nested binding for the included title bar. One click handler is shared by the back button, the
 * upload button, the upload entry, the delete icon and two subtitle-type rows. That handler has to
 * tell them apart by view id.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binding for R.layout.activity_upload_raw, the video submission form: a video link or a local
 * video, title, three tags, category and sub-category chips and the subtitle type.
 */
public class UploadRawBinding extends ViewDataBinding {
    /**
     * Wraps the view found at R.id.title_bar in its own binding, which is where setClickHandler
     * reaches the back button.
     */
    public final IncludedLayoutBinding titleBar;
    public final TextView tvUrlNotice;
    public final EditText etVideoUrl;
    public final View urlHintView;
    /**
     * Kept as a plain View, although its id is R.id.tv_upload.
     */
    public final View uploadEntryView;
    public final ImageView ivCover;
    public final ImageView ivDelete;
    public final TextView tvTitleLabel;
    public final EditText etTitle;
    public final TextView tvTagLabel;
    public final EditText etTag1;
    public final EditText etTag2;
    public final EditText etTag3;
    public final TextView tvVideoLabel;
    /**
     * These chip groups are TagFlowLayout views from the flow-layout library, one for the category
     * and one for the sub-category.
     */
    public final TagFlowLayout flowVideoType;
    public final TextView tvSubVideoLabel;
    public final TagFlowLayout flowSubVideoType;
    public final TextView tvSubtitleLabel;
    /**
     * The two subtitle-type images; the clickable rows holding them are R.id.ll_raw and
     * R.id.ll_cook, which setClickHandler looks up by id.
     */
    public final ImageView ivRaw;
    public final ImageView ivCook;
    public final Button btnUpload;

    public UploadRawBinding(Object bindingComponent, View root) {
        // A local field count of 0 means the binding observes no fields; the views are filled in
        // directly below.
        super(bindingComponent, root, 0);
        titleBar = new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.title_bar));
        tvUrlNotice = root.findViewById(R.id.tv_url_notice);
        etVideoUrl = root.findViewById(R.id.et_video_url);
        urlHintView = root.findViewById(R.id.url_hint_view);
        uploadEntryView = root.findViewById(R.id.tv_upload);
        ivCover = root.findViewById(R.id.iv_cover);
        ivDelete = root.findViewById(R.id.iv_delete);
        tvTitleLabel = root.findViewById(R.id.tv_title_label);
        etTitle = root.findViewById(R.id.et_title);
        tvTagLabel = root.findViewById(R.id.tv_tag_label);
        etTag1 = root.findViewById(R.id.et_tag1);
        etTag2 = root.findViewById(R.id.et_tag2);
        etTag3 = root.findViewById(R.id.et_tag3);
        tvVideoLabel = root.findViewById(R.id.tv_video_label);
        flowVideoType = root.findViewById(R.id.flow_video_type);
        tvSubVideoLabel = root.findViewById(R.id.tv_sub_video_label);
        flowSubVideoType = root.findViewById(R.id.flow_sub_video_type);
        tvSubtitleLabel = root.findViewById(R.id.tv_subtitle_label);
        ivRaw = root.findViewById(R.id.iv_raw);
        ivCook = root.findViewById(R.id.iv_cook);
        btnUpload = root.findViewById(R.id.btn_upload);
    }

    /**
     * Sets the same listener on six views, replacing any earlier listeners. The two subtitle rows
     * are not stored as fields, so they are found from the root on each call.
     */
    public void setClickHandler(View.OnClickListener clickHandler) {
        titleBar.backButton.setOnClickListener(clickHandler);
        btnUpload.setOnClickListener(clickHandler);
        uploadEntryView.setOnClickListener(clickHandler);
        ivDelete.setOnClickListener(clickHandler);
        getRoot().findViewById(R.id.ll_raw).setOnClickListener(clickHandler);
        getRoot().findViewById(R.id.ll_cook).setOnClickListener(clickHandler);
    }
}
