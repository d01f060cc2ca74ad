// Stand-in for the Oppo push SDK (com.heytap.mcssdk), which no registry serves; names shrunk as the project calls them.
package com.heytap.mcssdk.e;

import com.heytap.mcssdk.h.f_2;

import java.util.List;

/**
 * The push callback. k receives the register result (code, register id); the others receive the
 * results of calls the project does not make.
 */
public interface b {
    void k(int code, String registerId);

    void a(int code, List<f_2> list);

    void b(int code, String s);

    void c(int code, List<f_2> list);

    void d(int code, int status);

    void e(int code, int status);

    void f(int code, List<f_2> list);

    void g(int code, List<f_2> list);

    void h(int code, List<f_2> list);

    void i(int code);

    void j(int code, List<f_2> list);

    void l(int code, List<f_2> list);

    void m(int code, List<f_2> list);

    void n(int code, List<f_2> list);
}
