package com.umeng.update;

public class d extends g
{
    private static final String a_4 = d.class.getName();

    public f$a a(e request)
    {
        f response = a(request, f.class);
        return response == null ? f$a.FAIL : response.a_3;
    }

    public void a(e request, d$a listener)
    {
        try
        {
            new d$b(this, request, listener).execute(new Integer[0]);
        }
        catch (Exception exception)
        {
            b.b(a_4, "", exception);
            if (listener != null)
            {
                listener.a(f$a.FAIL);
            }
        }
    }
}
