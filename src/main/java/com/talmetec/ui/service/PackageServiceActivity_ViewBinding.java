/*
 * Binds PackageServiceActivity's views to their layout ids. The constructor looks up the two
 * lists, the banner, the two labels and the refresh layout in the given root and fails if any one
 * is missing, and it sends banner clicks through a debouncing listener to onBannerClick. unbind
 * clears each of these fields and the banner listener, and throws IllegalStateException if it is
 * called a second time.
 */
package com.talmetec.ui.service;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PackageServiceActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
	private PackageServiceActivity target;

	private View ivBannerView;

	@UiThread
	public PackageServiceActivity_ViewBinding(PackageServiceActivity target) {
		// With no root given, the activity window's decor view is searched.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PackageServiceActivity_ViewBinding(final PackageServiceActivity target, View source) {
		super(target, source);

		this.target = target;

		target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'serviceList'", RecyclerView.class);
		View view = Utils.findRequiredView(source, R.id.iv_banner, "field 'iv_banner' and method 'onBannerClick'");
		target.iv_banner = Utils.castView(view, R.id.iv_banner, "field 'iv_banner'", AppCompatImageView.class);
		// The banner view is kept so that unbind can remove its click listener.
		ivBannerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBannerClick();
			}
		});
		target.tv_internet = Utils.findRequiredViewAsType(source, R.id.tv_internet, "field 'tv_internet'", TextView.class);
		target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
		target.rv_service_list_internet = Utils.findRequiredViewAsType(source, R.id.rv_service_list_internet, "field 'rv_service_list_internet'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	public void unbind() {
		PackageServiceActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target first makes any later unbind call fail the null check above.
		this.target = null;

		target.serviceList = null;
		target.iv_banner = null;
		target.tv_internet = null;
		target.tv_mobile = null;
		target.rv_service_list_internet = null;
		target.refreshLayout = null;

		ivBannerView.setOnClickListener(null);
		ivBannerView = null;

		super.unbind();
	}
}
