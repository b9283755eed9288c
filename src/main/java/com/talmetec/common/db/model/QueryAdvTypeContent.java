package com.talmetec.common.db.model;

import com.alibaba.fastjson.JSON;
import com.talmetec.common.net.RequestManager;

import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

@Entity
public class QueryAdvTypeContent {
    @Id
    private String advCode;
    private String colName;
    private String firstMediaPath;//图片 url
    private String linkAddress;//点击 跳转目标 URL 地址
    @Convert(converter = BuddyContentVoBean_Converter.class, columnType = String.class)
    private List<BuddyContentVoBean> buddyContentVo;

    @Generated(hash = 1315079251)
    public QueryAdvTypeContent(String advCode, String colName,
                               String firstMediaPath, String linkAddress,
                               List<BuddyContentVoBean> buddyContentVo) {
        this.advCode = advCode;
        this.colName = colName;
        this.firstMediaPath = firstMediaPath;
        this.linkAddress = linkAddress;
        this.buddyContentVo = buddyContentVo;
    }

    @Generated(hash = 46148473)
    public QueryAdvTypeContent() {
    }

    public String getAdvCode() {
        return this.advCode;
    }

    public void setAdvCode(String advCode) {
        this.advCode = advCode;
    }

    public String getColName() {
        return this.colName;
    }

    public void setColName(String colName) {
        this.colName = colName;
    }

    public String getFirstMediaPath() {
        return this.firstMediaPath;
    }

    public void setFirstMediaPath(String firstMediaPath) {
        this.firstMediaPath = firstMediaPath;
    }

    public String getLinkAddress() {
        return this.linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public List<BuddyContentVoBean> getBuddyContentVo() {
        return this.buddyContentVo;
    }

    public void setBuddyContentVo(List<BuddyContentVoBean> buddyContentVo) {
        this.buddyContentVo = buddyContentVo;
    }

    public static class BuddyContentVoBean {

        private String newsType;
        private String showTplCode;
        private String baseExtRule;
        private String guid;
        private String colName;
        private String mainTitle;
        private String secTitle;
        private String fileOneType;
        private String firstMediaPath;
        private String secMediaPath;
        private String content;
        private String linkAddress;
        private String contentExt;
        private Long createDate;
        private String weight;//权重

        public String getColName() {
            return colName;
        }

        public void setColName(String colName) {
            this.colName = colName;
        }

        public String getNewsType() {
            return newsType;
        }

        public void setNewsType(String newsType) {
            this.newsType = newsType;
        }

        public String getShowTplCode() {
            return showTplCode;
        }

        public void setShowTplCode(String showTplCode) {
            this.showTplCode = showTplCode;
        }

        public String getBaseExtRule() {
            return baseExtRule;
        }

        public void setBaseExtRule(String baseExtRule) {
            this.baseExtRule = baseExtRule;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public String getSecTitle() {
            return secTitle;
        }

        public void setSecTitle(String secTitle) {
            this.secTitle = secTitle;
        }

        public String getFileOneType() {
            return fileOneType;
        }

        public void setFileOneType(String fileOneType) {
            this.fileOneType = fileOneType;
        }

        public String getFirstMediaPath() {
            return firstMediaPath;
        }

        public void setFirstMediaPath(String firstMediaPath) {
            this.firstMediaPath = firstMediaPath;
        }

        public String getSecMediaPath() {
            return secMediaPath;
        }

        public void setSecMediaPath(String secMediaPath) {
            this.secMediaPath = secMediaPath;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLinkAddress() {
            return linkAddress;
        }

        public void setLinkAddress(String linkAddress) {
            this.linkAddress = linkAddress;
        }

        public String getContentExt() {
            return contentExt;
        }

        public void setContentExt(String contentExt) {
            this.contentExt = contentExt;
        }

        public Long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(Long createDate) {
            this.createDate = createDate;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getFullImgPath() {
            return RequestManager.base.getPortalFileUrl() + getFirstMediaPath();
        }
    }

    public static class BuddyContentVoBean_Converter implements PropertyConverter<List<BuddyContentVoBean>, String> {
        @Override
        public List<BuddyContentVoBean> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return JSON.parseArray(databaseValue, BuddyContentVoBean.class);
        }

        @Override
        public String convertToDatabaseValue(List<BuddyContentVoBean> entityProperty) {
            if (entityProperty == null || entityProperty.size() == 0) {
                return null;
            }
            return JSON.toJSONString(entityProperty);
        }
    }
}
