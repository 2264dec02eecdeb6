/*
 * Turns a tap into the word under the finger. On ACTION_UP, onTouchEvent asks wordAt, which maps
 * the touch point through the Layout to a character offset. It then widens that offset left and
 * right over letters and passes the word to the listener with index 0. findWordRange is a separate
 * search that accepts only whole-word hits, skipping matches joined to other letters.
 */
package com.selvirel.sla.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Subtitle text in which a tapped English word is reported to the listener; SrtUtils asks it
 * where a mark word stands in a line to underline it.
 */
public class SelectWordTextView extends AppCompatTextView {

    public interface WordClickListener {
        /** startIndex is 0 for a plain tap on a word. */
        void onWordClick(String word, int startIndex);
    }

    private WordClickListener wordClickListener;

    public SelectWordTextView(Context context) {
        super(context);
    }

    public SelectWordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickWordListener(WordClickListener listener) {
        this.wordClickListener = listener;
    }

    /**
     * Start and end (exclusive) of word as a whole word in text, or {0, 0} when it is not there.
     */
    public int[] findWordRange(String text, String word) {
        // A real match always has end greater than start, so {0, 0} marks both a miss and bad
        // input.
        if (text == null || word == null || word.isEmpty()) {
            return new int[]{0, 0};
        }
        int from = 0;
        while (true) {
            int start = text.indexOf(word, from);
            if (start < 0) {
                return new int[]{0, 0};
            }
            int end = start + word.length();
            // A letter just before or after a hit makes it part of a longer word. In "cats cat",
            // searching "cat" rejects 0 (followed by 's') and returns {5, 8}.
            boolean startOk = start == 0 || !Character.isLetter(text.charAt(start - 1));
            boolean endOk = end == text.length() || !Character.isLetter(text.charAt(end));
            if (startOk && endOk) {
                return new int[]{start, end};
            }
            // Searching resumes one character past the rejected hit, so overlapping hits are still
            // tried.
            from = start + 1;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift is checked, and only while a listener is set.
        if (wordClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            String word = wordAt(event.getX(), event.getY());
            if (word != null) {
                wordClickListener.onWordClick(word, 0);
                return true;
            }
        }
        // With a listener set, the view claims the gesture even when super does not, so it keeps
        // receiving events up to ACTION_UP.
        return super.onTouchEvent(event) || wordClickListener != null;
    }

    private String wordAt(float x, float y) {
        Layout layout = getLayout();
        CharSequence text = getText();
        if (layout == null || text == null || text.length() == 0) {
            return null;
        }
        // Touch coordinates include padding but layout coordinates do not, so the padding is
        // subtracted first.
        int line = layout.getLineForVertical((int) y - getTotalPaddingTop());
        int offset = layout.getOffsetForHorizontal(line, x - getTotalPaddingLeft());
        // A tap past the end of the text is pulled back onto the last character.
        if (offset >= text.length()) {
            offset = text.length() - 1;
        }
        int start = offset;
        int end = offset;
        // The scan is for letters only, so digits and apostrophes end the word. A tap on the space
        // right after "cat" still yields "cat", because start walks back over it.
        while (start > 0 && Character.isLetter(text.charAt(start - 1))) {
            start--;
        }
        while (end < text.length() && Character.isLetter(text.charAt(end))) {
            end++;
        }
        // Null when neither side of the offset is a letter, such as a tap between two spaces.
        return end > start ? text.subSequence(start, end).toString() : null;
    }
}
