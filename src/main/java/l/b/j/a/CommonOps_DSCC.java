/*
 * Checks that a's column count equals b's row count, sizes c to a.numRows by b.numCols, then hands
 * the sparse product to ImplSparseSparseMult_DSCC.
 */
package l.b.j.a;

import javax.annotation.Nullable;

import org.ejml.MatrixDimensionException;
import org.ejml.UtilEjml;
import org.ejml.data.DGrowArray;
import org.ejml.data.DMatrixSparseCSC;
import org.ejml.data.IGrowArray;

public class CommonOps_DSCC {

    public static void mult(DMatrixSparseCSC a, DMatrixSparseCSC b, DMatrixSparseCSC c) {
        // Null scratch arrays make the implementation allocate its own work arrays.
        mult(a, b, c, null, null);
    }

    public static void mult(
            DMatrixSparseCSC a, DMatrixSparseCSC b, DMatrixSparseCSC c, @Nullable IGrowArray scratch0, @Nullable DGrowArray scratch1) {
        if (a.numCols != b.numRows) {
            throw new MatrixDimensionException("Inconsistent matrix shapes. " + UtilEjml.stringShapes(a, b));
        }

        // The implementation writes c.col_idx up to b.numCols, so c is reshaped first.
        c.reshape(a.numRows, b.numCols);

        l.b.j.a.b.ImplSparseSparseMult_DSCC.mult(a, b, c, scratch0, scratch1);
    }

}
