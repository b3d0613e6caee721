package util;

/**
 * Cuts the first JSON object out of a longer text, for example a script that wraps it.
 */
public class JsonExtractor {

    /**
     * Returns the text from the first '{' to its matching '}' (braces inside strings are skipped),
     * or null when there is no complete object.
     */
    public static String extract(String text) {
        int start = text.indexOf('{');
        if (start < 0) {
            return null;
        }
        int depth = 0;
        boolean inString = false;
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                depth++;
            } else if (c == '}' && --depth == 0) {
                return text.substring(start, i + 1);
            }
        }
        return null;
    }
}
