/*
 * Turns contact, enterprise address book and group records into ContactItemViewModel lists. Each
 * list method walks its input by index, skips entries that fail its own filter, and builds each
 * model through the shared convert(TContact, long). If building an entry throws, the error is
 * logged, that entry is left out, and the loop goes on, so one bad record never aborts the whole
 * list. The model type passed in marks the kind of row: 0 for plain contacts, 2 for top entries
 * and 1 for groups. Every method is static and keeps no state.
 */
package com.obvalin.teatalk.utils;

import android.text.TextUtils;

import com.android.api.utils.FinLog;
import com.android.api.utils.pinyin.ChineseToPinyinResource;
import com.obvalin.enterprise.addin.addressbook.adapter_cells.view_pair;
import com.obvalin.enterprise.addin.db.EnterprizeAddrbookDAO;
import com.obvalin.enterprise.addin.helper.Helper;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.model.ContactItemViewModel;
import com.obvalin.teatalk.model.RCSGroup;
import com.obvalin.teatalk.model.sync.TContact;

import java.util.ArrayList;
import java.util.List;

public class ContactConvertSearchResultModel {
	/**
	 * 通过net联系人列表
	 * 
	 * @param list
	 * @return
	 */
	public static List<ContactItemViewModel> convert(List<? extends TContact> list) {
		// The list is read with list.size() before any check, so the caller must pass a non-null
		// list; null elements inside it are skipped.
		List<ContactItemViewModel> datas = new ArrayList<ContactItemViewModel>();
		for (int i = 0; i < list.size(); i++) {
			TContact contact = list.get(i);
			try {
				// Null entries and entries whose isBlack() is true are dropped; there is no other
				// filter here.
				if ((contact == null) || contact.isBlack()) {
					continue;
				}
				ContactItemViewModel model = convert(contact, 0L);
				datas.add(model);
			} catch (Exception e) {
				FinLog.e("ContactConvertSearchResultModel",
						"ContactConvertSearchResultModel >> convert > NullPointer");
			}
		}
		return datas;
	}

	public static List<ContactItemViewModel> convertRcsUser(List<TContact> list) {
		List<ContactItemViewModel> datas = new ArrayList<ContactItemViewModel>();
		for (int i = 0; i < list.size(); i++) {
			TContact contact = list.get(i);
			try {
				// An entry is kept only if it is an active user, is not black, and has a phone
				// number that is neither empty nor the literal "Unknown". For example, an active
				// contact whose number is "Unknown" is dropped.
				if ((contact == null) || !contact.isActiveUser()
						|| contact.isBlack()
						|| TextUtils.isEmpty(contact.getPhoneNumber())
						|| "Unknown".equals(contact.getPhoneNumber())) {
					continue;
				}
				ContactItemViewModel model = convert(contact, 0L);
				datas.add(model);
			} catch (Exception e) {
				FinLog.e("ContactConvertSearchResultModel",
						"ContactConvertSearchResultModel >> convert > NullPointer");
			}
		}
		return datas;
	}

	public static List<ContactItemViewModel> convertRcsUserNotEut(
			List<TContact> list) {
		List<ContactItemViewModel> datas = new ArrayList<ContactItemViewModel>();
		for (int i = 0; i < list.size(); i++) {
			TContact contact = list.get(i);
			try {
				// Same filter as convertRcsUser, plus it drops contacts whose user id already
				// exists in the enterprise address book. That lookup goes through the content
				// resolver once per contact, and only after the earlier checks in the chain have
				// passed.
				if ((contact == null) || !contact.isActiveUser()
						|| contact.isBlack()
						|| EnterprizeAddrbookDAO.isIDExist(RCSAppContext.getInstance().getContext()
								.getContentResolver(), contact.getUserId())
						|| TextUtils.isEmpty(contact.getPhoneNumber())
						|| "Unknown".equals(contact.getPhoneNumber())) {
					continue;
				}
				ContactItemViewModel model = convert(contact, 0L);
				datas.add(model);
			} catch (Exception e) {
				FinLog.e("ContactConvertSearchResultModel",
						"ContactConvertSearchResultModel >> convert > NullPointer");
			}
		}
		return datas;
	}

	public static List<ContactItemViewModel> convertEnterprise(List<view_pair> list) {
		List<ContactItemViewModel> datas = new ArrayList<ContactItemViewModel>();
		for (int i = 0; i < list.size(); i++) {
			// The entry whose ID equals the value from Helper.get_own_lid() is skipped, and only
			// models with a non-null telnum are kept.
			if (list.get(i).getID() == Helper.get_own_lid()) {
				continue;
			}
			ContactItemViewModel model = list.get(i).toContactItemViewModel();
			try {
				if (model.telnum != null) {
					datas.add(model);
				}
			} catch (Exception e) {
				FinLog.e("ContactConvertSearchResultModel",
						"ContactConvertSearchResultModel >> convert > NullPointer");
			}
		}
		return datas;
	}

	/**
	 * 通过net联系人列表
	 * 
	 * @param list
	 * @return
	 */
	public static List<ContactItemViewModel> convertFreeSms(List<? extends TContact> list) {
		List<ContactItemViewModel> datas = new ArrayList<ContactItemViewModel>();
		for (int i = 0; i < list.size(); i++) {
			TContact contact = list.get(i);
			try {
				// Only a null contact or an empty phone number is filtered out, so black entries
				// stay in, unlike in convertMustHasAMobile.
				if (contact == null || TextUtils.isEmpty(contact.getPhoneNumber())) {
					continue;
				}
				ContactItemViewModel model = convert(contact, 0L);
				datas.add(model);
			} catch (Exception e) {
				FinLog.e("ContactConvertSearchResultModel",
						"ContactConvertSearchResultModel >> convert > NullPointer");
			}
		}
		return datas;
	}

	/**
	 * 根据设备联系人和人的信息提取可以通信的联系人
	 * 
	 * @param list
	 * @return
	 */
	public static List<ContactItemViewModel> convertMustHasAMobile(List<TContact> list) {
		List<ContactItemViewModel> datas = new ArrayList<ContactItemViewModel>();
		for (int i = 0; i < list.size(); i++) {
			TContact contact = list.get(i);
			try {
				// Needs a non-empty phone number and drops black entries; inactive users are still
				// kept.
				if ((contact == null || contact.isBlack() || TextUtils.isEmpty(contact.getPhoneNumber()))) {
					continue;
				}
				ContactItemViewModel model = convert(contact, 0L);
				datas.add(model);
			} catch (Exception e) {
				FinLog.e("ContactConvertSearchResultModel",
						"ContactConvertSearchResultModel >> convert > NullPointer");
			}
		}
		return datas;
	}

	/**
	 * 
	 * @param list
	 * @return 顶部模型 附加标题
	 */
	public static List<ContactItemViewModel> convertTopModel(List<? extends TContact> list) {
		List<ContactItemViewModel> datas = new ArrayList<ContactItemViewModel>();
		for (int i = 0; i < list.size(); i++) {
			TContact contact = list.get(i);
			try {
				if (contact == null) {
					continue;
				}
				// Type 2 tags each row as a top model; apart from null entries, nothing is
				// filtered out.
				ContactItemViewModel model = convert(contact, 2L);
				datas.add(model);
			} catch (Exception e) {
				FinLog.e("ContactConvertSearchResultModel",
						"ContactConvertSearchResultModel >> convert > NullPointer");
			}
		}
		return datas;
	}

	/**
	 * @param contact
	 * @param modelType
	 *            设置类型
	 * @return
	 */
	public static ContactItemViewModel convert(TContact contact, long modelType) {
		String userName = contact.getDisplayName();
		// The pinyin fills both pinyin slots of the constructor. The contact must be non-null,
		// because getDisplayName() is called first; the list methods skip nulls before calling
		// here.
		ContactItemViewModel fetionReturnData = new ContactItemViewModel(userName,
				contact.getPhoneNumber(), contact.getPinyin(),
				contact.getPinyin(), contact.getUserId(), contact.getContactId(), modelType,
				contact.getPortraitCrc(), contact.getMood(), contact.getPhoneType(),
				contact.getCustomTypeName(), contact.isActiveUser());
		return fetionReturnData;
	}

	/**
	 * 转化分组列表对象
	 * 
	 * @param list
	 * @return
	 */
	public static List<ContactItemViewModel> convertByGroupList(List<RCSGroup> list) {
		List<ContactItemViewModel> datas = new ArrayList<ContactItemViewModel>();
		// A null list gives back an empty list instead of throwing.
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				RCSGroup fetionReturnData1 = list.get(i);
				try {
					ContactItemViewModel model = convertGroup(fetionReturnData1);
					datas.add(model);
				} catch (Exception e) {
					FinLog.e("ContactConvertSearchResultModel",
							"ContactConvertSearchResultModel >> convert > NullPointer");
				}
			}
		}
		return datas;
	}

	/**
	 * 分组的格式化
	 * 
	 * @param group
	 * @return
	 */
	private static ContactItemViewModel convertGroup(RCSGroup group) {
		String name = group.groupName;
		String py = null;
		String pyname = null;
		// When groupName is null, py stays null and the model gets no pinyin.
		if (group.groupName != null) {
			py = ChineseToPinyinResource.getInstance().getPinYin(group.groupName);
		}
		if (group.groupName != null) {
			pyname = ChineseToPinyinResource.getInstance().getPinYin(group.groupName.toUpperCase());
		}
		// The group id goes in the user-id slot and the creator id in the contact-id slot. The
		// model uses type 1, phone type 4, and isActiveUser false.
		ContactItemViewModel contact = new ContactItemViewModel(name, null, py, py, group.groupId, group.creatorId, 1L,
				null, null, 4, null, false);
		return contact;
	}

	/**
	 * 复制一个新的实体
	 * 
	 * @param entity
	 * @return
	 */
	public static ContactItemViewModel copyNewSearchResultModel(ContactItemViewModel entity) {
		// Only the fields assigned below are carried over; any other field keeps whatever the
		// no-argument constructor sets.
		ContactItemViewModel resultModel = new ContactItemViewModel();
		resultModel.id = entity.id;
		resultModel.name = entity.name;
		resultModel.fetionName = entity.fetionName;
		resultModel.pyname = entity.pyname;
		resultModel.modelType = entity.modelType;
		resultModel.showPYName = entity.showPYName;
		resultModel.telnum = entity.telnum;
		resultModel.modelType = entity.modelType;
		resultModel.headerVersion = entity.headerVersion;
		resultModel.info = entity.info;
		resultModel.contactId = entity.contactId;
		resultModel.isActiveUser = entity.isActiveUser;
		resultModel.isFavor = entity.isFavor;
		return resultModel;
	}

}
