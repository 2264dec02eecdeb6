/*
 * An item contract with a type code drawn from the constants 0 to 5, item info, a title and a
 * subtitle.
 */
package unnamed;

public interface TypeConstants {
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    int TYPE_FIVE = 5;
    int TYPE_FOUR = 4;
    int TYPE_THREE = 3;
    int TYPE_NONE = 0;

    int getType();
    ItemInfo getItemInfo();
    String getTitle();
    String getSubtitle();
}
