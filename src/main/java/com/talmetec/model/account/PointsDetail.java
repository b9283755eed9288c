/*
 * Holds one row of a points list (date, event, points text and a title flag) and two static
 * helpers that join point entries with service items by point type. Each helper walks every point
 * entry and scans all service items for an equal point type. For each match it overwrites the
 * entry's number and appends that number to the entry's number list. Only entries whose number
 * list is non-empty afterwards are returned, in input order, and they are the same, now changed,
 * objects as in the input.
 */
package com.talmetec.model.account;

import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.GetMemberServiceNumberResponse;
import com.talmetec.model.response.MemberPointsEnvelope;
import com.talmetec.model.response.MemberServiceNumberEnvelope;

import java.util.ArrayList;
import java.util.List;

public class PointsDetail {
    private String pointsDate;
    private String event;
    private String points;
    private boolean isTitle;

    public String getPointsDate() {
        return pointsDate;
    }

    public void setPointsDate(String pointsDate) {
        this.pointsDate = pointsDate;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    /**
     * Example: an entry of type A checked against items A:1, B:2, A:3 ends with number 3, the last
     * match, and gains 1 and 3 in its list; an entry that already had numbers is kept even with no
     * match.
     */
    public static List<GetMemberPointsResponse.PointListBean> getPointList(List<GetMemberPointsResponse.PointListBean> pointList, List<GetMemberServiceNumberResponse.ServiceItemBean> serviceItem) {
        List<GetMemberPointsResponse.PointListBean> pointListBeans = new ArrayList<>();
        GetMemberPointsResponse.PointListBean pointListBean;
        for (int i = 0; i < pointList.size(); i++) {
            pointListBean = pointList.get(i);
            for (int j = 0; j < serviceItem.size(); j++) {
                // The entry's point type is the receiver of equals, so an entry with a null type
                // throws NullPointerException.
                if (pointListBean.getPointType().equals(serviceItem.get(j).getPointType())) {
                    pointListBean.setNumber(serviceItem.get(j).getServiceNumber());
                    pointListBean.getNumberList().add(serviceItem.get(j).getServiceNumber());
                }
            }
            if (pointListBean.getNumberList().size() > 0) {
                pointListBeans.add(pointListBean);
            }
        }
        return pointListBeans;
    }

    public static List<MemberPointsEnvelope.PointList> pointListsGen(List<MemberPointsEnvelope.PointList> pointLists, List<MemberServiceNumberEnvelope.ServiceItem> serviceItems) {
        List<MemberPointsEnvelope.PointList> pointListBeans = new ArrayList<>();
        MemberPointsEnvelope.PointList pointListBean;
        for (int i = 0; i < pointLists.size(); i++) {
            pointListBean = pointLists.get(i);
            for (int j = 0; j < serviceItems.size(); j++) {
                // Unlike the helper above, the service item's type is the receiver here, so a
                // service item with a null type throws instead.
                if (serviceItems.get(j).getPointType().equals(pointListBean.getPointType())) {
                    pointListBean.setNumber(serviceItems.get(j).getServiceNumber());
                    pointListBean.getNumberList().add(serviceItems.get(j).getServiceNumber());
                }
            }
            if (pointListBean.getNumberList().size() > 0) {
                pointListBeans.add(pointListBean);
            }
        }
        return pointListBeans;
    }
}
