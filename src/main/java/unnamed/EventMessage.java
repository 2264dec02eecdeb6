package unnamed;

/**
 * EventBus message carrying only a type; type 2 means a country was picked.
 */
public class EventMessage {
    private int type;

    public EventMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}
