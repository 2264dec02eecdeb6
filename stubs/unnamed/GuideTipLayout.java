package unnamed;

/**
 * Stand-in for the hubert NewbieGuide library's tip placed beside a highlight (no registry serves
 * the library): the tip's layout, its gravity relative to the highlight and its offset in px.
 */
public class GuideTipLayout {
    public final int layoutRes;
    public final int gravity;
    public final int offset;

    public GuideTipLayout(int layoutRes, int gravity, int offset) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
        this.offset = offset;
    }
}
