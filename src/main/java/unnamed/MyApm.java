package unnamed;

/**
 * One of the user's appointments, as my_apm lists them.
 */
public class MyApm {
}
