package l.b.i.e;

import org.ejml.data.DMatrixRMaj;

public class SimpleOperations_DDRM implements l.b.i.SimpleOperations<DMatrixRMaj> {

    @Override
    public void mult(DMatrixRMaj a, DMatrixRMaj b, DMatrixRMaj result) {
        // Passes both inputs and the output to CommonOps_DDRM.mult unchanged.
        org.ejml.dense.row.CommonOps_DDRM.mult(a, b, result);
    }

}
