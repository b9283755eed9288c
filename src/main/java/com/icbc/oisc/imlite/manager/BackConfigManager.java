/*
 * Clears the session-scoped system parameters when the user exits, then clears the app's
 * first-download flag. A single SystemParam object is reused, and its big type and small type are
 * both set again before each delete. One pair, Forward_Config, is removed from the common database
 * through a separate DAO method. Every other pair goes through deleteSystemParam.
 */
package com.icbc.oisc.imlite.manager;

import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.datastruct.SystemParam;
import com.icbc.oisc.imlite.dao.SystemParamDAO;

public class BackConfigManager{
	
	public void exitApp(){		
		// Both types are set before every delete, so each delete targets exactly the pair just
		// written; a leftover small type would remove the wrong row.
		SystemParam param = new SystemParam();
		// 用户退出时删除敏感词更新时间
		param.setParamBigType("Manager_Sensitive_Content");
		param.setParamSmallType("Manager_Sensitive_Content_UpdateTime");
		SystemParamDAO.getInstance().deleteSystemParam(param);
		
		// 用户退出时删除转发门户菜单更新时间
		param.setParamBigType("Forward_Config");
		param.setParamSmallType("Forward_Config_UpdateTime");
		// Unlike the other pairs, this one is deleted from the common database rather than through
		// deleteSystemParam.
		SystemParamDAO.getInstance().deleteSystemParamFromCommDB(param);
		
		// 用户退出时删除具体客户类型的客户参数更新时间
		param.setParamBigType("Customer_Param");
		param.setParamSmallType("Customer_Param_Update_time");
		SystemParamDAO.getInstance().deleteSystemParam(param);
		
		param.setParamBigType("Customer_Param");
		param.setParamSmallType("Customer_Param_Icbc_Menu_Update_time");
		SystemParamDAO.getInstance().deleteSystemParam(param);
		
		// 删除新闻公告开关
		param.setParamBigType("News_Notice");
		param.setParamSmallType("News_Notice_Switch");
		SystemParamDAO.getInstance().deleteSystemParam(param);
			
		// I0052发送成功标志
		param.setParamBigType("Customer_Param");
		param.setParamSmallType("DO_I0052_SUCCESS_FLAG");
		SystemParamDAO.getInstance().deleteSystemParam(param);
		
		// 好友列表已下载标志
		param.setParamBigType("Customer_Param");
		param.setParamSmallType("FRIEND_LIST_DOWNLOADED");
		SystemParamDAO.getInstance().deleteSystemParam(param);
		
		// I0022查询日期
		param.setParamBigType("Customer_Param");
		param.setParamSmallType("Small_Type_Self_I0022_Date");
		SystemParamDAO.getInstance().deleteSystemParam(param);
		
		// 客户经理服务开关
		param.setParamBigType("Customer_Manager_Param");
		param.setParamSmallType("Customer_Manager_Service_Switch");
		SystemParamDAO.getInstance().deleteSystemParam(param);
		
		param.setParamBigType("Customer_Manager_Param");
		param.setParamSmallType("small_type_customer_store_identity");
		SystemParamDAO.getInstance().deleteSystemParam(param);
		
		// This runs only after all the deletes have been issued.
		IMApp.getInstance().setFirstDownloadParam(false);
	}

}
