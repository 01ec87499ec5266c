package retrofit2.converter.gson;

/**
 * A response whose retcode is not 0: the code and the server's msg.
 */
public class ServerException extends RuntimeException {
    private final int retCode;

    public ServerException(int retCode, String msg) {
        super(msg);
        this.retCode = retCode;
    }

    public int getRetCode() {
        return retCode;
    }
}
