/*
 * Contract for an object that pairs a key with a ConstraintWidget, exposes a Facade state and
 * applies itself.
 */
package unnamed;

import androidx.constraintlayout.core.state.helpers.Facade;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

public interface ConstraintWidgetWrapper {

  Facade getState();

  void setWidget(ConstraintWidget widget);

  void setKey(Object obj);

  void apply();

  Object getKey();

  ConstraintWidget getWidget();

}
