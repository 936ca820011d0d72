// Stand-in for DSBridge-Android's CompletionHandler (com.github.wendux:DSBridge-Android, not served): only the
// members the project calls; a(value) is the (ProGuard) name one caller uses for complete(value).
package wendu.dsbridge;

/** Sends the result of an asynchronous JS call back to the page. */
public interface CompletionHandler<T> {
    /** the final value; the call ends */
    void complete(T retValue);

    /** ends the call without a value */
    void complete();

    /** an intermediate value; the call stays open */
    void setProgressData(T value);

    default void a(T retValue) {
        complete(retValue);
    }
}
