package unnamed;

import java.io.IOException;

public interface Interceptor {
    /**
     * Returns a follow-up request for {@code response}, or null if there is none.
     */
    Request3 intercept(PrimaryScreen route, HttpResponse response) throws IOException;

    /**
     * Never asks for a follow-up, for callers that need no interception.
     */
    Interceptor NULL_INTERCEPTOR = new Interceptor() {
        @Override public Request3 intercept(PrimaryScreen route, HttpResponse response) {
            return null;
        }
    };
}
