/*
 * Computes c = a times b one column of b at a time. For each nonzero of that column, multAddColA
 * scales the matching column of a into the dense accumulator x and appends each newly touched row
 * to c. The column's values are then copied out of x. flags records which rows already belong to
 * the current column.
 */
package l.b.j.a.b;

import javax.annotation.Nullable;

import org.ejml.UtilEjml;
import org.ejml.data.DGrowArray;
import org.ejml.data.DMatrixSparseCSC;
import org.ejml.data.IGrowArray;

public class ImplSparseSparseMult_DSCC {

    public static void mult(
            DMatrixSparseCSC a, DMatrixSparseCSC b, DMatrixSparseCSC c, @Nullable IGrowArray scratch0, @Nullable DGrowArray scratch1) {
        double[] x = UtilEjml.adjust(scratch1, a.numRows);
        // The third argument zeroes the first a.numRows flags, so every row starts below the
        // smallest mark, 1.
        int[] flags = UtilEjml.adjust(scratch0, a.numRows, a.numRows);

        // This is only a starting size; the append path requests more when c.nz_rows fills.
        int nnz = a.nz_length + b.nz_length;

        c.growMaxLength(nnz, false);
        // Rows are appended in the order they are first touched, not sorted.
        c.indicesSorted = false;
        c.nz_length = 0;

        int bi0, bi1;
        int ci = 0;
        bi1 = b.col_idx[0];
        for (int i = 1; i <= b.numCols; i++) {
            bi0 = bi1;
            bi1 = b.col_idx[i];

            int istart = i - 1;

            // This is set before any work, so an empty column of b still ends where it starts.
            c.col_idx[i] = c.nz_length;

            if (bi0 == bi1) {
                continue;
            }

            ci = bi0;
            while (ci < bi1) {
                // Example: a b column holds 2.0 at row 0 and 3.0 at row 2, a's column 0 holds 4.0
                // at row 1, and a's column 2 holds 5.0 at row 1 and 1.0 at row 3; c then gets row
                // 1 = 8+15 = 23 and row 3 = 3.
                multAddColA(a, b.nz_rows[ci], b.nz_values[ci], c, istart + 1, x, flags);
                ci++;
            }

            // copy the accumulated values into the entries just added
            for (int j = c.col_idx[istart], ste = c.col_idx[istart + 1]; j < ste; j++) {
                // Also relies on c.col_idx[0] being set before this call.
                c.nz_values[j] = x[c.nz_rows[j]];
            }
        }

    }

    public static void multAddColA(
            DMatrixSparseCSC a,
            int i,
            double scale,
            DMatrixSparseCSC out,
            int mark,
            double[] x,
            int[] flags) 
            {
        int t0, t1;

        t0 = a.col_idx[i];
        t1 = a.col_idx[i + 1];

        for (int j = t0, A; j < t1; j++) {
            A = a.nz_rows[j];
            // Marks rise with each output column, so flags left from earlier columns count as
            // unseen here.
            if (flags[A] < mark) {
                int ne = out.nz_length;

                if (ne >= out.nz_rows.length) {
                    // Values are preserved; a full array of length 7 grows to 15.
                    out.growMaxLength(ne * 2 + 1, true);
                }

                flags[A] = mark;
                out.nz_rows[ne] = A;
                ne++;
                out.nz_length = ne;
                // Keeps the current column's end up to date after each append.
                out.col_idx[mark] = ne;
                // Assignment, not +=, discards any x value left from an earlier column.
                x[A] = a.nz_values[j] * scale;
            } else {
                x[A] += a.nz_values[j] * scale;
            }
        }
    }

}
