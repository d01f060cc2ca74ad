package l.b.i.e;

import org.ejml.data.ZMatrixRMaj;

public class e_2 implements l.b.i.d_2<ZMatrixRMaj> {

    @Override
    public void q(ZMatrixRMaj arg1, ZMatrixRMaj arg2, ZMatrixRMaj result) {
        // Passes both inputs and the output to CommonOps_ZDRM.mult unchanged.
        org.ejml.dense.row.CommonOps_ZDRM.mult(arg1, arg2, result);
    }

}
