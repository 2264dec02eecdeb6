package unnamed;

/**
 * Posted when the network connection comes back; the study circle then reloads the user option.
 */
public class NetworkEvent {
}
