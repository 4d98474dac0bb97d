/*
 * Callback interface with the single method onGetQiniuTokenFail, which takes an int and a String.
 */
package com.zenlavex.log.upload;

public interface IFileUploadListener {
    void onGetQiniuTokenFail(int i0, String s1);
}
