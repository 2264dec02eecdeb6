package unnamed;

import com.aliyun.player.AliPlayer;
import com.selvirel.sla.video.AliPlayerManager;

/**
 * Plain holder for a player and its saved position and state. The no-argument constructor leaves
 * the player null.
 */
public class PlayerState {
  private AliPlayer player;

  private long position;

  /**
   * An int code whose meaning is not defined here. It defaults to 0.
   */
  private int state;

  /**
   * The manager whose listeners and loop count this player's callbacks update: the one that
   * created it, or the one that took it as the shared player.
   */
  private AliPlayerManager callbackTarget;

  public PlayerState() {
  }

  public AliPlayer getPlayer() {
    return player;
  }

  public long getPosition() {
    return position;
  }

  public int getState() {
    return state;
  }

  public void setPlayer(AliPlayer player) {
    this.player = player;
  }

  public void setPosition(long position) {
    this.position = position;
  }

  public void setState(int state) {
    this.state = state;
  }

  public AliPlayerManager getCallbackTarget() {
    return callbackTarget;
  }

  public void setCallbackTarget(AliPlayerManager callbackTarget) {
    this.callbackTarget = callbackTarget;
  }

  public PlayerState(AliPlayer player) {
    this.player = player;
  }
}
