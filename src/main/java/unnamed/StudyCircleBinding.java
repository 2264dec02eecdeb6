/*
 * Holds direct references to the views of the study circle's own-records tab, each looked up once
 * by id in the constructor. The owner inflates it, writes into these fields itself and gives one
 * click listener to the three tappable views. setRecordData only keeps the record for the owner;
 * the binding sets no text of its own.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.selvirel.sla.R;
import com.selvirel.sla.model.UserStudyRecordDataModel;

/**
 * Binding for R.layout.fragment_study_circle_mine: "my records" tab with the study card (study
 * time, today's time and imitations, level bar), the logged-out block and my record list.
 */
public class StudyCircleBinding extends ViewDataBinding {
    /**
     * Each of these fields is null if its id is absent from the inflated layout.
     */
    public final AppBarLayout appBarLayout;
    public final TextView tvStudyPeriod;
    public final View layoutStudyInfo;
    public final TextView tvStudyTime;
    public final TextView tvTodayStudyTime;
    public final TextView tvTodayImitateCount;
    public final TextView tvCurrentLevel;
    public final ProgressBar progressBar;
    public final TextView tvNextLevel;
    public final TextView tvShareStudy;
    public final View layoutLogin;
    public final TextView tvLogin;
    public final RecyclerView recyclerView;
    public final TextView tvEmpty;
    /**
     * Set only through setRecordData and read nowhere in this class.
     */
    public UserStudyRecordDataModel recordData;

    public StudyCircleBinding(Object bindingComponent, View root) {
        // The 0 is the count of observed data-bound fields; this binding observes none and fills
        // its views by hand.
        super(bindingComponent, root, 0);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        tvStudyPeriod = root.findViewById(R.id.tv_study_period);
        layoutStudyInfo = root.findViewById(R.id.layout_study_info);
        tvStudyTime = root.findViewById(R.id.tv_study_time);
        tvTodayStudyTime = root.findViewById(R.id.tv_today_study_time);
        tvTodayImitateCount = root.findViewById(R.id.tv_today_imitate_count);
        tvCurrentLevel = root.findViewById(R.id.tv_current_level);
        progressBar = root.findViewById(R.id.progress_bar);
        tvNextLevel = root.findViewById(R.id.tv_next_level);
        tvShareStudy = root.findViewById(R.id.tv_share_study);
        layoutLogin = root.findViewById(R.id.layout_login);
        tvLogin = root.findViewById(R.id.tv_login);
        recyclerView = root.findViewById(R.id.recycler_view);
        tvEmpty = root.findViewById(R.id.tv_empty);
    }

    /**
     * Inflates fragment_study_circle_mine through ViewDataBinding with no binding component,
     * returning the binding for that layout.
     */
    public static StudyCircleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_study_circle_mine, root, attachToRoot, null);
    }

    /**
     * The period selector, share and login views share one listener, which has to tell the clicked
     * view apart itself.
     */
    public void setClickListener(View.OnClickListener listener) {
        tvStudyPeriod.setOnClickListener(listener);
        tvShareStudy.setOnClickListener(listener);
        tvLogin.setOnClickListener(listener);
    }

    /**
     * Only stores the model; no view changes, so the caller must refresh the text views after
     * calling this.
     */
    public void setRecordData(UserStudyRecordDataModel recordData) {
        this.recordData = recordData;
    }
}
