package com.bluetooth.assistant.utils;

import android.app.Activity;
import androidx.lifecycle.ViewModel;
import com.bluetooth.assistant.data.OrderParams;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the purchase view models: products, order, pay and the server's pay confirm.
 * Subclasses supply all state and behaviour.
 */
public abstract class IBaseProductViewModel extends ViewModel {
  public abstract void loadProducts();

  public abstract void createOrder(int productId, int payType);

  public abstract void startPay(Activity activity, OrderParams orderParams, int requestCode);

  public abstract void queryPayResult(String orderId);

  public void setCallback(Function1<Object, Unit> callback) {}

  public void setPayCallback(Function1<Integer, Unit> callback) {}

  @Override
  public void onCleared() {
    super.onCleared();
  }
}
