package unnamed;

/**
 * EventBus event from the sentence test: a sentence was scored (refresh true, with its index and
 * star count) or the test nears the end of the loaded sentences (no-argument form, refresh
 * false), so the sentence list loads its next page.
 */
public class SentenceEvent {
    private int starCount;
    private boolean refresh;
    private int sentenceIndex;

    public SentenceEvent() {
    }

    public SentenceEvent(int starCount, boolean refresh, int sentenceIndex) {
        this.starCount = starCount;
        this.refresh = refresh;
        this.sentenceIndex = sentenceIndex;
    }

    public int getStarCount() {
        return starCount;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public int getSentenceIndex() {
        return sentenceIndex;
    }
}
