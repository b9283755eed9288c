/*
 * Shows a horizontal list of campaign service plans on the Me page, fed by the activity-wide
 * liveCampaignCard data. Each update hides the card when there are no plans, or rebinds the list,
 * the "view all" link and the per-item open buttons from that update. Clicks send analytics events
 * and open web links, with any exception only printed. When the fragment is hidden, an exposure
 * event is sent with the browse time, and the start time is reset.
 */
package com.talmetec.home.page.me2.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.home.R;
import com.talmetec.home.databinding.NewMeCpmsBinding;
import com.talmetec.home.model.me.CampaignCardInfo;
import com.talmetec.home.page.HomeMainShareData;
import com.talmetec.home.page.me2.adapter.MeCPMSAdapter;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.ArrayList;

public class MeCPMSFragment extends BuddyFragment<NewMeCpmsBinding> {

  private HomeMainShareData dataBus;
  /**
   * Created once with an empty list. Each campaign update swaps its data through setNewInstance.
   */
  private final MeCPMSAdapter adapter = new MeCPMSAdapter(new ArrayList<>());

  @Override
  public int getLayoutId() {
    return R.layout.new_me_cpms;
  }

  @Override
  protected void initView() {
    dataBus = ActivityDataBus.getData(mContext, HomeMainShareData.class);
    mViewBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
    mViewBinding.rvList.setAdapter(adapter);
    // Registers btn_open so the item-child click listener set in initObserve fires for that
    // button.
    adapter.addChildClickViewIds(R.id.btn_open);
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected void initObserve() {
    dataBus.liveCampaignCard.observe(this, info -> {
      if (info == null || CodeUtils.isEmpty(info.getServicePlanInfoVOList())) {
        mViewBinding.cvCpms.setVisibility(View.GONE);
      } else {
        mViewBinding.cvCpms.setVisibility(View.VISIBLE);
        // The listener is set again on every update, so it always holds the latest info.
        // Navigation failures are caught so that the analytics event below is still sent.
        mViewBinding.viewAll.setOnClickListener(new ClickProxy(view -> {
          try {
            if (CodeUtils.isNotEmpty(info.getMorePreferentialLink())) {
              ARouterUtils.globalStartWeb("", info.getMorePreferentialLink())
                  .navigation(mContext);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          // Promotion fields come from the LiveData's current value, not from the captured info.
          // If there is no campaign, the event is sent with an empty bundle.
          CampaignCardInfo value = dataBus.liveCampaignCard.getData().getValue();
          Bundle bundle = new Bundle();
          if (value != null && value.getMktCampaign() != null) {
            bundle.putString("promotion_id", String.valueOf(value.getMktCampaign().getCampaignId()));
            bundle.putString("promotion_name", value.getMktCampaign().getCampaignName());
          }
          FirebaseC.MeMain.instance().sendClickEvent("{瀏覽更多優惠}", "按鈕", bundle);
        }));

        adapter.setNewInstance(info.getServicePlanInfoVOList());
        // position indexes info's plan list, which is the same list just given to the adapter. Any
        // exception, for example a missing campaign or link map, skips both the event and the
        // navigation.
        adapter.setOnItemChildClickListener(
            (adapter, view, position) -> {
              if (view.getId() == R.id.btn_open) {
                try {
                  CampaignCardInfo.ServicePlanInfoVOListBean.ServicePlanBean servicePlan = info.getServicePlanInfoVOList().get(position).getServicePlan();
                  Bundle bundle = new Bundle();
                  bundle.putString("offer_item_id", String.valueOf(servicePlan.getProductId()));
                  bundle.putString("offer_item_name", servicePlan.getPlanName());
                  bundle.putString("offer_item_category", "2");
                  bundle.putString("offer_item_price", String.valueOf(servicePlan.getActualRental()));
                  bundle.putString("currency", "MOP");
                  bundle.putString("promotion_id", String.valueOf(info.getMktCampaign().getCampaignId()));
                  bundle.putString("promotion_name", info.getMktCampaign().getCampaignName());
                  FirebaseC.MeMain.instance().sendClickEvent("{立即辦理}", "按鈕", bundle);

                  Integer productId = servicePlan.getProductId();
                  // The link map is keyed by the product id as a string, and a plan without an
                  // entry opens nothing.
                  String webUrl = info.getLinkMap().getString(String.valueOf(productId));
                  if (CodeUtils.isNotEmpty(webUrl)) {
                    ARouterUtils.globalStartWeb("", webUrl).navigation(mContext);
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            });
      }
    });
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // On hide, the exposure event is sent only when the list has items and a campaign exists.
    if (hidden) {
      if (CodeUtils.isNotEmpty(adapter.getData())) {
        CampaignCardInfo value = dataBus.liveCampaignCard.getData().getValue();
        if (value != null && value.getMktCampaign() != null) {
          Bundle bundle = new Bundle();
          bundle.putString("promotion_id", String.valueOf(value.getMktCampaign().getCampaignId()));
          bundle.putString("promotion_name", value.getMktCampaign().getCampaignName());
          FirebaseC.MeMain.instance().sendExposureEvent("{專屬推薦}", "列表",
              getBrowseTime(), bundle);
        }
      } else {
        // With no items, the start time is reset and no event is sent.
        openTime = System.currentTimeMillis();
      }
    } else {
      // When the fragment becomes visible, browse timing starts again from now.
      openTime = System.currentTimeMillis();
    }
  }

}
