/*
 * Receives either a failure through onError or a value through onResult.
 */
package unnamed;

public interface ResultCallback {
    void onError(Throwable error);

    void onResult(Object obj);
}
