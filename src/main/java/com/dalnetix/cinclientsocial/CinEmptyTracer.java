/*
 * Gives every CinTracer method an empty body, so calls through this tracer have no effect.
 */
package com.dalnetix.cinclientsocial;

public class CinEmptyTracer extends CinTracer
{
	@Override
	public void info(String news)
	{

	}

	@Override
	public void info(String news, Object obj)
	{

	}

	@Override
	public void warn(String news)
	{

	}

	@Override
	public void warn(String news, Object obj)
	{

	}

}
