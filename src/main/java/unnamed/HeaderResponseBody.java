/*
 * Response body whose media type and length come from the given headers, while its data is read
 * from the supplied source.
 */
package unnamed;

public final class HeaderResponseBody extends ResponseBody {
    private final Headers headers;
    private final BufferedSource source;


    public HeaderResponseBody(Headers headers, BufferedSource source){
        this.headers = headers;
        this.source = source;
    }

    @Override
    public MediaType2 contentType() {

        // A missing Content-Type header yields null rather than a parsed type.
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            return MediaType2.parse(contentType);
        } else {
            return null;
        }
    }

    @Override
    public long contentLength() {
        return HeaderUtil.contentLength(headers);
    }

    @Override
    public BufferedSource source() {
        return source;
    }
}
