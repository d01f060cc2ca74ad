package l.b.i.e;

import org.ejml.data.FMatrixRMaj;

public class SimpleOperations_FDRM implements l.b.i.SimpleOperations<FMatrixRMaj> {

    @Override
    public void mult(FMatrixRMaj a, FMatrixRMaj b, FMatrixRMaj result) {
        // Passes both inputs and the output to CommonOps_FDRM.mult unchanged.
        org.ejml.dense.row.CommonOps_FDRM.mult(a, b, result);
    }

}
