/*
 * Wraps a response code, a message and a typed payload. The code starts at -100, so isSuccess,
 * which needs exactly 0, is false until a code of 0 is set.
 */
package com.bluetooth.assistant.data;

import androidx.annotation.Keep;

@Keep
public final class BaseResult<T> {
  private int code = -100;
  private String msg;
  private T data;

  public int getCode() {
    return code;
  }

  public T getData() {
    return data;
  }

  public String getMsg() {
    return msg;
  }

  public boolean isSuccess() {
    return code == 0;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setData(T t) {
    data = t;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }
}
