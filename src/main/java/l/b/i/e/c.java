package l.b.i.e;

import l.b.e.v;

public class c implements l.b.i.d_2<v> {

    @Override
    public void q(v arg1, v arg2, v result) {
        // Passes both inputs and the output to l.b.f.b.c.b unchanged.
        l.b.f.b.c.b(arg1, arg2, result);
    }

}
