package unnamed;

/**
 * An expose's html content made to fit the screen: a page whose pictures are no wider than it.
 */
public class ContentFormatter {
    public static String formatContent(String content) {
        if (content == null) return null;
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + content + "</body></html>";
    }
}
