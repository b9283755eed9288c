/*
 * Routes content-style calls straight to an in-process BaseProvider rather than through a
 * ContentResolver. Each static method finds the provider by the URI's encoded authority, using the
 * CoreContext singleton, and forwards its arguments unchanged. When CoreContext has no instance,
 * or holds no provider for that authority, reads return null, counts return 0, and execSQL and
 * fastInsert do nothing, so callers must handle those results.
 */
package com.obvalin.teatalkavsdk.content;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalkavsdk.SDKApp;
import com.obvalin.teatalkavsdk.guagua.database.provider.BaseProvider;

import android.database.sqlite.SQLiteStatement;

public class InnerProvider{
	
	/**
	 * Callback for fastInsert that receives the statement compiled from the caller's SQL and binds
	 * and executes it as many times as it needs.
	 */
	public interface IFastInsert
	{
		public void onBind(SQLiteStatement sqlite);
	}
	
	public static Cursor query(Uri uri,
			String[] projection,
			String selection,
			String[] selectionArgs,
			String sortOrder)
	{
		BaseProvider provider = findProvider(uri);
		if(provider != null)
		{
			return provider.query(uri, projection, selection, selectionArgs, sortOrder);
		}
		return null;
	}
	public static int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) 
	{
		BaseProvider provider = findProvider(uri);
		if(provider != null)
		{
			return provider.update(uri, values, selection, selectionArgs);
		}
		return 0;
	}
	
	public static Uri insert(Uri uri, ContentValues values)
	{
		BaseProvider provider = findProvider(uri);
		if(provider != null)
		{
			return provider.insert(uri, values);
		}
		return null;
	}
	
	public static int delete(Uri uri, String selection, String[] selectionArgs) 
	{
		BaseProvider provider = findProvider(uri);
		if(provider != null)
		{
			return provider.delete(uri, selection, selectionArgs);
		}
		return 0;
	}

	public static void execSQL(Uri uri, String sql) 
	{
		BaseProvider provider = findProvider(uri);
		if(provider != null)
		{
			provider.execSQL(sql);
		}
	}
	
	public static void fastInsert(Uri uri, String sql, IFastInsert inter)
	{
		BaseProvider provider = findProvider(uri);
		if(provider != null)
		{
			provider.fastInsert(sql,inter);
		}
	}
	
	public static int bulkInsert(Uri uri, ContentValues[] values)
	{
		BaseProvider provider = findProvider(uri);
		if(provider != null)
		{
			return provider.bulkInsert(uri, values);
		}
		return 0;
	}
	
	public static Cursor rawQuery(Uri uri,String sql)
	{
		BaseProvider provider = findProvider(uri);
		if(provider != null)
		{
			return provider.rawQuery(sql);
		}
		return null;
	}
	
	/**
	 * Looks up by the encoded authority, so percent-escapes in the authority are not decoded
	 * first; returns null while CoreContext has no instance.
	 */
	private static  BaseProvider findProvider(Uri uri)
	{
		CoreContext service =CoreContext.getInstance();
		if(service == null)
		{
			return null;
		}
		return service.getProver(uri.getEncodedAuthority());
	}
	public static boolean local_query()
	{
		return SDKApp.app().is_service();
	}
}
