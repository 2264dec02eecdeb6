/*
 * Resolves a possibly relative URL against a base URL by index arithmetic on the strings, and
 * rebuilds an android Uri without one query parameter. resolveUrl runs both strings through
 * parseParts to get the scheme colon, path start, query start and end-of-path offsets. It picks a
 * merge case from where the reference's parts begin and joins a prefix of the base to the
 * reference. It then passes only the path range of the result to removeDotSegments.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.net.Uri;
import android.text.TextUtils;

public final class UriUtil {
    private static final int INDEX_SCHEME = 0;
    private static final int INDEX_AUTHORITY = 1;
    private static final int INDEX_QUERY = 2;
    private static final int INDEX_PATH_END = 3;
    private static final int PART_COUNT = 4;

    private UriUtil() {
    }

    // Returns the indices of the scheme colon (-1 if none), the path start, the query start
    // and the fragment start (or the length of the string).
    private static int[] parseParts(String uri) {
        int[] parts = new int[PART_COUNT];
        // Null or empty input yields {-1, 0, 0, 0}.
        if (TextUtils.isEmpty(uri)) {
            parts[INDEX_SCHEME] = -1;
            return parts;
        }
        int end = uri.length();
        int fragmentStart = uri.indexOf('#');
        if (fragmentStart != -1) {
            end = fragmentStart;
        }
        int query = uri.indexOf('?');
        if (query == -1 || query > end) {
            query = end;
        }
        int pathStart = uri.indexOf('/');
        if (pathStart == -1 || pathStart > query) {
            pathStart = query;
        }
        int schemeEnd = uri.indexOf(':');
        // A colon after the first slash, as in "a/b:c", belongs to the path, not to a scheme.
        if (schemeEnd > pathStart) {
            schemeEnd = -1;
        }
        // The bound check keeps both charAt calls inside the string. With no scheme (-1), this
        // tests the first two characters, so "//host/p" counts as having an authority.
        boolean hasAuthority = (schemeEnd + 2 < query
                && uri.charAt(schemeEnd + 1) == '/'
                && uri.charAt(schemeEnd + 2) == '/');
        int allPathPartsEnd;
        if (hasAuthority) {
            allPathPartsEnd = uri.indexOf('/', schemeEnd + 3);
            if (allPathPartsEnd == -1 || allPathPartsEnd > query) {
                allPathPartsEnd = query;
            }
        } else {
            allPathPartsEnd = schemeEnd + 1;
        }
        parts[INDEX_SCHEME] = schemeEnd;
        parts[INDEX_AUTHORITY] = allPathPartsEnd;
        parts[INDEX_QUERY] = query;
        parts[INDEX_PATH_END] = end;
        return parts;
    }

    // Removes "." and ".." segments from the path between pathStart and pathEnd.
    private static String removeDotSegments(StringBuilder url, int pathStart, int pathEnd) {
        if (pathStart >= pathEnd) {
            return url.toString();
        }
        if (url.charAt(pathStart) == '/') {
            pathStart++;
        }
        int inputBufferStart = pathStart;
        int inputBufferEnd = pathEnd;
        int outputBufferEnd = inputBufferStart;
        while (outputBufferEnd <= inputBufferEnd) {
            int inputBufferSegmentEnd;
            if (outputBufferEnd == inputBufferEnd) {
                inputBufferSegmentEnd = outputBufferEnd;
            } else if (url.charAt(outputBufferEnd) == '/') {
                inputBufferSegmentEnd = outputBufferEnd + 1;
            } else {
                outputBufferEnd++;
                continue;
            }
            // A "." segment and its slash are deleted, so "/b/./c" becomes "/b/c".
            if (outputBufferEnd == inputBufferStart + 1 && url.charAt(inputBufferStart) == '.') {
                url.delete(inputBufferStart, inputBufferSegmentEnd);
                inputBufferEnd -= inputBufferSegmentEnd - inputBufferStart;
            } else if (outputBufferEnd == inputBufferStart + 2 && url.charAt(inputBufferStart) == '.'
                    && url.charAt(inputBufferStart + 1) == '.') {
                // Stepping back two characters puts the search on the last character of the
                // previous segment, so lastIndexOf finds the slash in front of that segment. That
                // segment, its slash and the ".." segment are then deleted, so "/b/c/../d" becomes
                // "/b/d". removeFrom never goes below pathStart, so a ".." at the path root
                // removes only itself.
                inputBufferStart -= 2;
                int lastSegmentAt = url.lastIndexOf("/", inputBufferStart);
                int lastSegmentStartInUrl = lastSegmentAt + 1;
                int removeFrom = lastSegmentStartInUrl > pathStart ? lastSegmentStartInUrl : pathStart;
                url.delete(removeFrom, inputBufferSegmentEnd);
                inputBufferEnd -= inputBufferSegmentEnd - removeFrom;
                inputBufferStart = lastSegmentStartInUrl;
            } else {
                inputBufferStart = outputBufferEnd + 1;
            }
            outputBufferEnd = inputBufferStart;
        }
        return url.toString();
    }

    public static Uri removeQueryParameter(Uri uri, String key) {
        // Every value of a kept name is appended together, in getQueryParameterNames order, so
        // removing "c" from "a=1&b=2&a=3" gives "a=1&a=3&b=2". Every occurrence of key is dropped.
        Uri.Builder builder = uri.buildUpon();
        builder.clearQuery();
        for (String paramName : uri.getQueryParameterNames()) {
            if (!paramName.equals(key)) {
                for (String paramValue : uri.getQueryParameters(paramName)) {
                    builder.appendQueryParameter(paramName, paramValue);
                }
            }
        }
        return builder.build();
    }

    public static String resolveUrl(@Nullable String baseUrl, @Nullable String referenceUrl) {
        StringBuilder resolvedUrl = new StringBuilder();
        // Null inputs become empty strings, so a null reference resolves to the base without its
        // fragment.
        if (baseUrl == null) {
            baseUrl = "";
        }
        if (referenceUrl == null) {
            referenceUrl = "";
        }
        int[] referenceParts = parseParts(referenceUrl);
        // A reference with its own scheme is used as it stands, with only its path normalised.
        if (referenceParts[INDEX_SCHEME] != -1) {
            resolvedUrl.append(referenceUrl);
            return removeDotSegments(
                    resolvedUrl, referenceParts[INDEX_AUTHORITY], referenceParts[INDEX_QUERY]);
        }
        int[] baseParts = parseParts(baseUrl);
        if (referenceParts[INDEX_PATH_END] == 0) {
            return resolvedUrl.append(baseUrl, 0, baseParts[INDEX_PATH_END]).append(referenceUrl)
                    .toString();
        }
        if (referenceParts[INDEX_QUERY] == 0) {
            return resolvedUrl.append(baseUrl, 0, baseParts[INDEX_QUERY]).append(referenceUrl)
                    .toString();
        }
        // A nonzero path start here means the reference begins with "//". Only the base's scheme
        // and colon, if any, are kept, and the reference offsets are shifted by their length.
        if (referenceParts[INDEX_AUTHORITY] != 0) {
            int queryPos = baseParts[INDEX_SCHEME];
            resolvedUrl.append(baseUrl, 0, queryPos + 1).append(referenceUrl);
            return removeDotSegments(resolvedUrl, queryPos + 1 + referenceParts[INDEX_AUTHORITY],
                    queryPos + 1 + referenceParts[INDEX_QUERY]);
        }
        if (referenceUrl.charAt(referenceParts[INDEX_AUTHORITY]) == '/') {
            resolvedUrl.append(baseUrl, 0, baseParts[INDEX_AUTHORITY]).append(referenceUrl);
            return removeDotSegments(resolvedUrl, baseParts[INDEX_AUTHORITY],
                    baseParts[INDEX_AUTHORITY] + referenceParts[INDEX_QUERY]);
        }
        if (baseParts[INDEX_SCHEME] + 2 < baseParts[INDEX_AUTHORITY]
                && baseParts[INDEX_AUTHORITY] == baseParts[INDEX_QUERY]) {
            resolvedUrl.append(baseUrl, 0, baseParts[INDEX_AUTHORITY]).append('/')
                    .append(referenceUrl);
            return removeDotSegments(resolvedUrl, baseParts[INDEX_AUTHORITY],
                    baseParts[INDEX_AUTHORITY] + referenceParts[INDEX_QUERY] + 1);
        }
        int queryPos = baseUrl.lastIndexOf('/', baseParts[INDEX_QUERY] - 1);
        int baseSegment = queryPos == -1 ? baseParts[INDEX_AUTHORITY] : queryPos + 1;
        resolvedUrl.append(baseUrl, 0, baseSegment).append(referenceUrl);
        return removeDotSegments(resolvedUrl, baseParts[INDEX_AUTHORITY],
                baseSegment + referenceParts[INDEX_QUERY]);
    }

    public static Uri resolveUri(@Nullable String baseUri, @Nullable String referenceUri) {
        return Uri.parse(resolveUrl(baseUri, referenceUri));
    }
}
