// Stand-in for the Oppo push SDK (com.heytap.mcssdk), which no registry serves; the result
// callbacks the project leaves empty keep their shrunk names.
package com.heytap.mcssdk.callback;

import com.heytap.mcssdk.mode.SubscribeResult;

import java.util.List;

/**
 * The push callback. onRegister receives the register result (code, register id); the others
 * receive the results of calls the project does not make.
 */
public interface PushCallback {
    void onRegister(int code, String registerId);

    void a(int code, List<SubscribeResult> list);

    void b(int code, String s);

    void c(int code, List<SubscribeResult> list);

    void d(int code, int status);

    void e(int code, int status);

    void f(int code, List<SubscribeResult> list);

    void g(int code, List<SubscribeResult> list);

    void h(int code, List<SubscribeResult> list);

    void i(int code);

    void j(int code, List<SubscribeResult> list);

    void l(int code, List<SubscribeResult> list);

    void m(int code, List<SubscribeResult> list);

    void n(int code, List<SubscribeResult> list);
}
