/* Stand-in for Luban (not served on Maven here): callbacks of an asynchronous compression. */
package top.zibin.luban;

import java.io.File;

/**
 * Receives the results of {@link Luban.Builder#launch()} on the main thread: onStart once, then
 * onSuccess or onError for every loaded image.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
