package l.b.j.a;

import javax.annotation.Nullable;

import l.b.c;
import l.b.d_2;
import l.b.e.g_2;
import l.b.e.n;
import l.b.e.y;

public class a {

    public static void a(n a, n b, n c) {
        b(a, b, c, null, null);
    }

    public static void b(
            n a, n b, n c, @Nullable y scratch0, @Nullable g_2 scratch1) {
        // The check runs before c is touched, so a mismatch leaves c unchanged.
        if (a.f != b.e) {
            throw new c("Inconsistent matrix shapes. " + d_2.g(a, b));
        }

        // Runs before the kernel, which then writes into c.
        c.v(a.e, b.f);

        l.b.j.a.b.a.a(a, b, c, scratch0, scratch1);
    }

}
