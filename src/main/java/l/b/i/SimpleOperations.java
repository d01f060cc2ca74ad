/*
 * Typed matrix operation; implementations multiply a by b into c.
 */
package l.b.i;

import org.ejml.data.Matrix;

public interface SimpleOperations<T extends Matrix> {

    void mult(T a, T b, T c);

}
