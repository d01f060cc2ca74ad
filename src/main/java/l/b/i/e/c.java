package l.b.i.e;

import org.ejml.data.FMatrixRMaj;

public class c implements l.b.i.d_2<FMatrixRMaj> {

    @Override
    public void q(FMatrixRMaj arg1, FMatrixRMaj arg2, FMatrixRMaj result) {
        // Passes both inputs and the output to CommonOps_FDRM.mult unchanged.
        org.ejml.dense.row.CommonOps_FDRM.mult(arg1, arg2, result);
    }

}
