package l.b.j.a.b;

import javax.annotation.Nullable;

import l.b.d_2;
import l.b.e.g_2;
import l.b.e.n;
import l.b.e.y;

public class a {

    public static void a(
            n a, n b, n c, @Nullable y scratch0, @Nullable g_2 scratch1) {
        double[] x = d_2.a(scratch1, a.e);
        int[] flags = d_2.c(scratch0, a.e, a.e);

        // This is only a starting size; the append path requests more when c.c fills.
        int nnz = a.b + b.b;

        c.c(nnz, false);
        c.g = false;
        c.b = 0;

        int bi0, bi1;
        int ci = 0;
        bi1 = b.d[0];
        for (int i = 1; i <= b.f; i++) {
            bi0 = bi1;
            bi1 = b.d[i];

            int istart = i - 1;

            // Set before any append, so an i with no entries gets an empty range.
            c.d[i] = c.b;

            if (bi0 == bi1) {
                continue;
            }

            ci = bi0;
            while (ci < bi1) {
                // The mark is i, which rises on every pass, so earlier flags stay below it and
                // never need clearing.
                b(a, b.c[ci], b.a[ci], c, istart + 1, x, flags);
                ci++;
            }

            // copy the accumulated values into the entries just added
            for (int j = c.d[istart], ste = c.d[istart + 1]; j < ste; j++) {
                // Also relies on c.d[0] being set before this call.
                c.a[j] = x[c.c[j]];
            }
        }

    }

    public static void b(
            n a,
            int i,
            double scale,
            n out,
            int mark,
            double[] x,
            int[] flags) 
            {
        int t0, t1;

        t0 = a.d[i];
        t1 = a.d[i + 1];

        for (int j = t0, A; j < t1; j++) {
            A = a.c[j];
            // This requires flags to start below 1; the first hit on A for this mark assigns x[A],
            // so x is never cleared.
            if (flags[A] < mark) {
                int ne = out.b;

                if (ne >= out.c.length) {
                    // The argument ne*2+1 is nonzero even when ne is 0 (0 gives 1, 3 gives 7).
                    out.c(ne * 2 + 1, true);
                }

                flags[A] = mark;
                out.c[ne] = A;
                ne++;
                out.b = ne;
                // Updated on every append, so it always holds the current end of range mark.
                out.d[mark] = ne;
                x[A] = a.a[j] * scale;
            } else {
                x[A] += a.a[j] * scale;
            }
        }
    }

}
