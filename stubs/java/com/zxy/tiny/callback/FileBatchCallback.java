/* Stand-in for the com.zxy.tiny library (not served by any registry): a small working replacement written for this app. */
package com.zxy.tiny.callback;

/** Result of a batch compression: the output files in source order, or the failure. */
public interface FileBatchCallback {
    void callback(boolean isSuccess, String[] outfiles, Throwable t);
}
