// Stands in for the support library's Fragment (com.android.support:support-fragment). ARouter's
// route compiler (arouter-compiler 1.5.2) looks this type up whenever it sorts @Route classes and
// fails when it is absent; the app's own fragments are androidx ones and never extend this class.
package android.support.v4.app;

public class Fragment {
}
