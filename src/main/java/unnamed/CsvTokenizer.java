package unnamed;

/**
 * <p>
 * CsvTokenizer
 * </p>
 * <p>
 * Splits a delimited string into tokens. Text enclosed in quotes and
 * characters escaped with a backslash (e.g. \") stay inside a single token.
 * </p>
 */
public class CsvTokenizer {
    private String input;
    private StringBuffer buffer = new StringBuffer();
    private int position;
    private char delimiter;

    public CsvTokenizer(String aInput) {
        this(aInput, ',');
    }

    public CsvTokenizer(String aInput, char aDelimiter) {
        input = aInput;
        // Starting at -1 makes the first token begin at index 0.
        position = -1;
        delimiter = aDelimiter;
    }

    public boolean hasMore() {
        return position != input.length();
    }

    public String nextToken() {
        if (position == input.length()) {
            return null;
        }

        int p = position + 1;
        buffer.setLength(0);

        boolean insideQuort = false;
        boolean insideEscape = false;

        // Quotes and backslashes stay in the token; for a,"b,c",d the tokens are a, "b,c" and d.
        while (p != input.length()) {
            char ch = input.charAt(p);

            if (ch == '\"') {
                if (!insideEscape) {
                    insideQuort = !insideQuort;
                }

                //Append even if we're escaped!
                buffer.append(ch);
                insideEscape = false;
            } else if (insideEscape || insideQuort) {
                //Inside a Quote or Escape anything could appear
                buffer.append(ch);
                insideEscape = !insideEscape && ch == '\\';
            } else if (ch == '\\') {
                //Start of an escape sequence
                buffer.append(ch);
                insideEscape = true;
            } else if (ch == delimiter) {
                //Delimiter not inside String! This is where we break!
                break;
            } else {
                // If we've come thus far anything goes!
                buffer.append(ch);

            }
            p++; // increment the pointer.
        }
        // A trailing delimiter leaves position short of the end, so one more empty token follows;
        // empty input also yields one empty token.
        position = p;
        return buffer.toString();
    }
}
