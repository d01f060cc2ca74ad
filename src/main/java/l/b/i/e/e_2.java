package l.b.i.e;

import l.b.e.f0;

public class e_2 implements l.b.i.d_2<f0> {

    @Override
    public void q(f0 arg1, f0 arg2, f0 result) {
        // Passes both inputs and the output to l.b.f.b.d_2.b unchanged.
        l.b.f.b.d_2.b(arg1, arg2, result);
    }

}
