package unnamed;

/**
 * EventBus event: the user chose "continue" on the sentence share screen, so the test page goes on
 * to the next sentence.
 */
public class ContinueChallengeEvent {
}
