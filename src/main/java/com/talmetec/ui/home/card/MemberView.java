/*
 * Renders the member card: member id, points-expiry text and per-type point balances, inside a
 * swipe layout whose menu holds a remove action. The constructor inflates the layout into the
 * given parent and binds the views. setMemberInfo fills the whole card from a points response, and
 * updateMemberPoints refreshes only the balances. Both route each point entry by its type string
 * to one of three private setters, which append the localized unit text. Call destroy last.
 */
package com.talmetec.ui.home.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talmetec.R;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.widget.SwipeMenuLayout;

import java.util.List;

public class MemberView {
    /**
     * Matched with case-sensitive equals against each entry's point type. An entry of any other
     * type is ignored.
     */
    private static final String mobilePointsType = "Mobile";
    private static final String fixedLinePointsType = "Fixed Line";
    private static final String internetPointsType = "Internet";
    @BindView(R.id.tv_member_id)
    TextView memberId;
    @BindView(R.id.tv_member_level)
    TextView memberLevel;
    @BindView(R.id.tv_member_active_time)
    TextView activeTime;
    @BindView(R.id.tv_member_mobile_point)
    TextView mobilePoint;
    @BindView(R.id.tv_member_fixed_line_point)
    TextView fixedLinePoint;
    @BindView(R.id.tv_member_internet_point)
    TextView internetPoint;
    @BindView(R.id.tv_member_remove)
    TextView deleteView;
    @BindView(R.id.rl_home_member)
    LinearLayout memberCard;
    @BindView(R.id.home_member_view)
    SwipeMenuLayout memberLayout;
    private Unbinder unbinder;
    private Context context;


    public MemberView(Context context, ViewGroup viewGroup) {
        // Inflating into a passed parent attaches the layout and returns the parent, so binding
        // searches the whole parent for these ids.
        View root = LayoutInflater.from(context).inflate(R.layout.item_home_member, viewGroup);
        unbinder = ButterKnife.bind(this, root);
        this.context = context;

    }

    public void setDeleteClickListener(View.OnClickListener clickListener) {
        deleteView.setOnClickListener(clickListener);
    }

    public void setCardClicked(View.OnClickListener clickListener) {
        memberCard.setOnClickListener(clickListener);
    }


    /**
     * Releases the bound views only. The context stays referenced, and setters called after this
     * throw because their views are null.
     */
    public void destroy() {
        unbinder.unbind();
    }

    /**
     * Collapses the swipe menu with quickClose first, then removes the card from the layout with
     * GONE.
     */
    public void disable() {
        memberLayout.quickClose();
        memberLayout.setVisibility(View.GONE);
    }

    public void enable() {
        memberLayout.setVisibility(View.VISIBLE);
    }

    public void setMemberId(String memberId) {
        this.memberId.setText(memberId);
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel.setText(memberLevel);
    }

    public void setActiveTime(String Time) {
        this.activeTime.setText(Time);
    }

    private void setMemberMobilePoints(String mobilePoints) {
        this.mobilePoint.setText(mobilePoints);
    }

    private void setMemberFixedLinePoints(String fixedLinePoints) {
        this.fixedLinePoint.setText(fixedLinePoints);

    }

    private void setMemberInternetPoints(String internetPoints) {
        this.internetPoint.setText(internetPoints);

    }

    /**
     * response must be non-null. A null point list skips the balances, but the member id and
     * expiry are still set. A type missing from the list leaves its old text in place. For
     * example, a Mobile entry with balance 120 shows 120 followed by the unit string.
     */
    public void setMemberInfo(GetMemberPointsResponse response) {
        if (response.getPointObjectList() != null) {
            for (GetMemberPointsResponse.PointListBean pointListBean : response.getPointObjectList()) {
                if (mobilePointsType.equals(pointListBean.getPointType())) {
                    setMemberMobilePoints(pointListBean.getPointBalance() + context.getString(R.string.msg_home_member_unit_points));
                } else if (fixedLinePointsType.equals(pointListBean.getPointType())) {
                    setMemberFixedLinePoints(pointListBean.getPointBalance() + context.getString(R.string.msg_home_member_unit_points));
                } else if (internetPointsType.equals(pointListBean.getPointType())) {
                    setMemberInternetPoints(pointListBean.getPointBalance() + context.getString(R.string.msg_home_member_unit_points));
                }
            }
        }
        setMemberId(response.getMemberId());
        // The active-time view shows the points expiry date from the response.
        setActiveTime(response.getPointExpiryDate());
    }


    /**
     * Uses the same type matching as setMemberInfo but leaves the member id and expiry untouched.
     * A null list changes nothing.
     */
    public void updateMemberPoints(List<GetMemberPointsResponse.PointListBean> pointList) {
        if (pointList != null) {
            for (GetMemberPointsResponse.PointListBean pointListBean : pointList) {
                if (mobilePointsType.equals(pointListBean.getPointType())) {
                    setMemberMobilePoints(pointListBean.getPointBalance() + context.getString(R.string.msg_home_member_unit_points));
                } else if (fixedLinePointsType.equals(pointListBean.getPointType())) {
                    setMemberFixedLinePoints(pointListBean.getPointBalance() + context.getString(R.string.msg_home_member_unit_points));
                } else if (internetPointsType.equals(pointListBean.getPointType())) {
                    setMemberInternetPoints(pointListBean.getPointBalance() + context.getString(R.string.msg_home_member_unit_points));
                }
            }
        }
    }

}
