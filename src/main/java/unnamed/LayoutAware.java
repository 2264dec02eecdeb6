package unnamed;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.KeyPathElement;

/**
 * Declares nothing itself; it only combines KeyPathElement and Content.
 */
public interface LayoutAware extends KeyPathElement, Content {
}
