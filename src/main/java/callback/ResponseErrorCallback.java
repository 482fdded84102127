package callback;

/**
 * Told when the global response error handler has handled an error.
 */
public interface ResponseErrorCallback {

    void onError();
}
