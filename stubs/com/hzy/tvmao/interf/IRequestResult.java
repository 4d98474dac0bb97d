// Stand-in for the Kookong IR SDK's request listener.
package com.hzy.tvmao.interf;

public interface IRequestResult<T> {
    void onSuccess(String msg, T result);

    void onFail(Integer code, String msg);
}
