package unnamed;

import com.selvirel.sla.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory list handed from a list screen to the screen it opens (the videos or sentences to
 * page through).
 */
public class LearnedSentenceCache {
    private static final LearnedSentenceCache INSTANCE = new LearnedSentenceCache();
    private List<BaseModel> sentences = new ArrayList<>();

    public static LearnedSentenceCache getInstance() {
        return INSTANCE;
    }

    public List<BaseModel> getSentences() {
        return sentences;
    }

    public void setSentences(List<BaseModel> list) {
        sentences = list == null ? new ArrayList<>() : list;
    }

    /** The video openers hand their list on under this name; it is the same list. */
    public void setVideoList(List<BaseModel> list) {
        setSentences(list);
    }

    public ArrayList<BaseModel> getVideoList() {
        return new ArrayList<>(sentences);
    }

    public void add(BaseModel item) {
        sentences.add(item);
    }

    public void clear() {
        sentences = new ArrayList<>();
    }
}
