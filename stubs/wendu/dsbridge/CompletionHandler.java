// Stand-in for DSBridge 3.x (wendu.dsbridge, wendux, JitPack only, not served by the registry):
// how an asynchronous JavaScript API answers the page: complete with a value (or none), or send progress first.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
