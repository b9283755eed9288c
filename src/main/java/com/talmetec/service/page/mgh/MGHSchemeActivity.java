/*
 * Shows a centred loading spinner while it obtains a member-bound link, opens that link in an
 * external browser, and then closes itself. initView builds the presenter on the activity's shared
 * data and watches that data's message for errors. If the live app config already holds a member
 * id, it asks the presenter straight away. Otherwise it sends a "getMemberInfo" event to Flutter
 * and waits for a "getMemberInfo" event to come back through its registered listener. The
 * presenter answers through loadWebView. The listener is unregistered in onDestroy.
 */
package com.talmetec.service.page.mgh;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.R;
import com.talmetec.common.base.BuddyActivity;
import com.talmetec.common.databinding.CommonActivitySchemeBinding;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.flutter.FlutterManage;
import com.talmetec.common.model.member.MemberInfoContent;
import com.talmetec.common.view.BuddyLoadingView;
import com.talmetec.service.presenter.MGHPresenter;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.ListenerRemover;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.util.HashMap;

public class MGHSchemeActivity extends BuddyActivity<CommonActivitySchemeBinding> implements MGHPresenter.View {
	ListenerRemover remover;
	private MGHPresenter presenter;
	ActivityDataBus.ActivityShareData shareData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		//出现动画
		overridePendingTransition(R.anim.common_loading_alpha_to_up, R.anim.common_loading_alpha_to_down);
		//屏蔽用户点击取消
		this.setFinishOnTouchOutside(false);
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.common_activity_scheme;
	}

	@Override
	protected void initView() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		mViewBinding.root.addView(new BuddyLoadingView(this), params);
		// The shared data has to be fetched before the presenter is built and before the observer
		// below, because both use it.
		shareData = ActivityDataBus.getData(mContext, ActivityDataBus.ActivityShareData.class);

		presenter = new MGHPresenter(this, shareData);
		// Any non-null message ends this screen: the message is shown and then the activity
		// finishes.
		shareData.msgText.observe(this, data -> {
			if (data != null) {
				showMessage(data.getValue().getMessage());
				finish();
			}
		});
		EventListener listener = (name, arguments) -> {
			switch (name) {
				case "getMemberInfo":
					// With no arguments, the presenter is called with no member id, so it skips
					// login and loads the plain link with no token.
					if (arguments == null || arguments.keySet().size() == 0) {
						presenter.getTokenLink(null, null);
					} else {
						// The argument map goes through a JSON string round trip so it can be
						// bound to MemberInfoContent.
						MemberInfoContent memberInfoContent = JSON.parseObject(JSON.toJSONString(arguments), MemberInfoContent.class);
						AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
						// The config's service number goes into the presenter's phone parameter.
						presenter.getTokenLink(appConfig.getServiceNo(), memberInfoContent.getMemberId());
					}

					break;
				default:
					break;
			}
		};
		// The listener is registered before the event is sent below. The remover is kept so
		// onDestroy can unregister it.
		this.remover = FlutterManage.getInstance().initListener("getMemberInfo", listener);
		AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
		// With no config, no request is made. The listener is still removed in onDestroy.
		if (appConfig == null) {
			finish();
			return;
		}
		// With no local member id, Flutter is asked for it, and the listener above continues the
		// flow.
		if (CodeUtils.isEmpty(appConfig.getMemberId())) {
			FlutterManage.getInstance().sendEvent("getMemberInfo", new HashMap<>());
		} else {
			presenter.getTokenLink(appConfig.getServiceNo(), appConfig.getMemberId());
		}

	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initObserve() {
	}

	@Override
	protected int delayedFinishBefore() {
		return 0;
	}

	@Override
	public void finish() {
		super.finish();
		// Passing zero for both animations turns off the exit transition that super.finish would
		// otherwise play.
		overridePendingTransition(0, 0);
	}

	/**
	 * An empty url skips the launch. In every case the activity finishes at the end.
	 */
	public void startOutWeb(String url) {
		if (CodeUtils.isNotEmpty(url)) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);  //调起手机应用
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			// The chooser is only started when some installed app can handle ACTION_VIEW for this
			// Uri.
			if (intent.resolveActivity(BuddyApplication.getInstance().getPackageManager()) != null) {  //存在符合上述意图的应用才打开外部应用
				intent.resolveActivity(BuddyApplication.getInstance().getPackageManager());
				startActivity(Intent.createChooser(intent, GR.string.buddyCommon_hintSelectBrowser));
			} else {
				// Sets a failure message on the shared data. The activity still finishes below.
				shareData.msgText.setToastMsg(GR.string.buddyCommon_tipGoOutWebFail);
			}
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		// The remover is null if initView never ran.
		if (this.remover != null) {
			this.remover.remove();
		}
		super.onDestroy();
	}

	@Override
	public void loadWebView(String url, String token, String memberId) {
		if (CodeUtils.isNotEmpty(token)) {
			url += "/token/" + token;
		}
		startOutWeb(url);
	}
}
