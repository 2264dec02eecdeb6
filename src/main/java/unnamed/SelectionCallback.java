/*
 * Callbacks that decide whether selection is active and which section nodes may be selected, moved
 * or dropped, and that report when selection starts and ends.
 */
package unnamed;

public interface SelectionCallback {
    boolean isActive();

    boolean canSelect(SectionNode sectionNode);

    boolean canMove(SectionNode sectionNode);

    boolean canDrop(SectionNode sectionNode);

    void onSelectStart(SectionNode sectionNode);

    void onSelectEnd(SectionNode sectionNode);
}
