package l.b.i.e;

import org.ejml.data.DMatrixRMaj;

public class b implements l.b.i.d_2<DMatrixRMaj> {

    @Override
    public void q(DMatrixRMaj arg1, DMatrixRMaj arg2, DMatrixRMaj result) {
        // Passes both inputs and the output to CommonOps_DDRM.mult unchanged.
        org.ejml.dense.row.CommonOps_DDRM.mult(arg1, arg2, result);
    }

}
