package l.b.i.e;

public class a implements l.b.i.d_2<l.b.e.d_2> {

    @Override
    public void q(l.b.e.d_2 arg1, l.b.e.d_2 arg2, l.b.e.d_2 result) {
        // Passes both inputs and the output to l.b.f.b.a.b in the same order.
        l.b.f.b.a.b(arg1, arg2, result);
    }

}
