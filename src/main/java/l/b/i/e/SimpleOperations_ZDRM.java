package l.b.i.e;

import org.ejml.data.ZMatrixRMaj;

public class SimpleOperations_ZDRM implements l.b.i.SimpleOperations<ZMatrixRMaj> {

    @Override
    public void mult(ZMatrixRMaj a, ZMatrixRMaj b, ZMatrixRMaj result) {
        // Passes both inputs and the output to CommonOps_ZDRM.mult unchanged.
        org.ejml.dense.row.CommonOps_ZDRM.mult(a, b, result);
    }

}
