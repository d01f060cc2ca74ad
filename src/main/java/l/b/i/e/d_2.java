package l.b.i.e;

import java.io.Serializable;

import org.ejml.data.DGrowArray;
import org.ejml.data.DMatrixSparseCSC;
import org.ejml.data.IGrowArray;

/**
 * Declares no serialVersionUID, so the stream identity follows the class shape.
 */
public class d_2 implements l.b.i.d_2<DMatrixSparseCSC>, Serializable {

    public d_2(){
        new IGrowArray();
        new DGrowArray();
    }

    @Override
    public void q(DMatrixSparseCSC arg1, DMatrixSparseCSC arg2, DMatrixSparseCSC result) {
        // No scratch objects are supplied; a calls b with both set to null.
        l.b.j.a.a.a(arg1, arg2, result);
    }

}
