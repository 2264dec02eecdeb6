package unnamed;

/**
 * EventBus event: the user's study settings (vocabulary stage) changed.
 */
public class SettingChangedEvent {
}
