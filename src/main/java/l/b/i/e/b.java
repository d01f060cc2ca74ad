package l.b.i.e;

import l.b.e.m_2;

public class b implements l.b.i.d_2<m_2> {

    @Override
    public void q(m_2 arg1, m_2 arg2, m_2 result) {
        // Passes both inputs and the output to l.b.f.b.b.i unchanged.
        l.b.f.b.b.i(arg1, arg2, result);
    }

}
