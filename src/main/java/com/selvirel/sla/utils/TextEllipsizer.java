/*
 * Fits text into a TextView so that a search keyword stays visible, and colors keyword matches.
 * ellipsizeAroundMatchImpl measures the text into lines with getLineRanges and findLineIndex. It
 * then either picks a truncation side for the view or cuts the text before the keyword and adds an
 * ellipsis in front. setKeywordHighlight runs that step and then applies buildHighlightSpan to
 * whatever text the view now holds. When the view has no width yet, DeferredHighlight waits for
 * the next pre-draw pass and repeats the same steps. setEllipsizedText and setTextTruncatedToLines
 * shorten text to a line limit without a keyword.
 */
package com.selvirel.sla.utils;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TextEllipsizer {
    private static final String ELLIPSIS = "…";

    /**
     * Highlight modes for buildHighlightSpan: NORMAL colors the first match at or after start,
     * START colors the last match, and END colors every match.
     */
    public static final int MODE_NORMAL = 0, MODE_START = 1, MODE_END = 2;

    /**
     * Uses the same layout settings as getLineRanges (spacing multiplier 1, no extra spacing, font
     * padding included), so line counts from both agree.
     */
    private static Layout createStaticLayout(TextPaint paint, CharSequence text, int maxWidth) {
        return new StaticLayout(text, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
    }

    public static void ellipsizeAroundMatch(TextView textView, String string, String subString, boolean ignoreCase) {
        ellipsizeAroundMatchImpl(textView, string, subString, ignoreCase);
    }

    public static void removeLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        removeGlobalLayoutListenerCompat(observer, listener);
    }

    /**
     * Handles only START and MIDDLE truncation on a view allowing two or more lines; every other
     * case sets the text as is and leaves any cutting to the view. The width comes from getWidth,
     * so the view must already be laid out.
     */
    public static void setEllipsizedText(TextView textView, String text) {
        TextUtils.TruncateAt ellipsizeType = textView.getEllipsize();
        if (ellipsizeType != TextUtils.TruncateAt.START && ellipsizeType != TextUtils.TruncateAt.MIDDLE) {
            textView.setText(text);
            return;
        }

        int maxLines = TextViewCompat.getMaxLines(textView);
        int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (maxLines < 2) {
            textView.setText(text);
            return;
        }

        List<Point> lineRanges = getLineRanges(textView.getPaint(), text, maxWidth);
        // Text that already fits within maxLines is shown whole.
        if (lineRanges.size() <= maxLines) {
            textView.setText(text);
            return;
        }

        if (ellipsizeType == TextUtils.TruncateAt.START) { // ellipsize start
            String suffix = text.substring(Math.max(lineRanges.get(lineRanges.size() - maxLines).x + 1, 0));
            while (createStaticLayout(textView.getPaint(), ELLIPSIS + suffix, maxWidth).getLineCount() > maxLines) {
                int index = suffix.indexOf(' ');
                if (index == -1) {
                    suffix = suffix.substring(1); // remove one character
                } else {
                    suffix = suffix.substring(index + 1);
                }
            }
            textView.setText(ELLIPSIS + suffix);
        } else { // ellipsize middle
            int firstPartLines = (maxLines - 1) / 2; // the additional line is
            // going to be the ellipsis
            // string
            String prefix = text.substring(0, lineRanges.get(firstPartLines).y - 1);
            String suffix = text.substring(lineRanges.get(lineRanges.size() - (maxLines - firstPartLines - 1)).x);
            // The prefix stays fixed, so a prefix that alone exceeds maxLines keeps the loop
            // trimming the suffix down to nothing.
            while (createStaticLayout(textView.getPaint(), prefix + ELLIPSIS + suffix, maxWidth).getLineCount() > maxLines) {
                int index = suffix.indexOf(' ');
                if (index == -1) {
                    suffix = suffix.substring(1); // remove one character
                } else {
                    suffix = suffix.substring(index + 1);
                }
            }
            textView.setText(prefix + ELLIPSIS + suffix);
        }
    }

    /**
     * An empty text or keyword clears the view. If the view has a width, the text is ellipsized
     * around the first match and then the keyword is colored in the result. Otherwise a
     * DeferredHighlight attaches itself to the view tree and does both before the next draw.
     */
    public static void setKeywordHighlight(TextView textView, String text, String keyword, int highlightColor, boolean alignEnd, boolean ignoreCase) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            textView.setText(null);
            return;
        }
        if (textView.getWidth() <= 0) { // defer to when view hierarchy has
            // been drawn
            new DeferredHighlight(textView, text, keyword, highlightColor, alignEnd, ignoreCase);
        } else {
            ellipsizeAroundMatchImpl(textView, text, keyword, ignoreCase);
            String currentText = textView.getText().toString();
            int start = 0;

            // alignEnd colors every match. A view cut at the start colors the last match, the one
            // nearest the visible end. Any other view colors the first match.
            int mode = MODE_NORMAL;
            if (alignEnd) {
                mode = MODE_END;
            } else if (textView.getEllipsize() == TextUtils.TruncateAt.START) {
                mode = MODE_START;
            }
            SpannableString highlight = buildHighlightSpan(currentText, keyword, highlightColor, start, mode, ignoreCase);
            textView.setText(highlight);
        }

    }

    /**
     * Same flow as setKeywordHighlight but without coloring; the four-argument DeferredHighlight
     * leaves highlightPending false.
     */
    public static void ellipsizeAroundMatchDeferred(TextView textView, String text, String subString, boolean ignoreCase) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(subString)) {
            textView.setText(null);
            return;
        }
        if (textView.getWidth() <= 0) { // defer to when view hierarchy has
            // been drawn
            new DeferredHighlight(textView, text, subString, ignoreCase);
        } else {
            ellipsizeAroundMatchImpl(textView, text, subString, ignoreCase);
        }
    }

    /**
     * Lowercases both strings in the English locale only to find the match; the indexes found are
     * then applied to the original text, so the shown text keeps its case. No match clears the
     * view, and a non-positive max line count shows the text unchanged.
     */
    private static void ellipsizeAroundMatchImpl(TextView textView, String text, String subString, boolean ignoreCase) {
        TextPaint textPaint = textView.getPaint();
        if (textPaint == null) {
            textView.setText(null);
            return;
        }
        String ellipsizedString;
        if (ignoreCase) {
            ellipsizedString = text.toLowerCase(Locale.ENGLISH);
        } else {
            ellipsizedString = text;
        }
        String subStringToIndex;
        if (ignoreCase) {
            subStringToIndex = subString.toLowerCase(Locale.ENGLISH);
        } else {
            subStringToIndex = subString;
        }
        int indexOfSubstring = ellipsizedString.indexOf(subStringToIndex);
        //获取关键词的位置
        if (indexOfSubstring < 0) {
            textView.setText(null);
            return;
        }
        int maxLines = TextViewCompat.getMaxLines(textView);

        if (maxLines <= 0) {
            textView.setText(text);
            return;
        }
        int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // For a single line, END truncation is tried first and then START. The first one whose
        // shortened result still contains the keyword is set on the view with the full text, and
        // the view does the cutting.
        if (maxLines < 2) {// 一行的处理逻辑
            String ellipsizedByEnd = TextUtils.ellipsize(ellipsizedString, textPaint, maxWidth, TextUtils.TruncateAt.END).toString();
            int endEllipsizedLength = ellipsizedByEnd.length();
            if (ellipsizedByEnd.contains(subStringToIndex)) {
                // keyword stays visible when the end is cut
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(text);
                return;
            }
            String ellipsizedByStart = TextUtils.ellipsize(ellipsizedString, textPaint, maxWidth, TextUtils.TruncateAt.START).toString();
            // The longer of the two shortened strings serves as an estimate of how many characters
            // fit on the line.
            int visibleLength = Math.max(ellipsizedByStart.length(), endEllipsizedLength);
            if (ellipsizedByStart.contains(subStringToIndex)) {
                // keyword stays visible when the start is cut
                textView.setEllipsize(TextUtils.TruncateAt.START);
                textView.setText(text);
                return;
            }
            // When no more than the keyword's own length fits, only the keyword after an ellipsis
            // is shown.
            if (visibleLength <= subString.length()) {
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(ELLIPSIS + subString);
                return;
            }
            // start the text so that the keyword sits near the middle of the visible part
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // Example: visibleLength 30 and a 6-character keyword at index 100 give start 100 - 12
            // = 88, so about 12 characters come before the keyword. If measuring shows the keyword
            // would still be cut off, the text starts at the keyword itself.
            int start = indexOfSubstring - (visibleLength - subString.length()) / 2;
            String s = ELLIPSIS + text.substring(start >= 0 ? start : 0);
            String shown = TextUtils.ellipsize(s, textPaint, maxWidth, TextUtils.TruncateAt.END).toString();
            if ((ignoreCase ? shown.toLowerCase(Locale.ENGLISH) : shown).contains(subStringToIndex)) {
                textView.setText(s);
            } else {
                textView.setText(ELLIPSIS + text.substring(indexOfSubstring));
            }


        } else {
            // For several lines, the lowercased text is measured into lines, then findLineIndex
            // finds the line holding the keyword's start and the line holding the position just
            // past its end.
            List<Point> lineRanges = getLineRanges(textView.getPaint(), ellipsizedString, maxWidth);
            int matchedLineId = findLineIndex(indexOfSubstring, lineRanges);
            int indexOfKeywordSurroundedLineNumber = indexOfSubstring + subStringToIndex.length() + 1;//关键词截至计数，由0开始，故需要+1

            int endFindLineIndex = findLineIndex(indexOfKeywordSurroundedLineNumber, lineRanges);
            // The number of extra lines the keyword covers beyond its first; a keyword on one line
            // gives 0.
            int span = endFindLineIndex - matchedLineId;
            if (span < maxLines) {
                // For example, with 10 lines and maxLines 3, a match on line 5 gives min(6, 9) - 2
                // = 4. A match on line 9 gives 9 - 2 = 7, so the window stays full at the
                // end. The result is clamped at 0.
                int startLine = Math.max(Math.min(matchedLineId + maxLines / 2, lineRanges.size() - 1) - (maxLines - 1), 0);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // A startLine of 0 means the window already begins at the top, so no ellipsis is
                // added.
                if (startLine == 0) {
                    textView.setText(text);
                } else {
                    Point point = lineRanges.get(startLine);
                    textView.setText(ELLIPSIS + text.substring(point.x));
                }
            } else {
                // keyword spans too many lines: start the text at the keyword
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(ELLIPSIS + text.substring(indexOfSubstring));
            }
        }
    }

//搜索第一维度显示要显示的字串对应的表格行索引

    private static int findLineIndex(int startIndex, List<Point> lineRanges) {
        // Returns the first line whose exclusive end is greater than the offset. An offset past
        // every line returns 0, not the last index: with lines [0,10) and [10,25), offset 12 gives
        // 1 and offset 30 gives 0.
        for (int index = 0; index < lineRanges.size(); index++) {
            if (startIndex < lineRanges.get(index).y) {
                return index;
            }
        }
        return 0;
    }


    /**
     * Lays the text out at maxWidth and returns one Point per line; y is exclusive and equals the
     * next line's x.
     */
    private static List<Point> getLineRanges(TextPaint textPaint, CharSequence string, int maxWidth) {
        StaticLayout staticLayout = new StaticLayout(string, textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        //x是开始，y是结束
        int numberOfLines = staticLayout.getLineCount();
        List<Point> lineRanges = new ArrayList<>();
        for (int lineNumber = 0; lineNumber < numberOfLines; lineNumber++) {
            Point range = new Point(staticLayout.getLineStart(lineNumber), staticLayout.getLineEnd(lineNumber));
            lineRanges.add(range);
        }
        return lineRanges;
    }

    /**
     * Returns the text without spans when it is empty, the keyword is empty, or start lies past
     * the end; a negative start counts as 0. With ignoreCase the search runs on lowercased copies,
     * but each span covers subString.length() characters of the original text.
     */
    public static SpannableString buildHighlightSpan(String text, String subString, int highlightColor, int start, int
            mode, boolean ignoreCase) {
        SpannableString spannableString = new SpannableString(text);
        if (start >= text.length() || TextUtils.isEmpty(text) || TextUtils.isEmpty(subString)) {
            return spannableString;
        }
        if (start < 0) {
            start = 0;
        }
        String processedString = text;
        if (ignoreCase) {
            processedString = text.toLowerCase(Locale.ENGLISH);
        }
        String subStringToIndex = subString;
        if (ignoreCase) {
            subStringToIndex = subString.toLowerCase(Locale.ENGLISH);
        }
        int occurrenceIndex = start;
        if (mode == MODE_START || mode == MODE_NORMAL) {
            if (mode == MODE_START) {
                occurrenceIndex = processedString.lastIndexOf(subStringToIndex);
                // In MODE_START a last match that lies before start counts as no match.
                if (occurrenceIndex < start) {
                    occurrenceIndex = -1;
                }
            } else {
                occurrenceIndex = processedString.indexOf(subStringToIndex, start);
            }
            if (occurrenceIndex > -1) {
                spannableString.setSpan(new ForegroundColorSpan(highlightColor), occurrenceIndex, occurrenceIndex + subString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            occurrenceIndex = processedString.indexOf(subStringToIndex, start);
            while (occurrenceIndex >= 0) {
                spannableString.setSpan(new ForegroundColorSpan(highlightColor), occurrenceIndex, occurrenceIndex + subString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the current match, so overlapping matches are not
                // colored: "aaa" with keyword "aa" gets one span at 0.
                occurrenceIndex = processedString.indexOf(subStringToIndex, occurrenceIndex + subString.length());
            }
        }

        return spannableString;
    }

    /**
     * Chooses the removal method by SDK level, since below API 16 only
     * removeGlobalOnLayoutListener exists; a null observer is ignored.
     */
    @SuppressLint("NewApi")
    private static void removeGlobalLayoutListenerCompat(ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (viewTreeObserver == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < 16) {
            viewTreeObserver.removeGlobalOnLayoutListener(listener);
        } else {
            viewTreeObserver.removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Registers itself as a pre-draw listener in its constructor. On the first pre-draw it removes
     * itself, runs ellipsizeAroundMatch with the measured width and, if highlightPending, colors
     * the keyword in the text that leaves in the view. Returning true lets that draw go ahead.
     */
    public static class DeferredHighlight implements ViewTreeObserver.OnPreDrawListener {

        public final TextView view;
        public final String text;
        public final String keyword;
        public final int color;
        public final boolean ellipsizeAtEnd;
        public final boolean ignoreCase;
        /**
         * True for the highlighting constructor; the four-argument constructor clears it after
         * delegating.
         */
        public boolean highlightPending;


        public DeferredHighlight(TextView view, String text, String keyword, int color, boolean
                ellipsizeAtEnd, boolean ignoreCase) {
            this.view = view;
            this.text = text;
            this.keyword = keyword;
            this.color = color;
            this.ellipsizeAtEnd = ellipsizeAtEnd;
            this.ignoreCase = ignoreCase;
            this.highlightPending = true;
            view.getViewTreeObserver().addOnPreDrawListener(this);
        }

        public DeferredHighlight(TextView view, String text, String keyword, boolean ignoreCase) {
            this(view, text, keyword, 0, false, ignoreCase);
            // The delegated constructor has already registered the listener, so only the flag
            // changes here.
            highlightPending = false;
        }


        @Override
        public boolean onPreDraw() {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
            TextEllipsizer.ellipsizeAroundMatch(view, text, keyword, ignoreCase);
            if (highlightPending) {
                int mode = MODE_NORMAL;
                if (ellipsizeAtEnd) {
                    mode = MODE_END;
                } else if (view.getEllipsize() == TextUtils.TruncateAt.START) {
                    mode = MODE_START;
                }
                SpannableString highlight = buildHighlightSpan(view.getText().toString(), keyword, color, 0, mode, ignoreCase);
                view.setText(highlight);
            }
            return true;
        }

    }

    /**
     * On a global layout pass it sets the text, and if that needs more than linesToShow lines it
     * keeps every line before the last allowed one. It then adds "..." and a tail from the end of
     * the string that is three characters shorter than that line. For example, a last allowed line
     * spanning offsets 40 to 60 gives a 17-character tail. The listener removes itself after its
     * first pass either way, and linesToShow must be at least 1 because linesToShow - 1 indexes a
     * layout line.
     */
    public static void setTextTruncatedToLines(final TextView textView, final int linesToShow, final String text) {
        ViewTreeObserver observer = textView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textView.setText(text);

                if (textView.getLineCount() > linesToShow) {
                    int lineEnd = textView.getLayout().getLineEnd(linesToShow - 1);
                    int lineStart = textView.getLayout().getLineStart(linesToShow - 1);
                    String str = String.valueOf(text.subSequence(0, lineStart)) + "..." + text.subSequence(text.length() - (lineEnd - lineStart - 3), text.length());
                    textView.setText(str);

                    removeLayoutListener(textView.getViewTreeObserver(), this);
                } else {
                    removeLayoutListener(textView.getViewTreeObserver(), this);
                }

            }
        });
    }
}
