/*
 * Builds Firebase Analytics event names for each app screen. Each nested subclass of Base is a
 * lazily created singleton whose getTitle names the screen. While the object is being constructed,
 * Base uses that title to build prefixed category strings such as "{title}點擊". Each send method
 * appends the caller's action to the matching prefix and forwards title, category and payload to
 * FirebaseUtils. The public string constants on each subclass are the action fragments callers
 * pass in.
 */
package com.talmetec.common.constant;

import android.os.Bundle;

import com.talmetec.common.utils.firebase.FirebaseUtils;
import com.zenmeno.commonlib.model.pkg.LiveDataProxy;
import com.zenmeno.commonlib.utils.CodeUtils;

/**
 * 此頁負責維護 Firebase Analytics 常數
 * 1. getTitle 代表容器名稱
 */
public class FirebaseC {

    /**
     * A single static holder for the messaging token string, created with FirebaseC and reachable
     * without any screen singleton.
     */
    public static final LiveDataProxy<String> liveFireBaseMessageToken = new LiveDataProxy<>();

    /**
     * 引導頁
     */
    public static class VersionGuidance extends Base {
        /**
         * volatile keeps the double-checked lock in instance correct: without it another thread
         * could see a non-null reference to an object whose Base fields are not yet set.
         */
        private static volatile VersionGuidance base;

        /**
         * Returns the shared instance and creates it on the first call. The outer null check skips
         * the lock once the instance exists, and the inner check stops two threads that both saw
         * null from each building one.
         */
        public static VersionGuidance instance() {
            if (base == null) {
                synchronized (VersionGuidance.class) {
                    if (base == null) {
                        base = new VersionGuidance();
                    }
                }
            }
            return base;
        }

        //跳過
        public static final String skip = "{跳過}";
        //立即體驗
        public static final String goStart = "{立即體驗}";

        /**
         * The returned title is read during Base construction to build every prefix, and it is
         * also the first argument of each FirebaseUtils call.
         */
        @Override
        protected String getTitle() {
            return "引導頁";
        }

    }

    /**
     * 系統訊息
     */
    public static class SystemMessage extends Base {
        private static volatile SystemMessage base;

        /**
         * Same lazy double-checked singleton as VersionGuidance.instance; each subclass keeps its
         * own base field, so each screen gets its own instance.
         */
        public static SystemMessage instance() {
            if (base == null) {
                synchronized (SystemMessage.class) {
                    if (base == null) {
                        base = new SystemMessage();
                    }
                }
            }
            return base;
        }

        /**
         * With sendMessageReceiveEvent, this title gives categories starting with "{系統推送消息}消息接收".
         */
        @Override
        protected String getTitle() {
            return "系統推送消息";
        }


    }

    /**
     * 啟動頁
     */
    public static class Splash extends Base {
        private static volatile Splash base;

        /**
         * Same singleton pattern, guarded by the Splash class lock.
         */
        public static Splash instance() {
            if (base == null) {
                synchronized (Splash.class) {
                    if (base == null) {
                        base = new Splash();
                    }
                }
            }
            return base;
        }

        //開屏廣告：{頁面Banner}
        public static final String openAdv = "開屏廣告：{頁面Banner}";
        //跳過
        public static final String skip = "{跳過}";

        @Override
        protected String getTitle() {
            return "啟動頁";
        }


    }

    /**
     * 快捷菜單頁
     */
    public static class Shortcut extends Base {
        private static volatile Shortcut base;

        public static Shortcut instance() {
            if (base == null) {
                synchronized (Shortcut.class) {
                    if (base == null) {
                        base = new Shortcut();
                    }
                }
            }
            return base;
        }

        @Override
        protected String getTitle() {
            // Shortcut declares no action constants, so callers pass their own action strings.
            return "快捷菜單頁";
        }
    }

    /**
     * 我的頁面
     */
    public static class MeMain extends Base {
        private static volatile MeMain base;

        /**
         * Same singleton pattern, guarded by the MeMain class lock.
         */
        public static MeMain instance() {
            if (base == null) {
                synchronized (MeMain.class) {
                    if (base == null) {
                        base = new MeMain();
                    }
                }
            }
            return base;
        }

        //漫遊數據自動按日收費組合
        public static final String autoRdp = "{漫遊數據自動按日收費組合}";
        //合約情況：更改計劃
        public static final String changePlan = "合約情況：{更改計劃}";
        //頁面底部Banner
        public static final String bottomBanner = "{頁面底部Banner}";
        //常用功能：[%s]
        public static final String fastMenu = "常用功能：[%s]";
        //會員卡片[%s]
        public static final String memberCardMenu = "會員卡片[%s]";
        //ICBC 工銀e支付區域[%s]
        public static final String icbcMenu = "ICBC 工銀e支付區域[%s]";
        //切換號碼
        public static final String switchNumber = "{切換號碼}";
        //立即登入
        public static final String loginNow = "{立即登入}";
        //會員卡片：{會員二維碼}
        public static final String memberQRCode = "會員卡片：{會員二維碼}";
        //賬單區域：{賬單二維碼}
        public static final String billQRCode = "賬單區域：{賬單二維碼}";
        //賬單區域：{立即繳費}
        public static final String billNowPay = "賬單區域：{立即繳費}";
        //預付卡餘額區域：{預付卡充值}
        public static final String prepaidTopUp = "預付卡餘額區域：{預付卡充值}";
        //智能穿戴區域：{詳細用量}
        public static final String wearInfo = "智能穿戴區域：{詳細用量}";
        //感謝區
        public static final String displayMemberHint = "{感謝區}";
        //一卡多號icon
        public static final String jos = "{一卡多號icon}";
        //在線客服icon
        public static final String onlineContact = "{在線客服icon}";
        //專屬推薦
        public static final String cpmsItem = "{專屬推薦}";
        //瀏覽更多優惠
        public static final String cpmsViewAll = "{瀏覽更多優惠}";
        //立即辦理
        public static final String cpmsNowApply = "{立即辦理}";
        //訂單記錄
        public static final String orderHistory = "{訂單記錄}";
        //會員中心
        public static final String memberCenter = "{會員中心}";
        //其他會籍
        public static final String otherMember = "{其他會籍}";
        //服務中心
        public static final String serviceCenter = "{服務中心}";
        //聯繫我們
        public static final String contactUs = "{聯繫我們}";

        /**
         * Constants such as fastMenu ("常用功能：[%s]") contain a placeholder that Base never fills,
         * because it uses action as given. Filled with "X", fastMenu gives the click category
         * "{我的頁面}點擊常用功能：[X]".
         */
        @Override
        protected String getTitle() {
            return "我的頁面";
        }

    }

    /**
     * 同意條款及細則
     */
    public static class InitTerm extends Base {
        private static volatile InitTerm base;

        public static InitTerm instance() {
            if (base == null) {
                synchronized (InitTerm.class) {
                    if (base == null) {
                        base = new InitTerm();
                    }
                }
            }
            return base;
        }

        //同意
        public static final String agree = "{同意}";

        @Override
        protected String getTitle() {
            // Agreeing on this screen is reported as a click with the category "{同意條款及細則}點擊{同意}".
            return "同意條款及細則";
        }
    }

    /**
     * 底部菜單導航頁
     */
    public static class HomeTab extends Base {
        private static volatile HomeTab base;

        public static HomeTab instance() {
            if (base == null) {
                synchronized (HomeTab.class) {
                    if (base == null) {
                        base = new HomeTab();
                    }
                }
            }
            return base;
        }

        //購物
        public static final String shopping = "{購物}";
        //澳門好幫手
        public static final String mgh = "{澳門好幫手}";

        @Override
        protected String getTitle() {
            // HomeTab's shopping action gives "{底部菜單導航頁}點擊{購物}".
            return "底部菜單導航頁";
        }
    }

    /**
     * 首頁-簡版
     */
    public static class HomeIndexSimple extends Base {
        private static volatile HomeIndexSimple base;

        public static HomeIndexSimple instance() {
            if (base == null) {
                synchronized (HomeIndexSimple.class) {
                    if (base == null) {
                        base = new HomeIndexSimple();
                    }
                }
            }
            return base;
        }

        //搜索區域
        public static final String search = "{搜索區域}";
        //關閉頁面底部Banner
        public static final String closeBottomAdv = "{頁面底部Banner-關閉}";
        //廣告
        public static final String shareDialogAdv = "{廣告}";
        //保存圖片
        public static final String shareDialogSaveImage = "分享區域：[保存圖片]";
        //關注官方：[%s]
        public static final String shareOtherApp = "關注官方：[%s]";
        //消息區域：[%s]
        public static final String messageRouter = "消息區域：[%s]";
        //功能應用區域：[%s]
        public static final String serviceCenterMenu = "功能應用區域：[%s]";
        //頂部左側菜單導航：[%s]
        public static final String leftMenu = "頂部左側菜單導航：[%s]";
        //餘額卡片：{查看詳情}
        public static final String balanceCard = "餘額卡片：{查看詳情}";
        //賬單卡片：{查看詳情}
        public static final String billCard = "賬單卡片：{查看詳情}";
        //用量卡片：{查看詳情}
        public static final String usageCard = "用量卡片：{查看詳情}";
        //會籍卡片：{查看詳情}
        public static final String memberCard = "會籍卡片：{查看詳情}";
        //頂部右側：[支付]
        public static final String rightMenuPay = "頂部右側：[支付]";
        //頂部右側：[掃一掃]
        public static final String rightMenuScan = "頂部右側：[掃一掃]";
        //頂部右側：[分享]
        public static final String rightMenuShare = "頂部右側：[分享]";
        //頁面底部Banner
        public static final String bottomAdv = "{頁面底部Banner}";
        //彈框Banner
        public static final String popAdv = "{彈框Banner}";
        //登出詢問彈框中的{%s}
        public static final String logoutButton = "登出詢問彈框中的{%s}";
        //頂部右側：[標準版]
        public static final String rightMenuDefault = "頂部右側：[標準版]";
        //Floating Banner
        public static final String floatingAdv = "{Floating Banner}";
        //立即登入
        public static final String loginNow = "{立即登入}";
        //服務熱線icon
        public static final String hotLine = "{服務熱線ICON}";
        //切換號碼
        public static final String buttonSwitchNumber = "{切換號碼}";
        //消息中心icon
        public static final String messageCenter = "{消息中心ICON}";
        //Top Banner
        public static final String topBanner = "{Top Banner}";


        /**
         * HomeIndexSimple and HomeIndex share many constant names, but some values differ:
         * closeBottomAdv and the four card constants, for example. The event string therefore
         * depends on which class's constant is passed, not only on which instance sends it.
         */
        @Override
        protected String getTitle() {
            return "首頁-簡版";
        }
    }

    /**
     * 首頁-標準版
     */
    public static class HomeIndex extends Base {
        private static volatile HomeIndex base;

        public static HomeIndex instance() {
            if (base == null) {
                synchronized (HomeIndex.class) {
                    if (base == null) {
                        base = new HomeIndex();
                    }
                }
            }
            return base;
        }

        //搜索區域
        public static final String search = "{搜索區域}";
        //關閉頁面底部Banner
        public static final String closeBottomAdv = "頁面底部Banner：{關閉}";
        //廣告
        public static final String shareDialogAdv = "{廣告}";
        //保存圖片
        public static final String shareDialogSaveImage = "分享區域：[保存圖片]";
        //關注官方：[%s]
        public static final String shareOtherApp = "關注官方：[%s]";
        //消息區域：[%s]
        public static final String messageRouter = "消息區域：[%s]";
        //功能應用區域：[%s]
        public static final String serviceCenterMenu = "功能應用區域：[%s]";
        //頂部左側菜單導航：[%s]
        public static final String leftMenu = "頂部左側菜單導航：[%s]";
        //餘額卡片
        public static final String balanceCard = "{餘額卡片}";
        //賬單卡片
        public static final String billCard = "{賬單卡片}";
        //用量卡片
        public static final String usageCard = "{用量卡片}";
        //會籍卡片
        public static final String memberCard = "{會籍卡片}";
        //頂部右側：[支付]
        public static final String rightMenuPay = "頂部右側：[支付]";
        //頂部右側：[掃一掃]
        public static final String rightMenuScan = "頂部右側：[掃一掃]";
        //頂部右側：[分享]
        public static final String rightMenuShare = "頂部右側：[分享]";
        //頁面底部Banner
        public static final String bottomAdv = "{頁面底部Banner}";
        //彈框Banner
        public static final String popAdv = "{彈框Banner}";
        //登出詢問彈框中的{%s}
        public static final String logoutButton = "登出詢問彈框中的{%s}";
        //頂部右側：[簡版]
        public static final String rightMenuSimple = "頂部右側：[簡版]";
        //Floating Banner
        public static final String floatingAdv = "{Floating Banner}";
        //立即登入
        public static final String loginNow = "{立即登入}";
        //服務熱線icon
        public static final String hotLine = "{服務熱線ICON}";
        //切換號碼
        public static final String buttonSwitchNumber = "{切換號碼}";
        //消息中心icon
        public static final String messageCenter = "{消息中心ICON}";
        //全部
        public static final String hotBuyAll = "{全部}";
        //{%s}
        public static final String queryGoods = "{%s}";
        //Top Banner
        public static final String topBanner = "{Top Banner}";


        /**
         * queryGoods is a bare "{%s}", so once formatted with "X" the click category is just
         * "{首頁-標準版}點擊{X}".
         */
        @Override
        protected String getTitle() {
            return "首頁-標準版";
        }

    }

    /**
     * 系統選擇頁
     */
    public static class HKTVMall extends Base {
        private static volatile HKTVMall base;

        public static HKTVMall instance() {
            if (base == null) {
                synchronized (HKTVMall.class) {
                    if (base == null) {
                        base = new HKTVMall();
                    }
                }
            }
            return base;
        }

        //Telecom Service
        public static final String buddy = "{Telecom Service}";
        //開啟購物之旅
        public static final String goShopping = "{開啟購物之旅}";

        /**
         * Events from this class are grouped under "系統選擇頁", a title unrelated to the class name.
         */
        @Override
        protected String getTitle() {
            return "系統選擇頁";
        }
    }

    /**
     * 電子賬單
     */
    public static class BillPDF extends Base {
        private static volatile BillPDF base;

        public static BillPDF instance() {
            if (base == null) {
                synchronized (BillPDF.class) {
                    if (base == null) {
                        base = new BillPDF();
                    }
                }
            }
            return base;
        }

        //下載
        public static final String down = "{下載}";

        @Override
        protected String getTitle() {
            // The download action gives "{電子賬單}點擊{下載}".
            return "電子賬單";
        }

    }

    /**
     * APP虛擬頁
     */
    public static class App extends Base {
        private static volatile App base;

        public static App instance() {
            if (base == null) {
                synchronized (App.class) {
                    if (base == null) {
                        base = new App();
                    }
                }
            }
            return base;
        }

        //版本更新{%s}
        public static final String versionUpdate = "版本更新{%s}";

        /**
         * versionUpdate also carries a %s placeholder, which the caller fills before passing it as
         * action.
         */
        @Override
        protected String getTitle() {
            return "APP虛擬頁";
        }
    }

    /**
     * 所有類共同都會用到的方法
     */
    public static abstract class Base {
        //抽象方法各類別依據自己的類別名稱 Override
        protected abstract String getTitle();

        /**
         * Wraps text in curly braces, the same marker style the subclass constants use; for
         * example, "首頁-標準版" becomes "{首頁-標準版}".
         */
        private String bracket(String action) {
            return "{" + action + "}";
        }

        /**
         * These initializers call the abstract getTitle while Base is still being constructed,
         * before any subclass field is set. Each override must therefore return a value that needs
         * no subclass state, as the literal returned by every override here does. For HomeIndex,
         * click becomes "{首頁-標準版}點擊".
         */
        private final String click = bracket(getTitle()) + "點擊";
        private final String visit = bracket(getTitle()) + "訪問";
        /**
         * Unlike most prefixes, pageView is sent as it is by sendPageViewEvent, with no action
         * appended.
         */
        private final String pageView = bracket(getTitle()) + "頁面訪問";
        /**
         * browse is also sent without the action appended; sendBrowseEvent passes the action to
         * FirebaseUtils as a separate argument.
         */
        private final String browse = bracket(getTitle()) + "瀏覽";
        private final String exposure = bracket(getTitle()) + "曝光";
        private final String viewItemCustomized = bracket(getTitle()) + "查看商品";
        private final String share = bracket(getTitle()) + "分享";
        private final String beginCheckoutCustomized = bracket(getTitle()) + "開始結賬";
        private final String messageReceive = bracket(getTitle()) + "消息接收";

        /**
         * Because the constructor is private, only classes nested inside FirebaseC can extend
         * Base, so the set of screens is fixed to those declared here.
         */
        private Base() {}

        /**
         * 發送點擊埋點
         * @param action 事件
         * @param label  選項注釋
         */
        public void sendClickEvent(String action, String label) {
            // Delegates with a null bundle, so callers with no extra parameters get the same
            // category format.
            sendClickEvent(action, label, null);
        }

        /**
         * 發送點擊埋點
         * @param action 事件
         * @param label  選項注釋
         */
        public void sendClickEvent(String action, String label, Bundle bundle) {
            // Every send method checks the title first, and nothing is sent when
            // CodeUtils.isNotEmpty rejects it.
            if (CodeUtils.isNotEmpty(getTitle())) {
                // Example: HomeIndex.instance().sendClickEvent(HomeIndex.search, label) sends the
                // title "首頁-標準版" with the category "{首頁-標準版}點擊{搜索區域}".
                FirebaseUtils.getInstance().sendClickEvent(getTitle(), click + action, label, bundle);
            }
        }

        /**
         * 發送訪問埋點
         * @param action 事件
         * @param label  選項注釋
         */
        public void sendVisitEvent(String action, String label) {
            if (CodeUtils.isNotEmpty(getTitle())) {
                // The action is appended to the visit prefix; VersionGuidance with goStart gives
                // "{引導頁}訪問{立即體驗}".
                FirebaseUtils.getInstance().sendVisitEvent(getTitle(), visit + action, label);
            }
        }

        /**
         * 發送訪問推送消息埋點
         * @param action 事件
         * @param label  選項注釋
         */
        public void sendMessageReceiveEvent(String action, String label) {
            if (CodeUtils.isNotEmpty(getTitle())) {
                // Same shape as sendVisitEvent, but under the messageReceive prefix.
                FirebaseUtils.getInstance().sendMessageReceiveEvent(getTitle(), messageReceive + action, label);
            }
        }

        /**
         * 頁面訪問事件
         * @param label 選項注釋
         */
        public void sendPageViewEvent(String label) {
            if (CodeUtils.isNotEmpty(getTitle())) {
                // The label is the only part the caller supplies; the category is fixed per
                // screen.
                FirebaseUtils.getInstance().sendPageViewEvent(getTitle(), pageView, label);
            }
        }


        /**
         * 瀏覽事件，數量為空或以 0 開頭時不發送
         * @param action 瀏覽 Value
         * @param value  瀏覽數量
         */
        public void sendBrowseEvent(String action, String value) {
            // value must be non-empty and must not start with "0": "12" is sent, while "0", "05"
            // and "" are dropped. Only the first character is checked, so "10" passes.
            if (CodeUtils.isNotEmpty(getTitle()) && CodeUtils.isNotEmpty(value) && !value.startsWith("0")) {
                // Here the action travels as its own argument rather than being appended to
                // browse.
                FirebaseUtils.getInstance().sendBrowseEvent(getTitle(), browse, action, value);
            }
        }

        /**
         * 曝光埋點，商品列表為空或以 0 開頭時不發送
         * @param action       事件
         * @param label        選項注釋
         * @param listValue    商品列表
         * @param custoMzedBundle 自訂事件
         */
        public void sendExposureEvent(String action, String label, String listValue, Bundle custoMzedBundle) {
            // Same leading-zero guard as sendBrowseEvent, applied to listValue; action and label
            // play no part in deciding whether the event is sent.
            if (CodeUtils.isNotEmpty(getTitle()) && CodeUtils.isNotEmpty(listValue) && !listValue.startsWith("0")) {
                // listValue and the bundle go to FirebaseUtils unchanged; only the category is
                // built here.
                FirebaseUtils.getInstance().sendExposureEvent(getTitle(), exposure + action, label, listValue, custoMzedBundle);
            }
        }

        /**
         * 查看商品
         * @param action       事件
         * @param label        選項注釋
         * @param customizedBundle 自訂事件
         */
        public void sendViewItemCustomizedEvent(String action, String label, Bundle customizedBundle) {
            if (CodeUtils.isNotEmpty(getTitle())) {
                // viewItemCustomized prefix plus action; HomeIndex with hotBuyAll gives
                // "{首頁-標準版}查看商品{全部}".
                FirebaseUtils.getInstance().sendViewItemCustomizedEvent(getTitle(), viewItemCustomized + action, label, customizedBundle);
            }
        }

        /**
         * 分享
         * @param action       事件
         * @param label        選項注釋
         * @param customizedBundle 自訂事件
         */
        public void sendShareEvent(String action, String label, Bundle customizedBundle) {
            if (CodeUtils.isNotEmpty(getTitle())) {
                // share prefix plus action; HomeIndex with rightMenuShare gives
                // "{首頁-標準版}分享頂部右側：[分享]".
                FirebaseUtils.getInstance().sendShareEvent(getTitle(), share + action, label, customizedBundle);
            }
        }

        /**
         * 開始結賬
         * @param action       事件
         * @param label        選項注釋
         * @param customizedBundle 自訂事件
         */
        public void sendBeginCheckoutCustomizedEvent(String action, String label, Bundle customizedBundle) {
            if (CodeUtils.isNotEmpty(getTitle())) {
                // Apart from the title check, begin-checkout events have no value guard, unlike
                // browse and exposure events.
                FirebaseUtils.getInstance().sendBeginCheckoutCustomizedEvent(getTitle(), beginCheckoutCustomized + action, label, customizedBundle);
            }
        }


    }

}
