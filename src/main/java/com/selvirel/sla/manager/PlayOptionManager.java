/*
 * Holds the playback speed and subtitle choices as a lazily created singleton. Each option list is
 * built on first use: the entry matching the saved mode in AppSettings is marked checked, and
 * every entry is indexed by type in a map. Selecting an entry unchecks the rest, stores it in
 * AppConfig and saves its type. Per-play values are read from the selected list by play count
 * through three rotating positions. Missing selections fall back to 1.0 constant speed and the
 * bilingual subtitle entry.
 */
package com.selvirel.sla.manager;

import android.util.Log;

import com.selvirel.sla.R;
import com.selvirel.sla.model.SpeedBaseModel;
import com.selvirel.sla.model.SpeedListBaseModel;
import com.selvirel.sla.model.SpeedListModel;
import com.selvirel.sla.model.SpeedModel;
import com.selvirel.sla.model.SubtitleListModel;
import com.selvirel.sla.model.SubtitleModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppConfig;
import unnamed.AppSettings;

public class PlayOptionManager {

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile PlayOptionManager instance;
    private List<SpeedListModel> speedList;
    private List<SubtitleListModel> subtitleList;
    /**
     * These type values key speedMap and subtitleMap and are what AppSettings stores as the speed
     * and subtitle modes: 0-6 for speeds, 7-11 for subtitles.
     */
    public static final int SPEED_CONSTANT_08 = 0;
    public static final int SPEED_CONSTANT_10 = 1;
    public static final int SPEED_CONSTANT_12 = 2;
    public static final int SPEED_CONSTANT_15 = 3;
    public static final int SPEED_CONSTANT_20 = 4;
    public static final int SPEED_VARIABLE_A = 5;
    public static final int SPEED_VARIABLE_B = 6;
    public static final int SUBTITLE_BILINGUAL = 7;
    public static final int SUBTITLE_ENGLISH = 8;
    public static final int SUBTITLE_CHINESE = 9;
    public static final int SUBTITLE_VARIABLE_A = 10;
    public static final int SUBTITLE_VARIABLE_B = 11;

    /**
     * Labels for language keys 0 to 3; getLanguageLabel maps any other key to key 0.
     */
    private final HashMap<Integer, String> languageLabels = new HashMap<Integer, String>() {
        {
            put(0, "英/中");
            put(1, "英");
            put(2, "中");
            put(3, "无");
        }
    };

    private final HashMap<Integer, SubtitleListModel> subtitleMap = new HashMap<Integer, SubtitleListModel>() {
    };
    private final HashMap<Integer, SpeedListModel> speedMap = new HashMap<Integer, SpeedListModel>() {
    };

    public static PlayOptionManager getInstance() {
        if (instance == null) {
            synchronized (PlayOptionManager.class) {
                if (instance == null) {
                    instance = new PlayOptionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Seven entries: five constant speeds with one value each and two variable speeds with three
     * values each. The saved speed mode decides which entry starts checked.
     */
    private void initSpeedList() {
        speedList = new ArrayList<>();
        speedList.add(new SpeedListModel(SPEED_CONSTANT_08, R.string.constant_speed, "0.8"));
        speedList.add(new SpeedListModel(SPEED_CONSTANT_10, R.string.constant_speed, "1.0"));
        speedList.add(new SpeedListModel(SPEED_CONSTANT_12, R.string.constant_speed, "1.2"));
        speedList.add(new SpeedListModel(SPEED_CONSTANT_15, R.string.constant_speed, "1.5"));
        speedList.add(new SpeedListModel(SPEED_CONSTANT_20, R.string.constant_speed, "2.0"));
        speedList.add(new SpeedListModel(SPEED_VARIABLE_A, R.string.variable_speed, "1.0", "1.2", "1.5"));
        speedList.add(new SpeedListModel(SPEED_VARIABLE_B, R.string.variable_speed, "1.0", "1.5", "2.0"));

        for (SpeedListModel model : speedList) {
            if (model.getType() == AppSettings.getSpeedMode()) {
                model.setCheck(true);
            }
            speedMap.put(model.getType(), model);
        }
    }

    /**
     * Five entries: three constant ones with one SubtitleModel each and two variable ones with
     * three each. The saved subtitle mode decides which entry starts checked.
     */
    private void initSubtitleList() {
        subtitleList = new ArrayList<>();
        subtitleList.add(new SubtitleListModel(SUBTITLE_BILINGUAL, R.string.constant_subtitle, new SubtitleModel(0, "双语")));
        subtitleList.add(new SubtitleListModel(SUBTITLE_ENGLISH, R.string.constant_subtitle, new SubtitleModel(1, "英语")));
        subtitleList.add(new SubtitleListModel(SUBTITLE_CHINESE, R.string.constant_subtitle, new SubtitleModel(2, "中文")));
        subtitleList.add(new SubtitleListModel(SUBTITLE_VARIABLE_A, R.string.variable_subtitle, new SubtitleModel(0, "双"),
                new SubtitleModel(0, "双"), new SubtitleModel(3, "无")));
        subtitleList.add(new SubtitleListModel(SUBTITLE_VARIABLE_B, R.string.variable_subtitle, new SubtitleModel(3, "无"),
                new SubtitleModel(0, "双"), new SubtitleModel(0, "双")));


        for (SubtitleListModel model : subtitleList) {
            if (model.getType() == AppSettings.getSubtitleMode()) {
                model.setCheck(true);
            }
            subtitleMap.put(model.getType(), model);
        }

    }

    /**
     * Fills only missing selections, so getSelectedList has a list to read.
     */
    private void ensureSelected() {
        if (AppConfig.selectedSubtitle == null) {
            selectDefaultSubtitle();
        }
        if (AppConfig.selectedSpeed == null) {
            selectDefaultSpeed();
        }
    }

    /**
     * Empties the list in place; speedMap keeps its entries.
     */
    public void clearSpeedList() {
        speedList.clear();
    }

    public void clearSubtitleList() {
        subtitleList.clear();
    }

    /**
     * Valid only for subtitles: the item for this play is cast to SubtitleModel.
     */
    public int getCnTitle(int playCount) {
        return ((SubtitleModel) getSelectedModel(playCount, false)).getCnShow();
    }

    public SpeedListModel getDefaultSpeed() {
        return getSpeedListModel(SPEED_CONSTANT_10);
    }

    public SubtitleListModel getDefaultSubtitle() {
        return getSubtitleListModel(SUBTITLE_BILINGUAL);
    }

    public int getEnTitle(int playCount) {
        return ((SubtitleModel) getSelectedModel(playCount, false)).getEnShow();
    }

    public List<SpeedListModel> getSpeedList() {
        if (speedList == null) {
            initSpeedList();
        }
        return speedList;
    }

    public List<SubtitleListModel> getSubtitleList() {
        if (subtitleList == null) {
            initSubtitleList();
        }
        return subtitleList;
    }

    /**
     * Valid only for speeds: the item for this play is cast to SpeedModel.
     */
    public float getSpeedValue(int playCount) {
        return ((SpeedModel) getSelectedModel(playCount, true)).getFspeed();
    }

    public String getSpeedTitle(int playCount, boolean isSpeed) {
        Log.i("wfff", "getSpeedByPlayCount " + playCount + " " + getSelectedModel(playCount, isSpeed).getShowTitle());
        return getSelectedModel(playCount, isSpeed).getShowTitle();
    }

    /**
     * Play counts below 1 count as 1. The position passed to getSelectBaseModel is (playCount - 1)
     * % 3, so plays 1, 2 and 3 give positions 0, 1 and 2, and play 4 gives 0 again.
     */
    public <T extends SpeedBaseModel> T getSelectedModel(int playCount, boolean isSpeed) {
        ensureSelected();
        if (playCount < 1) {
            playCount = 1;
        }
        return getSelectedList(isSpeed).getSelectBaseModel((playCount - 1) % 3);
    }

    public SpeedListBaseModel getSelectedList(boolean isSpeed) {
        return isSpeed ? AppConfig.selectedSpeed : AppConfig.selectedSubtitle;
    }

    /**
     * An empty map means the list was never built, so it is built first. An unknown type returns
     * null.
     */
    public SpeedListModel getSpeedListModel(int type) {
        if (speedMap.size() == 0) {
            getSpeedList();
        }
        if (speedMap.size() > 0 && speedMap.containsKey(type)) {
            return speedMap.get(type);
        }
        return null;
    }

    /**
     * Same lazy build as getSpeedListModel; an unknown type returns null.
     */
    public SubtitleListModel getSubtitleListModel(int type) {
        if (subtitleMap.size() == 0) {
            getSubtitleList();
        }
        if (subtitleMap.size() > 0 && subtitleMap.containsKey(type)) {
            return subtitleMap.get(type);
        }
        return null;
    }

    /**
     * Example: key 5 is absent, so it becomes 0 and returns 英/中.
     */
    public String getLanguageLabel(int key) {
        if (!languageLabels.containsKey(key)) {
            key = 0;
        }
        return languageLabels.get(key);
    }

    /**
     * Reloads both selections from the saved modes and falls back to the defaults when a saved
     * type has no entry.
     */
    public void restoreSelection() {
        AppConfig.selectedSpeed = getSpeedListModel(AppSettings.getSpeedMode());
        if (AppConfig.selectedSpeed == null) {
            selectDefaultSpeed();
        }
        AppConfig.selectedSubtitle = getSubtitleListModel(AppSettings.getSubtitleMode());
        if (AppConfig.selectedSubtitle == null) {
            selectDefaultSubtitle();
        }
    }

    public void selectDefaultSpeed() {
        selectSpeed(getDefaultSpeed());
    }

    public void selectDefaultSubtitle() {
        selectSubtitle(getDefaultSubtitle());
    }

    /**
     * Anything that is not a SpeedListModel is cast to SubtitleListModel.
     */
    public void select(SpeedListBaseModel model) {
        if (model instanceof SpeedListModel) {
            selectSpeed((SpeedListModel) model);
        } else {
            selectSubtitle((SubtitleListModel) model);
        }
    }

    /**
     * Walks speedList, so the list must already be built, as getSpeedList or getSpeedListModel
     * does. A null argument is ignored and the old choice stays.
     */
    public void selectSpeed(SpeedListModel speed) {
        if (speed == null) {
            return;
        }
        for (SpeedListModel listModel : speedList) {
            listModel.setCheck(false);
        }
        speed.setCheck(true);
        AppConfig.selectedSpeed = speed;
        AppSettings.setSpeedMode(speed.getType());
    }

    /**
     * Walks subtitleList, so that list must already be built. A null argument is ignored and the
     * old choice stays.
     */
    public void selectSubtitle(SubtitleListModel subtitle) {
        if (subtitle == null) {
            return;
        }
        for (SubtitleListModel listModel : subtitleList) {
            listModel.setCheck(false);
        }
        subtitle.setCheck(true);
        AppConfig.selectedSubtitle = subtitle;
        AppSettings.setSubtitleMode(subtitle.getType());
    }

}
