/*
 * Hosts a VideoWordsFragment and passes its launch data on to it. Every openActivity overload
 * funnels into the five-argument one, which puts the video id, word list and episode model into
 * the intent. onInitView copies those extras into the fragment's arguments and adds it to
 * fragment_content. onPostCreate then keeps the screen on and, from API 21, lays content out under
 * a transparent status bar.
 */
package com.selvirel.sla.modules.studyWords.activity;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selvirel.sla.R;
import com.selvirel.sla.model.EpisodeInfoModel;
import com.selvirel.sla.modules.studyWords.fragment.VideoWordsFragment;
import com.selvirel.sla.ui.base.BaseActivity;
import com.selvirel.sla.utils.AppUtil;

import java.util.ArrayList;


public class WordVideoListActivity extends BaseActivity {


  public static void openActivity(Context context, EpisodeInfoModel infoModel) {
    openActivity(context, null, null, false, infoModel);
  }

  public static void openActivity(Context context, String videoId, ArrayList<String> words) {
    openActivity(context, videoId, words, false, null);
  }

  public static void openActivity(Context context, String videoId, ArrayList<String> words, boolean isCollectWords) {
    openActivity(context, videoId, words, isCollectWords, null);
  }

  /**
   * Values the caller leaves out travel as null extras, so the fragment sees null for whichever of
   * video id, words or episode was not given. A launching BaseActivity gets isCreateNewActivity
   * set first, and isCollectWords adds FLAG_ACTIVITY_NEW_TASK to the launch.
   */
  public static void openActivity(Context context, String videoId, ArrayList<String> words, boolean isCollectWords, EpisodeInfoModel infoModel) {
    if (context instanceof BaseActivity) {
      ((BaseActivity) context).isCreateNewActivity = true;
    }

    Intent intent = new Intent(context, WordVideoListActivity.class);
    intent.putExtra("words", words);
    intent.putExtra("videoId", videoId);
    intent.putExtra("episodeInfoModel", infoModel);

    if (isCollectWords)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    context.startActivity(intent);
  }


  @Override
  public void setDataBindingContentView() {
    DataBindingUtil.setContentView(this, R.layout.activity_word_list);
  }

  @Override
  public void onInitView(Bundle savedInstanceState) {
    super.onInitView(savedInstanceState);
    // The bundle keys match the intent extras one to one, so the fragment reads the same names the
    // launcher wrote.
    Fragment wordsFragment = new VideoWordsFragment();
    Bundle bundle = new Bundle();
    bundle.putString("videoId", getIntent().getStringExtra("videoId"));
    bundle.putStringArrayList("words", getIntent().getStringArrayListExtra("words"));
    bundle.putSerializable("episodeInfoModel", getIntent().getSerializableExtra("episodeInfoModel"));

    wordsFragment.setArguments(bundle);

    // A failing commit is only logged, which leaves the screen without its fragment.
    try {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
      transaction.add(R.id.fragment_content, wordsFragment);
      transaction.commit();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // From API 21, the translucent bar flags are cleared, layout extends under the status bar, and
    // that bar is painted transparent. Older versions keep the default bars.
    if (AppUtil.isSdkAtLeast21()) {
      final int statusBarColor = Color.TRANSPARENT;
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.getDecorView().setSystemUiVisibility(
              View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(statusBarColor);
    }
  }
}
