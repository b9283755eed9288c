/*
 * Resolves a host name to its IP address strings, either directly or through a cold Observable
 * that runs the blocking lookup on subscription, emits one list, then completes.
 */
package com.talmetec.utils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class DnsUtil {

	public static Observable<List<String>> parseUrlToIp(final String host) {
		return Observable.create(new ObservableOnSubscribe<List<String>>() {
			@Override
			public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
				emitter.onNext(DnsUtil.parseHostToIp(host));
				emitter.onComplete();
			}
		});
	}

	/**
	 * Returns an empty list, never null, when the host cannot be resolved. The lookup blocks the
	 * calling thread.
	 */
	public static List<String> parseHostToIp(String host) {
		List<String> ips = new ArrayList<>();
		try {
			InetAddress[] addresses = InetAddress.getAllByName(host);
			if (addresses != null && addresses.length > 0) {
				for (InetAddress address : addresses) {
					ips.add(address.getHostAddress());
				}
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return ips;
	}
}
