package com.talrivel.shenzhouedu.util;

/**
 * Plain text out of the HTML the server sends for descriptions and topics.
 */
public class HtmlUtils {

    private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?</script>";
    private static final String REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?</style>";
    private static final String REGEX_HTML = "<[^>]+>";

    /**
     * Removes scripts, styles and tags, decodes the common entities and trims. Null gives "".
     */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        String text = htmlStr.replaceAll("(?i)" + REGEX_SCRIPT, "")
                .replaceAll("(?i)" + REGEX_STYLE, "")
                .replaceAll(REGEX_HTML, "");
        text = text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
        return text.trim();
    }
}
