package l.b.i.e;

public class a implements l.b.i.d_2<org.ejml.data.CMatrixRMaj> {

    @Override
    public void q(org.ejml.data.CMatrixRMaj arg1, org.ejml.data.CMatrixRMaj arg2, org.ejml.data.CMatrixRMaj result) {
        // Passes both inputs and the output to CommonOps_CDRM.mult in the same order.
        org.ejml.dense.row.CommonOps_CDRM.mult(arg1, arg2, result);
    }

}
