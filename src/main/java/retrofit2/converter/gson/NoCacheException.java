package retrofit2.converter.gson;

/**
 * Nothing usable is cached for the request.
 */
public class NoCacheException extends Exception {
}
