/*
 * Response model on top of BaseResponse whose entries are built by the nested bean's constructor
 * from a ticket record and a shop record. The list itself has a getter but no setter in this
 * class.
 */
package com.talmetec.model.json.response;

import com.talmetec.common.model.ticket.ShopTicketsContent;

import java.util.List;

/**
 * The ticket types of a shop's queue. Each entry flattens one ticket and the shop it belongs to.
 */
public class QSTicketTypeResponse extends BaseResponse {

	private List<TicketListBean> ticketList;

	public List<TicketListBean> getTicketList() {
		return ticketList;
	}

	public static class TicketListBean {

		private String ticketType;
		private String shopId;
		private String periodEnd;
		private String desc;
		private String periodStart;
		private String maxPushUnit;
		private String minPushUnit;

		/**
		 * Takes the ticket's id as ticketType and its name as desc, and takes shopId and both
		 * period bounds from the shop record, so every entry built with the same shop shares one
		 * period. Neither argument may be null. maxPushUnit and minPushUnit are not assigned here.
		 */
		public TicketListBean(ShopTicketsContent.TicketInfoBean ticketInfoBeans, ShopTicketsContent.ShopInfoBean shopInfoBean) {
			this.shopId = shopInfoBean.getShopId();
			this.desc = ticketInfoBeans.getTicketName();
			this.periodStart = shopInfoBean.getTicketStart();
			this.periodEnd = shopInfoBean.getTicketEnd();
			this.ticketType = ticketInfoBeans.getTicketId();
		}

		public String getTicketType() {
			return ticketType;
		}

		public void setTicketType(String ticketType) {
			this.ticketType = ticketType;
		}

		public String getShopId() {
			return shopId;
		}

		public void setShopId(String shopId) {
			this.shopId = shopId;
		}

		/**
		 * periodStart has no setter, so only the constructor fills it.
		 */
		public String getPeriodStart() {
			return periodStart;
		}

		public String getPeriodEnd() {
			return periodEnd;
		}

		public void setPeriodEnd(String periodEnd) {
			this.periodEnd = periodEnd;
		}

		public String getMaxPushUnit() {
			return maxPushUnit;
		}

		public String getMinPushUnit() {
			return minPushUnit;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}
	}
}
