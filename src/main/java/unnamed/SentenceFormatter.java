package unnamed;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.selvirel.sla.model.OutData;

import java.util.List;

/**
 * Builds the shown text of a scored sentence from its pieces (OutData): each piece's text w is
 * appended, SPACE_TEXT pieces after a space; MARK pieces (the words the score marks) are bold,
 * and pieces flagged showDownLine are underlined.
 */
public class SentenceFormatter {

    public static CharSequence format(List<OutData> pieces) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (pieces == null) return builder;
        for (OutData piece : pieces) {
            if (piece == null || piece.getW() == null) continue;
            if (piece.getV() == OutData.SPACE_TEXT && builder.length() > 0) {
                builder.append(' ');
            }
            int start = builder.length();
            builder.append(piece.getW());
            int end = builder.length();
            if (piece.getV() == OutData.MARK) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (piece.isShowDownLine()) {
                builder.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
