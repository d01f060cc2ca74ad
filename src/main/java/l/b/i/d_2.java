package l.b.i;

import org.ejml.data.Matrix;

public interface d_2<T extends Matrix> {

    void q(T a, T b, T c);

}
