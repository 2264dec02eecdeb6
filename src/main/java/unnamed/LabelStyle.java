/*
 * Contract for a text label: setters for label, colour, size, scale and position, plus getters.
 */
package unnamed;

public interface LabelStyle {
    void setLabel(String value);

    String getLabel();

    void setColor(int value);

    void setSize(int value);

    void setScale(float value);

    void setPosition(int position, int anchor);

    String getContent();

    long getDuration();
}
