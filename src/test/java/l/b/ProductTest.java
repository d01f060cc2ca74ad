/*
 * Checks matrix products on EJML data types. The dense multiply for real and complex values, in
 * single and double precision, is checked against one hand-computed 2x2 result. The sparse CSC
 * multiply is checked for empty columns, rows summed from several columns, and a shape mismatch.
 * csc builds a sparse matrix from row, column, value triplets, and assertDense compares shape and
 * every entry exactly.
 */
package l.b;

import static org.junit.Assert.*;

import org.ejml.MatrixDimensionException;
import org.ejml.data.*;
import org.junit.Test;

public class ProductTest {

    private static DMatrixSparseCSC csc(int rows, int cols, double... rcv) {
        DMatrixSparseCSC m = new DMatrixSparseCSC(rows, cols);
        // Values are read in threes as row, column, value; entries not given stay zero.
        for (int i = 0; i < rcv.length; i += 3) m.set((int) rcv[i], (int) rcv[i + 1], rcv[i + 2]);
        return m;
    }

    private static void assertDense(double[][] want, DMatrixSparseCSC m) {
        assertEquals(want.length, m.numRows);
        assertEquals(want[0].length, m.numCols);
        for (int r = 0; r < want.length; r++)
            for (int c = 0; c < want[0].length; c++) assertEquals(want[r][c], m.get(r, c), 0);
    }

    @Test
    public void denseProductsOfEachType() {
        double[][] a = {{1, 2, 3}, {4, 5, 6}}, b = {{7, 8}, {9, 10}, {11, 12}};
        // Each entry is a row-by-column sum, for example 1*7 + 2*9 + 3*11 = 58.
        double[] ab = {58, 64, 139, 154};
        DMatrixRMaj d = new DMatrixRMaj(2, 2);
        new l.b.i.e.SimpleOperations_DDRM().mult(new DMatrixRMaj(a), new DMatrixRMaj(b), d);
        assertArrayEquals(ab, d.data, 0);

        FMatrixRMaj f = new FMatrixRMaj(2, 2);
        new l.b.i.e.SimpleOperations_FDRM().mult(new FMatrixRMaj(2, 3, true, 1, 2, 3, 4, 5, 6),
                new FMatrixRMaj(3, 2, true, 7, 8, 9, 10, 11, 12), f);
        assertArrayEquals(new float[]{58, 64, 139, 154}, f.data, 0);

        // (1+i, 2, 3; 4, 5+i, 6) x (7+i, 8; 9, 10; 11, 12), interleaved re/im
        float[] ca = {1, 1, 2, 0, 3, 0, 4, 0, 5, 1, 6, 0}, cb = {7, 1, 8, 0, 9, 0, 10, 0, 11, 0, 12, 0};
        // First entry: (1+i)(7+i) = 6+8i, plus 2*9 and 3*11, gives 57+8i.
        float[] cab = {57, 8, 64, 8, 139, 13, 154, 10};
        CMatrixRMaj c = new CMatrixRMaj(2, 2);
        new l.b.i.e.SimpleOperations_CDRM().mult(new CMatrixRMaj(2, 3, true, ca), new CMatrixRMaj(3, 2, true, cb), c);
        assertArrayEquals(cab, c.data, 0);

        double[] za = new double[12], zb = new double[12], zab = new double[8];
        // The double-precision complex case reuses the float data, which converts exactly.
        for (int i = 0; i < 12; i++) { za[i] = ca[i]; zb[i] = cb[i]; }
        for (int i = 0; i < 8; i++) zab[i] = cab[i];
        ZMatrixRMaj z = new ZMatrixRMaj(2, 2);
        new l.b.i.e.SimpleOperations_ZDRM().mult(new ZMatrixRMaj(2, 3, true, za), new ZMatrixRMaj(3, 2, true, zb), z);
        assertArrayEquals(zab, z.data, 0);
    }

    @Test
    public void sparseProductWithEmptyColumns() {
        // A = (1 0 2; 0 0 3; 4 0 0), B = (1 0 0; 5 0 0; 0 0 2): column 1 of each is empty
        DMatrixSparseCSC a = csc(3, 3, 0, 0, 1, 2, 0, 4, 0, 2, 2, 1, 2, 3);
        // B's 5 sits in row 1 and meets A's empty column 1, so C's column 0 is just A's column 0,
        // and C's column 2 is twice A's column 2; the 1x1 output ends up 3x3 with four stored
        // entries.
        DMatrixSparseCSC b = csc(3, 3, 0, 0, 1, 1, 0, 5, 2, 2, 2);
        DMatrixSparseCSC c = new DMatrixSparseCSC(1, 1);
        new l.b.i.e.SimpleOperations_DSCC().mult(a, b, c);
        assertDense(new double[][]{{1, 0, 4}, {0, 0, 6}, {4, 0, 0}}, c);
        assertEquals(4, c.nz_length);
    }

    @Test
    public void sparseProductAccumulatesRepeatedRows() {
        // (1 2; 3 4) x (5; 6): both columns of A hit rows 0 and 1
        DMatrixSparseCSC c = new DMatrixSparseCSC(2, 1);
        l.b.j.a.CommonOps_DSCC.mult(csc(2, 2, 0, 0, 1, 0, 1, 2, 1, 0, 3, 1, 1, 4), csc(2, 1, 0, 0, 5, 1, 0, 6), c);
        // 17 = 1*5 + 2*6 and 39 = 3*5 + 4*6; both columns add into the same row, yet each row is
        // stored once, hence two nonzeros.
        assertDense(new double[][]{{17}, {39}}, c);
        assertEquals(2, c.nz_length);
    }

    @Test
    public void sparseShapeMismatchThrowsAndLeavesOutput() {
        DMatrixSparseCSC c = csc(4, 4, 3, 3, 9);
        try {
            // The inner sizes differ, 3 columns against 2 rows, so mult throws and c keeps its 4x4
            // shape and its 9.
            l.b.j.a.CommonOps_DSCC.mult(new DMatrixSparseCSC(2, 3), new DMatrixSparseCSC(2, 2), c);
            fail();
        } catch (MatrixDimensionException expected) {
        }
        assertDense(new double[][]{{0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 9}}, c);
    }
}
