package unnamed;

import com.selvirel.sla.model.SpeedListBaseModel;

/**
 * Posted by SpeedListDialog when another speed or subtitle mode is picked.
 */
public class SpeedChangeEvent {
    public SpeedListBaseModel model;

    public SpeedChangeEvent(SpeedListBaseModel model) {
        this.model = model;
    }
}
