package l.b.i.e;

import java.io.Serializable;

import l.b.e.g_2;
import l.b.e.n;
import l.b.e.y;

/**
 * Declares no serialVersionUID, so the stream identity follows the class shape.
 */
public class d_2 implements l.b.i.d_2<n>, Serializable {

    public d_2(){
        new y();
        new g_2();
    }

    @Override
    public void q(n arg1, n arg2, n result) {
        // No scratch objects are supplied; a calls b with both set to null.
        l.b.j.a.a.a(arg1, arg2, result);
    }

}
