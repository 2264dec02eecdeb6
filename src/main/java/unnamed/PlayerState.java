package unnamed;

import com.aliyun.player.AliPlayer;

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

  public PlayerState(AliPlayer player) {
    this.player = player;
  }
}
