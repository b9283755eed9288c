package com.obvalin.teatalk.core;

import com.dalnetix.cinclientsocial.CinTracer;
import com.obvalin.enterprise.addin.log.Trace;

/**
 * The core process's tracer of the CIN client: information and warnings go to the SDK log.
 */
public class CinClientTracer extends CinTracer
{
    @Override
    public void info(String news)
    {
        info(news, null);
    }

    @Override
    public void info(String news, Object obj)
    {
        Trace.F(obj != null ? news + " " + obj : news);
    }

    @Override
    public void warn(String news)
    {
        warn(news, null);
    }

    @Override
    public void warn(String news, Object obj)
    {
        Trace.F("[WARN] " + (obj != null ? news + " " + obj : news));
    }
}
