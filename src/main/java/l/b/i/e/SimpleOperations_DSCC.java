package l.b.i.e;

import java.io.Serializable;

import org.ejml.data.DMatrixSparseCSC;

/**
 * Declares no serialVersionUID, so the stream identity follows the class shape.
 */
public class SimpleOperations_DSCC implements l.b.i.SimpleOperations<DMatrixSparseCSC>, Serializable {

    @Override
    public void mult(DMatrixSparseCSC a, DMatrixSparseCSC b, DMatrixSparseCSC result) {
        // No scratch objects are supplied; mult passes null for both.
        l.b.j.a.CommonOps_DSCC.mult(a, b, result);
    }

}
