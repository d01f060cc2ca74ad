package l.b.i.e;

public class SimpleOperations_CDRM implements l.b.i.SimpleOperations<org.ejml.data.CMatrixRMaj> {

    @Override
    public void mult(org.ejml.data.CMatrixRMaj a, org.ejml.data.CMatrixRMaj b, org.ejml.data.CMatrixRMaj result) {
        // Passes both inputs and the output to CommonOps_CDRM.mult in the same order.
        org.ejml.dense.row.CommonOps_CDRM.mult(a, b, result);
    }

}
