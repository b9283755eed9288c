/*
 * Supplies a fixed set of vending locations to a view without any I/O. The constructor wires
 * presenter and view together, start delegates to getVendingLocation, and that method parses the
 * embedded JSON constant with fastjson into VendingLocation objects and passes the list to the
 * view's showLocation.
 */
package com.talmetec.presenter.discover;

import com.alibaba.fastjson.JSON;
import com.talmetec.contract.discover.VendingLocationContract;
import com.talmetec.db.entity.VendingLocation;

import java.util.List;

public class VendingLocationPresenter implements VendingLocationContract.Presenter {

    /**
     * Assigned only in the constructor and used by getVendingLocation, so a view must be supplied
     * before start is called.
     */
    private VendingLocationContract.View mView;

    /**
     * JSON array of 18 objects, each with lat and lng as strings plus title and address; fastjson
     * binds these keys by name to VendingLocation. The first three entries share one coordinate
     * pair, so their markers would coincide.
     */
    private final static String json = "[\n" +
            "{\"lat\":\"22.15785\",\"lng\":\"113.576396\",\"title\":\"澳門機場離境大堂 -1\",\"address\":\"澳門國際機場二樓 (離境禁區內 – 北面登機口)\"},\n" +
            "{\"lat\":\"22.15785\",\"lng\":\"113.576396\",\"title\":\"澳門機場離境大堂 -2\",\"address\":\"澳門國際機場二樓 (離境禁區內 – 南面登機口)\"},\n" +
            "{\"lat\":\"22.15785\",\"lng\":\"113.576396\",\"title\":\"澳門機場入境大堂\",\"address\":\"澳門國際機場地下一樓\"},\n" +
            "{\"lat\":\"22.198158\",\"lng\":\"113.56037\",\"title\":\"澳門港澳碼頭\",\"address\":\"澳門外港客運碼頭地下 (港澳碼頭)\"},\n" +
            "{\"lat\":\"22.162628\",\"lng\":\"113.577529\",\"title\":\"氹仔北安碼頭\",\"address\":\"氹仔北安客運碼頭 (入境通道左邊)\"},\n" +
            "{\"lat\":\"22.192851\",\"lng\":\"113.542728\",\"title\":\"中華廣場\",\"address\":\"澳門南灣大馬路804號(中華廣場地下-電梯旁)\"},\n" +
            "{\"lat\":\"22.191709\",\"lng\":\"113.541678\",\"title\":\"澳門廣場\",\"address\":\"澳門殷皇子大馬路43-53A號 (澳門廣場地下 – 電梯旁)\"},\n" +
            "{\"lat\":\"22.180246\",\"lng\":\"113.537762\",\"title\":\"澳門旅遊塔\",\"address\":\"澳門旅遊塔會展娛樂中心地下\"},\n" +
            "{\"lat\":\"22.1600633\",\"lng\":\"113.5563917\",\"title\":\"澳門電訊 (氹仔門市)\",\"address\":\"氹仔拉哥斯街電訊綜合大樓地下\"},\n" +
            "{\"lat\":\"22.206159\",\"lng\":\"113.540944\",\"title\":\"澳門電訊 (海擎天門市)\",\"address\":\"澳門林茂海邊大馬路海擎天地下 F-I 座 \"},\n" +
            "{\"lat\":\"22.193217\",\"lng\":\"113.542874\",\"title\":\"澳門電訊 (南灣門市)\",\"address\":\"澳門約翰四世大馬路 12-14 號地下 A-B 座 \"},\n" +
            "{\"lat\":\"22.1484499\",\"lng\":\"113.5607765\",\"title\":\"澳門望德聖母灣大馬路澳門威尼斯人度假村酒店\",\"address\":\"澳門威尼斯人度假村酒店(二樓BNU旁邊)\"},\n" +
            "{\"lat\":\"22.1461512\",\"lng\":\"113.5590808\",\"title\":\"澳門望德聖母灣大馬路澳門威尼斯人度假村酒店\",\"address\":\"澳門威尼斯人度假村酒店(地下會展廳入口旁邊)\"},\n" +
            "{\"lat\":\"22.2018677\",\"lng\":\"113.5733256\",\"title\":\"港珠澳大橋邊檢澳門邊檢大樓(入境口岸)\",\"address\":\"港珠澳大橋邊檢澳門邊檢大樓(入境口岸)\"},\n" +
            "{\"lat\":\"22.1360499\",\"lng\":\"113.5450341\",\"title\":\"橫琴口岸澳門口岸入境大堂\",\"address\":\"橫琴口岸澳門口岸入境大堂\"},\n" +
            "{\"lat\":\"22.1564227\",\"lng\":\"113.5566441\",\"title\":\"氹仔花城大廈商場地下\",\"address\":\"澳門氹仔埃武拉街花城大廈商場地下\"},\n" +
            "{\"lat\":\"22.1992852\",\"lng\":\"113.5381812\",\"title\":\"澳門佳景樂園\",\"address\":\"澳門白鴿巢麗豪花園地下\"},\n" +
            "{\"lat\":\"22.2027873\",\"lng\":\"113.5484803\",\"title\":\"澳門栢蕙花園商場\",\"address\":\"澳門肥利喇亞美打大馬路栢蕙花園\"}\n" +
            "]\n";

    /**
     * Calling setPresenter here hands the view this instance before any data is loaded, letting
     * the view trigger start itself.
     */
    public VendingLocationPresenter(VendingLocationContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        getVendingLocation();
    }

    @Override
    public void getVendingLocation() {
        // The constant is re-parsed on every call, so each call yields a new list in array order.
        List<VendingLocation> list = JSON.parseArray(json, VendingLocation.class);
        // The whole list is passed unfiltered and unsorted.
        mView.showLocation(list);
    }
}
